package com.dravirex.videosong.teluguvideosong;

import com.dravirex.videosong.teluguvideosong.Request.VideoModel;
import com.dravirex.videosong.teluguvideosong.activity.MainActivity;
import com.dravirex.videosong.teluguvideosong.comman.Constant;
import com.dravirex.videosong.teluguvideosong.fragment.frg_category;
import com.dravirex.videosong.teluguvideosong.fragment.frg_recent;
import com.dravirex.videosong.teluguvideosong.model.CategoryModel;
import com.dravirex.videosong.teluguvideosong.model.MoreAppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part in starting the app under Robolectric, which stands in for a device here: builds
 * MainActivity, lets the main looper run until the content server has answered, swipes to the
 * latest page and prints what the home screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.vpHome.setCurrentItem(1);
        final frg_category category = Ui.fragment(activity, frg_category.class);
        final frg_recent recent = Ui.fragment(activity, frg_recent.class);
        Ui.idleUntil(() -> category.adapter != null && recent.adapter != null && activity.vpBanner.getAdapter() != null
                && activity.rvMoreApp.getAdapter() != null);
        System.out.println("Categories:");
        for (CategoryModel item : category.adapter.albumList) {
            System.out.println("  " + item.getName());
        }
        System.out.println("Latest videos:");
        for (VideoModel item : recent.adapter.albumList) {
            System.out.println("  " + item.getName());
        }
        System.out.println("Banners: " + activity.vpBanner.getAdapter().getCount());
        System.out.println("More apps:");
        for (MoreAppModel item : Constant.PlayListandMoreArray) {
            System.out.println("  " + item.getName());
        }
    }
}
