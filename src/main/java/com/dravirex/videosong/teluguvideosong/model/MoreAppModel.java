package com.dravirex.videosong.teluguvideosong.model;

/**
 * One row of the more-apps list: a name, a logo and the URL that a tap opens.
 */
public class MoreAppModel {
    private String name;
    private String logo;
    private String url;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
