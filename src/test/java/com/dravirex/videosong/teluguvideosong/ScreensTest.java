package com.dravirex.videosong.teluguvideosong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dravirex.videosong.teluguvideosong.Request.VideoModel;
import com.dravirex.videosong.teluguvideosong.activity.ActivityFavourite;
import com.dravirex.videosong.teluguvideosong.activity.CopyRightActivity;
import com.dravirex.videosong.teluguvideosong.activity.VideoPlayActivity;
import com.dravirex.videosong.teluguvideosong.admodel.fullads;
import com.dravirex.videosong.teluguvideosong.admodel.loadads;
import com.facebook.ads.NativeAdLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens that take their content from the intent or the stored likes. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Gson reads this as two VideoModel objects with bookmark left false; the url values are what
     * the play button sends to YouTube as video_id.
     */
    static final String TWO_LIKES = "[{\"name\":\"Prema Desam\",\"image\":\"http://api.example/image.png\",\"url\":\"love01\",\"like\":true},"
            + "{\"name\":\"Palle Paata\",\"image\":\"http://api.example/image.png\",\"url\":\"folk03\",\"like\":true}]";

    @Before
    public void resetAds() {
        fullads.mInstance = null;
        loadads.mInstance = null;
    }

    @Test
    public void copyrightDownGoesBack() {
        CopyRightActivity copyright = Robolectric.buildActivity(CopyRightActivity.class).setup().get();
        copyright.findViewById(R.id.rl_down).performClick();
        assertTrue(copyright.isFinishing());
    }

    @Test
    public void favouritesListTheLikesAndDeleteRewritesThem() {
        // commit() writes synchronously, so the activity built next already reads both likes when
        // it starts.
        likes().edit().putString("Like", TWO_LIKES).commit();
        ActivityFavourite favourites = Robolectric.buildActivity(ActivityFavourite.class).setup().get();
        // At startup one ad view is added to rl_adview.
        assertEquals(1, ((LinearLayout) favourites.findViewById(R.id.rl_adview)).getChildCount());
        assertEquals("Prema Desam", HomeTest.name(Ui.row(favourites.recyclerView, 0)));
        assertEquals("Palle Paata", HomeTest.name(Ui.row(favourites.recyclerView, 1)));

        // Deleting row 0 rewrites "Like" with only folk03 left and shrinks the adapter to one row;
        // the empty text stays hidden while a row remains.
        Ui.row(favourites.recyclerView, 0).findViewById(R.id.llDelete).performClick();
        ArrayList<VideoModel> left = new Gson().fromJson(likes().getString("Like", ""), new TypeToken<ArrayList<VideoModel>>() {
        }.getType());
        assertEquals(1, left.size());
        assertEquals("folk03", left.get(0).getUrl());
        assertEquals(1, favourites.adapter.getItemCount());
        assertEquals(View.GONE, favourites.tvFavError.getVisibility());

        // Deleting the last row stores "[]" rather than removing the key, and the empty text
        // appears.
        Ui.row(favourites.recyclerView, 0).findViewById(R.id.llDelete).performClick();
        assertEquals("[]", likes().getString("Like", ""));
        assertEquals(View.VISIBLE, favourites.tvFavError.getVisibility());
    }

    @Test
    public void noLikesShowsTheEmptyMessage() {
        // With no "Like" key stored, the screen shows the no_fav_ text and hides the list.
        ActivityFavourite favourites = Robolectric.buildActivity(ActivityFavourite.class).setup().get();
        assertEquals(View.VISIBLE, favourites.tvFavError.getVisibility());
        assertEquals(favourites.getString(R.string.no_fav_), favourites.tvFavError.getText().toString());
        assertEquals(View.GONE, favourites.recyclerView.getVisibility());
    }

    @Test
    public void favouriteRowTapOpensTheVideoScreenForThatRow() {
        likes().edit().putString("Like", TWO_LIKES).commit();
        ActivityFavourite favourites = Robolectric.buildActivity(ActivityFavourite.class).setup().get();
        // Row 1 opens the video screen at position 1, carrying the whole stored list.
        Ui.row(favourites.recyclerView, 1).findViewById(R.id.cartClick).performClick();
        HomeTest.assertVideoScreen(shadowOf(favourites).getNextStartedActivity(), 1, "Palle Paata");
    }

    @Test
    public void videoScreenShowsTheItemANativeAdAndPlaysItInYouTube() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        // Builds the extras the list screens send: the parsed list under "title", which works
        // because ArrayList and VideoModel are both Serializable, and an index under "position".
        intent.putExtra("title", new Gson().<ArrayList<VideoModel>>fromJson(TWO_LIKES, new TypeToken<ArrayList<VideoModel>>() {
        }.getType()));
        intent.putExtra("position", 1);
        final VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals("Palle Paata", video.tvName.getText().toString());
        final LinearLayout ad = video.findViewById(R.id.rl_adview);
        // The native ad arrives on a later looper turn, so the test waits for rl_adview to get its
        // one child.
        Ui.idleUntil(() -> ad.getChildCount() == 1);
        assertTrue(ad.getChildAt(0) instanceof NativeAdLayout);
        assertTrue(ad.getChildAt(0).findViewById(R.id.native_ad_call_to_action) != null);

        // Play starts the YouTube standalone player with the app's apiKey, the row's url as
        // video_id and autoplay turned on.
        video.findViewById(R.id.rlPlay).performClick();
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals(YouTubeStandalonePlayer.ACTION, play.getAction());
        assertEquals(video.getString(R.string.apiKey), play.getStringExtra("developer_key"));
        assertEquals("folk03", play.getStringExtra("video_id"));
        assertTrue(play.getBooleanExtra("autoplay", false));
    }

    @Test
    public void videoScreenWithNoListOnlyGoesBack() {
        // Built with no extras, the screen shows an empty name and the play tap starts nothing,
        // but back still finishes it.
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
        assertEquals("", video.tvName.getText().toString());
        video.findViewById(R.id.rlPlay).performClick();
        assertNull(shadowOf(video).getNextStartedActivity());
        video.findViewById(R.id.rlBack).performClick();
        assertTrue(video.isFinishing());
    }

    static android.content.SharedPreferences likes() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Likeandbookmar", Context.MODE_PRIVATE);
    }
}
