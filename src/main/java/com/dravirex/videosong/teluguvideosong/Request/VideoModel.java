package com.dravirex.videosong.teluguvideosong.Request;

import java.io.Serializable;

/**
 * One video song as the content server sends it. like and bookmark are set from the stored lists.
 * Serializable, since the list travels to VideoPlayActivity in an Intent.
 */
public class VideoModel implements Serializable {
    private String name;
    private String image;
    private String url;
    private boolean like;
    private boolean bookmark;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isBookmark() {
        return bookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }
}
