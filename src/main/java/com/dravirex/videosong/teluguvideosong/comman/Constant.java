/*
 * Keeps app-wide mutable state in static fields: two lists of video models, one list of more-app
 * models and an int that starts at 0, shared by every class that reads them.
 */
package com.dravirex.videosong.teluguvideosong.comman;

import com.dravirex.videosong.teluguvideosong.Request.VideoModel;
import com.dravirex.videosong.teluguvideosong.model.MoreAppModel;

import java.util.ArrayList;

public class Constant {
    public static ArrayList<VideoModel> albumList = new ArrayList<>();
    public static ArrayList<VideoModel> albumListFav = new ArrayList<>();
    public static ArrayList<MoreAppModel> PlayListandMoreArray = new ArrayList<>();
    public static int FBADS = 0;
}
