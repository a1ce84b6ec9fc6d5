/*
 * Drives MainActivity and the screens it opens end to end under Robolectric, checking the server's
 * replies by name and count. Before each test, start() clears both ad singletons and builds
 * MainActivity. It then swipes to page 1 so frg_recent loads, finds both fragments and turns the
 * main looper until all four lists have adapters, so every test begins from a settled home screen.
 * The helpers read a row's name, the resource a row icon came from, the stored Like and Bookmark
 * strings and the URL of the next ACTION_VIEW intent. assertVideoScreen checks a video intent and
 * then launches the screen it names.
 */
package com.dravirex.videosong.teluguvideosong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirex.videosong.teluguvideosong.Request.VideoModel;
import com.dravirex.videosong.teluguvideosong.activity.ActivityCatWise;
import com.dravirex.videosong.teluguvideosong.activity.ActivityFavourite;
import com.dravirex.videosong.teluguvideosong.activity.CopyRightActivity;
import com.dravirex.videosong.teluguvideosong.activity.MainActivity;
import com.dravirex.videosong.teluguvideosong.activity.VideoPlayActivity;
import com.dravirex.videosong.teluguvideosong.adapter.DevelopMoreAppAdapter;
import com.dravirex.videosong.teluguvideosong.admodel.fullads;
import com.dravirex.videosong.teluguvideosong.admodel.loadads;
import com.dravirex.videosong.teluguvideosong.fragment.frg_category;
import com.dravirex.videosong.teluguvideosong.fragment.frg_recent;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen and the screens it opens, against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set in start(); the two fragments are the instances the home pager created, found by their
     * class.
     */
    MainActivity home;
    frg_category category;
    frg_recent recent;

    @Before
    public void start() {
        fullads.mInstance = null;
        loadads.mInstance = null;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Showing page 1 is what makes frg_recent visible and start its fetch; without it,
        // recent.adapter stays null and start() times out after 30 seconds.
        home.vpHome.setCurrentItem(1);
        category = Ui.fragment(home, frg_category.class);
        recent = Ui.fragment(home, frg_recent.class);
        // All four loads are awaited together, because each answers on its own and in no fixed
        // order.
        Ui.idleUntil(() -> category.adapter != null && recent.adapter != null && home.vpBanner.getAdapter() != null
                && home.rvMoreApp.getAdapter() != null);
    }

    @Test
    public void homeShowsTheServersContentAndLoadsBothInterstitials() {
        // The category grid has two columns; the server returns three categories, with "Folk
        // Songs" second.
        assertEquals(2, ((GridLayoutManager) category.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals("Folk Songs", name(Ui.row(category.recyclerView, 1)));
        assertEquals(3, category.adapter.getItemCount());
        assertEquals("Chinni Chinni Aasa", name(Ui.row(recent.recyclerView, 1)));
        assertEquals(View.GONE, recent.tvError.getVisibility());
        assertEquals(2, home.vpBanner.getAdapter().getCount());
        assertEquals(3, home.rvMoreApp.getAdapter().getItemCount());
        assertTrue(fullads.getInstance().interstitial.isAdLoaded());
        assertTrue(loadads.getInstance().interstitial.isLoaded());
    }

    @Test
    public void categoryTapOpensItsPlaylistWhoseRowTapOpensTheVideo() {
        // cartClick is the tappable part of a row. Tapping category 1 starts ActivityCatWise with
        // the category's name as "title" and its id "2" as "PlayListId".
        Ui.row(category.recyclerView, 1).findViewById(R.id.cartClick).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityCatWise.class.getName(), intent.getComponent().getClassName());
        assertEquals("Folk Songs", intent.getStringExtra("title"));
        assertEquals("2", intent.getStringExtra("PlayListId"));
        // Opening a category first shows an interstitial, and it is Facebook's, since that network
        // takes the first turn.
        assertFalse("Facebook's interstitial was shown", fullads.getInstance().interstitial.isAdLoaded());

        // The captured intent is replayed into a new ActivityCatWise, which fetches playlist "2"
        // and adds one ad view to rl_adview.
        final ActivityCatWise playlist = Robolectric.buildActivity(ActivityCatWise.class, intent).setup().get();
        Ui.idleUntil(() -> playlist.adapter != null);
        assertEquals("Folk Songs", ((TextView) playlist.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, ((LinearLayout) playlist.findViewById(R.id.rl_adview)).getChildCount());
        assertEquals("Palle Paata", name(Ui.row(playlist.recyclerView, 2)));

        Ui.row(playlist.recyclerView, 2).findViewById(R.id.cartClick).performClick();
        // The second show in this test goes to AdMob, so the alternation runs on across activities
        // through the shared singletons.
        assertFalse("AdMob's interstitial was shown", loadads.getInstance().interstitial.isLoaded());
        // The row's position 2 and the whole list travel to the video screen.
        assertVideoScreen(shadowOf(playlist).getNextStartedActivity(), 2, "Palle Paata");
        playlist.findViewById(R.id.rlBack).performClick();
        assertTrue(playlist.isFinishing());
    }

    @Test
    public void latestRowTapOpensTheVideoScreenWithTheListAndPosition() {
        Ui.row(recent.recyclerView, 1).findViewById(R.id.cartClick).performClick();
        assertVideoScreen(shadowOf(home).getNextStartedActivity(), 1, "Chinni Chinni Aasa");
    }

    @Test
    public void likeAndBookmarkTogglesAreStoredAndMarkRowsAfterARefetch() {
        // Row 0 is checked both ways: the icon switches to the filled one and "Like" gains the
        // row's url, then a second tap switches it back and leaves "[]".
        View first = Ui.row(recent.recyclerView, 0);
        first.findViewById(R.id.ivLike).performClick();
        assertEquals(R.mipmap.ic_like_fil, icon(first, R.id.ivLike));
        assertTrue(stored("Like").contains("\"latest01\""));
        first.findViewById(R.id.ivLike).performClick();
        assertEquals(R.mipmap.ic_like, icon(first, R.id.ivLike));
        assertEquals("[]", stored("Like"));

        // Row 2 is now liked and row 1 bookmarked, so the refetch below can show which rows get
        // their marks back from storage.
        Ui.row(recent.recyclerView, 2).findViewById(R.id.ivLike).performClick();
        Ui.row(recent.recyclerView, 1).findViewById(R.id.ivBookMark).performClick();
        assertEquals(R.mipmap.ic_bookmark_fil, icon(Ui.row(recent.recyclerView, 1), R.id.ivBookMark));
        assertTrue(stored("Bookmark").contains("\"latest02\""));

        // Leaving page 1 and coming back refetches the list; the wait watches for the adapter
        // object to change.
        final frg_recent.AlbumsAdapter before = recent.adapter;
        home.vpHome.setCurrentItem(0);
        home.vpHome.setCurrentItem(1);
        Ui.idleUntil(() -> recent.adapter != before);
        // After the refetch the marks come from storage alone: row 0 is unliked, row 2 liked, row
        // 1 bookmarked and row 2 not bookmarked.
        assertEquals(R.mipmap.ic_like, icon(Ui.row(recent.recyclerView, 0), R.id.ivLike));
        assertEquals(R.mipmap.ic_like_fil, icon(Ui.row(recent.recyclerView, 2), R.id.ivLike));
        assertEquals(R.mipmap.ic_bookmark_fil, icon(Ui.row(recent.recyclerView, 1), R.id.ivBookMark));
        assertEquals(R.mipmap.ic_bookmark, icon(Ui.row(recent.recyclerView, 2), R.id.ivBookMark));

        Ui.row(recent.recyclerView, 1).findViewById(R.id.ivBookMark).performClick();
        assertEquals("[]", stored("Bookmark"));

        final frg_recent.AlbumsAdapter shown = recent.adapter;
        // Playlist "3" has no videos, so this refetch shows the error text and keeps the earlier
        // adapter, whose rows still write their likes to storage.
        recent.getArguments().putString("PlayListId", "3");
        home.vpHome.setCurrentItem(0);
        home.vpHome.setCurrentItem(1);
        Ui.idleUntil(() -> recent.tvError.getVisibility() == View.VISIBLE);
        assertEquals(shown, recent.adapter);
        Ui.row(recent.recyclerView, 0).findViewById(R.id.ivLike).performClick();
        assertTrue("the rows shown before an empty refetch still work", stored("Like").contains("\"latest01\""));
    }

    @Test
    public void bannerAndMoreAppTapsOpenTheirUrlUnlessItIsEmpty() {
        // Banner page 0 opens its URL with ACTION_VIEW. Page 1's URL is empty, so tapping it
        // starts nothing.
        home.vpBanner.getChildAt(0).performClick();
        assertEquals("http://api.example/offers", opened());
        home.vpBanner.getChildAt(1).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        // The more-apps list follows the same rule: row 1 opens its URL and row 2, whose URL is
        // empty, starts nothing.
        Ui.row(home.rvMoreApp, 1).findViewById(R.id.cvMain).performClick();
        assertEquals("http://api.example/apps/ringtones", opened());
        Ui.row(home.rvMoreApp, 2).findViewById(R.id.cvMain).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // A null list counts as zero rows rather than throwing.
        assertEquals(0, new DevelopMoreAppAdapter(home, null).getItemCount());

        // checkActivities(true) makes Robolectric refuse intents that no activity resolves; the
        // same taps then neither throw nor start anything.
        shadowOf(home.getApplication()).checkActivities(true);
        home.vpBanner.getChildAt(0).performClick();
        Ui.row(home.rvMoreApp, 1).findViewById(R.id.cvMain).performClick();
        assertNull("no app handles the url", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void favouritesAndCopyrightControlsOpenTheirScreens() {
        home.findViewById(R.id.btnFavourite).performClick();
        assertEquals(ActivityFavourite.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnCopyRight).performClick();
        assertEquals(CopyRightActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlaylistShownFirstInAPagerWithNoVideosShowsTheErrorText() {
        // A bare FragmentActivity with no pager recreates the order the pager uses, where the
        // visible hint arrives before the view exists.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final frg_recent empty = new frg_recent();
        Bundle arguments = new Bundle();
        arguments.putString("PlayListId", "3");
        empty.setArguments(arguments);
        // A pager marks its first page visible before the page's view is created.
        empty.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, empty).commitNow();
        // The shimmer hides once the empty reply arrives; the error text then shows and no adapter
        // is made.
        Ui.idleUntil(() -> empty.shimmerVideo.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.tvError.getVisibility());
        assertNull(empty.adapter);
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
    }

    /**
     * Gives the resource id the row icon's drawable was created from, so icons compare as R.mipmap
     * ids.
     */
    static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the preferences file that the rows write to; the result is null when nothing is stored
     * under key.
     */
    String stored(String key) {
        return home.getSharedPreferences("Likeandbookmar", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Takes the next started intent off Robolectric's queue, so a later call sees only later
     * starts, and fails unless that intent is ACTION_VIEW.
     */
    String opened() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @SuppressWarnings("unchecked")
    static void assertVideoScreen(Intent intent, int position, String name) {
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("position", -1));
        assertEquals(name, ((ArrayList<VideoModel>) intent.getSerializableExtra("title")).get(position).getName());
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals(name, video.tvName.getText().toString());
    }
}
