/*
 * Exercises the two interstitial singletons, banner creation, native ads and ActivityFavourite's
 * rounded image target on a bare Activity under Robolectric. Before each test, start() clears both
 * singletons' mInstance fields so the state of one test does not reach the next. Every
 * interstitial show goes through fullads.showad with a Runnable that counts into followUps, and
 * that count is how each test checks when the follow-up ran. Loads are awaited with Ui.idleUntil,
 * which keeps turning the main looper until the ad reports loaded.
 */
package com.dravirex.videosong.teluguvideosong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dravirex.videosong.teluguvideosong.activity.ActivityFavourite;
import com.dravirex.videosong.teluguvideosong.admodel.NativeView;
import com.dravirex.videosong.teluguvideosong.admodel.fullads;
import com.dravirex.videosong.teluguvideosong.admodel.loadads;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad helpers as the screens call them, and the rounded thumbnail target. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    Activity activity;
    /**
     * JUnit makes a new test instance for each test, so this starts at 0 every time.
     */
    int followUps;

    @Before
    public void start() {
        // Nulling both fields before each test means getInstance hands out singletons with no
        // loaded ad and no remembered turn from earlier tests.
        fullads.mInstance = null;
        loadads.mInstance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    void showad() {
        fullads.getInstance().showad(activity, () -> followUps++);
    }

    @Test
    public void showadRunsTheFollowUpOnceEvenWithNoAdLoaded() {
        // Nothing has been loaded, yet each call still runs the follow-up, so two calls give 2.
        showad();
        showad();
        assertEquals(2, followUps);
    }

    @Test
    public void showadAlternatesNetworksAndRunsTheFollowUpOnceOnDismissal() {
        fullads.getInstance().loadintertialads(activity);
        loadads.getInstance().loadintertialads(activity);
        // With both networks loaded, the first show can only be Facebook's and the second AdMob's,
        // which the assertions below check.
        Ui.idleUntil(() -> fullads.getInstance().interstitial.isAdLoaded() && loadads.getInstance().interstitial.isLoaded());

        showad();
        assertEquals(1, followUps);
        assertFalse("Facebook shown first", fullads.getInstance().interstitial.isAdLoaded());
        assertTrue(loadads.getInstance().interstitial.isLoaded());
        // The second block expects Facebook's ad to be loaded again after AdMob's turn, so the
        // test waits for that reload before the next show.
        Ui.idleUntil(() -> fullads.getInstance().interstitial.isAdLoaded());

        showad();
        assertEquals(2, followUps);
        assertFalse("AdMob shown next", loadads.getInstance().interstitial.isLoaded());
        assertTrue(fullads.getInstance().interstitial.isAdLoaded());
    }

    @Test
    public void showadSkipsTheFollowUpWhenTheActivityIsFinishing() {
        fullads.getInstance().loadintertialads(activity);
        Ui.idleUntil(() -> fullads.getInstance().interstitial.isAdLoaded());
        // A Facebook ad is loaded, yet once the activity is finishing neither call runs the
        // follow-up, so the count stays 0.
        activity.finish();
        showad();
        showad();
        assertEquals(0, followUps);
    }

    @Test
    public void bannersAlternateFacebookAndAdMob() {
        // Three calls on one instance give Facebook, AdMob, Facebook, so the network alternates
        // with each call and Facebook comes first.
        assertTrue(loadads.getInstance().addbanner(activity) instanceof com.facebook.ads.AdView);
        assertTrue(loadads.getInstance().addbanner(activity) instanceof com.google.android.gms.ads.AdView);
        assertTrue(loadads.getInstance().addbanner(activity) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void nativeAdsHandOverTheInflatedLayoutOnlyForFacebook() {
        final List<Object> results = new ArrayList<>();
        NativeView.MyCallback callback = new NativeView.MyCallback() {
            @Override
            public void callbackCallSuccess(View views) {
                results.add(views);
            }

            @Override
            public void callbackCallFail(String error) {
                results.add(error);
            }

            @Override
            public void callbackCallClose() {
            }
        };
        // Type 2 answers at once through callbackCallFail with an empty string, so results.get(0)
        // is there without any idling.
        NativeView.getInstance().NativeAds(activity, 2, "unit", callback);
        assertEquals("", results.get(0));
        NativeView.getInstance().NativeAds(activity, 1, "unit", callback);
        Ui.idleUntil(() -> results.size() == 2);
        NativeAdLayout layout = (NativeAdLayout) results.get(1);
        assertTrue(layout.getChildAt(0).findViewById(R.id.native_ad_title) != null);

        // Two requests in a row add only one result, for 3 in all. After ten looper tasks the
        // queue is idle, so nothing is left pending to answer a second time.
        NativeView.getInstance().NativeAds(activity, 1, "unit", callback);
        NativeView.getInstance().NativeAds(activity, 1, "unit", callback);
        for (int task = 0; task < 10; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("two requests at once answer once", 3, results.size());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void roundedTargetDrawsTheBitmapWithRoundedCorners() {
        ImageView image = new ImageView(activity);
        // Passing a 40 by 40 bitmap straight to onResourceReady avoids any image loading; the
        // target then puts a RoundedBitmapDrawable with the given radius of 12 into the ImageView.
        ActivityFavourite.getRoundedImageTarget(activity, image, 12f)
                .onResourceReady(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), null);
        assertEquals(12f, ((RoundedBitmapDrawable) image.getDrawable()).getCornerRadius(), 0f);
    }
}
