package com.dravirex.videosong.teluguvideosong.model;

/**
 * One category from getMovieCategories. id is the playlist id that ActivityCatWise posts.
 */
public class CategoryModel {
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
