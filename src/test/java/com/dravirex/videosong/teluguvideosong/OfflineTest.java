/*
 * Checks the home screen when every request fails: both fragments hide their shimmer, neither
 * makes an adapter, and frg_recent shows its error text. Apart from the hosts it runs against, the
 * setup follows HomeTest's, and it waits on the shimmers because no adapter will ever appear.
 */
package com.dravirex.videosong.teluguvideosong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.dravirex.videosong.teluguvideosong.activity.MainActivity;
import com.dravirex.videosong.teluguvideosong.fragment.frg_category;
import com.dravirex.videosong.teluguvideosong.fragment.frg_recent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Run with stubs/hosts-offline, where the content server's host names don't resolve. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    @Test
    public void failedRequestsHideTheShimmerAndShowTheLatestError() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 1 has to be shown, or frg_recent never starts its request and its shimmer never
        // hides.
        home.vpHome.setCurrentItem(1);
        final frg_category category = Ui.fragment(home, frg_category.class);
        final frg_recent recent = Ui.fragment(home, frg_recent.class);
        Ui.idleUntil(() -> category.shimmerCategory.getVisibility() == View.GONE
                && recent.shimmerVideo.getVisibility() == View.GONE);
        assertNull(category.adapter);
        assertEquals(View.VISIBLE, recent.tvError.getVisibility());
        assertNull(recent.adapter);
    }
}
