package com.dravirex.videosong.teluguvideosong.model;

/**
 * One page of the banner slider: an image and the URL that a tap opens.
 */
public class BannerAd {
    private String banner;
    private String url;

    public String getBanner() {
        return banner;
    }

    public String getUrl() {
        return url;
    }
}
