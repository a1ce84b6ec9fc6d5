/*
 * Builds the home screen. It sets up a two-page pager that holds frg_category at position 0 and
 * frg_recent at position 1, and both get the latest playlist id under "PlayListId". It also fills
 * a banner pager and a more-apps list from two server posts made through GetList. GetList clears
 * its target list, refills it from the reply's "data" array and only then runs the Runnable that
 * attaches an adapter, so each adapter is made after its list holds the server's items. Both
 * interstitial loads start before any view is looked up. The public fields let the tests reach the
 * pagers and the list directly.
 */
package com.dravirex.videosong.teluguvideosong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.dravirex.videosong.teluguvideosong.R;
import com.dravirex.videosong.teluguvideosong.adapter.DemoInfiniteAdapter;
import com.dravirex.videosong.teluguvideosong.adapter.DevelopMoreAppAdapter;
import com.dravirex.videosong.teluguvideosong.admodel.fullads;
import com.dravirex.videosong.teluguvideosong.admodel.loadads;
import com.dravirex.videosong.teluguvideosong.comman.Constant;
import com.dravirex.videosong.teluguvideosong.fragment.frg_category;
import com.dravirex.videosong.teluguvideosong.fragment.frg_recent;
import com.dravirex.videosong.teluguvideosong.model.BannerAd;
import com.dravirex.videosong.teluguvideosong.model.MoreAppModel;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. Hosts the category grid and the latest videos as two pages, shows the banner
 * slider and the more-apps list from the content server, opens Favourites and Copyright, and loads
 * both interstitials so that later taps find them.
 */
public class MainActivity extends AppCompatActivity {
    public ViewPager vpHome;
    public ViewPager vpBanner;
    public RecyclerView rvMoreApp;
    /**
     * GetList clears and refills this same object in place, and the banner adapter is handed this
     * object once it is filled.
     */
    public ArrayList<BannerAd> arrayBanner = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both loads start here, before any tap can ask to show an ad; HomeTest expects both ads
        // loaded once the home screen settles.
        fullads.getInstance().loadintertialads(this);
        loadads.getInstance().loadintertialads(this);

        vpBanner = findViewById(R.id.vpBanner);
        rvMoreApp = findViewById(R.id.rvMoreApp);
        // The more-apps rows stack vertically; a RecyclerView with no layout manager lays out no
        // rows at all.
        rvMoreApp.setLayoutManager(new LinearLayoutManager(this));
        vpHome = findViewById(R.id.vpHome);
        // frg_recent loads in setUserVisibleHint(true), which needs its view, and the pager calls
        // that for the first page before any view exists: so the category grid comes first.
        vpHome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getCount returns 2, so only positions 0 and 1 are asked for, and any position
                // other than 0 gets frg_recent.
                Fragment fragment = position == 0 ? new frg_category() : new frg_recent();
                // Each call builds its own Bundle, so changing one fragment's arguments leaves the
                // other's alone; HomeTest relies on this when it rewrites frg_recent's PlayListId.
                Bundle bundle = new Bundle();
                bundle.putString("PlayListId", getString(R.string.latest_playlist_id));
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        // The adapter is set only inside the callback, after arrayBanner is filled; if the reply
        // fails or holds no "data" array, the callback never runs and vpBanner keeps no adapter.
        GetList("http://api.example/getBanner", BannerAd.class, arrayBanner, new Runnable() {
            @Override
            public void run() {
                vpBanner.setAdapter(new DemoInfiniteAdapter(MainActivity.this, arrayBanner, true));
            }
        });
        // Constant.PlayListandMoreArray is reached through the class, so this load refills the one
        // list that the adapter below and Launcher both read.
        GetList("http://api.example/getMoreApps", MoreAppModel.class, Constant.PlayListandMoreArray, new Runnable() {
            @Override
            public void run() {
                rvMoreApp.setAdapter(new DevelopMoreAppAdapter(MainActivity.this, Constant.PlayListandMoreArray));
            }
        });

        findViewById(R.id.btnFavourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ActivityFavourite.class));
            }
        });
        findViewById(R.id.btnCopyRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, CopyRightActivity.class));
            }
        });
    }

    /**
     * Posts to url with no parameters and, as frg_category.GetCategory does, maps each object of
     * the reply's "data" array onto type with Gson, refilling list, then runs onLoaded.
     */
    public <T> void GetList(String url, final Class<T> type, final ArrayList<T> list, final Runnable onLoaded) {
        AsyncHttpClient client = new AsyncHttpClient();
        // Only the JSONObject form of onSuccess is overridden, so a failed request leaves list as
        // it was and never runs onLoaded.
        client.post(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Clearing comes first, so a reply with no "data" array empties the list and
                    // then skips onLoaded, because getJSONArray throws before the loop starts.
                    list.clear();
                    JSONArray data = response.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        // Gson sets fields by their JSON names: {"name":"A","url":"u"} gives a
                        // model with name "A" and url "u", and every other field keeps its
                        // default.
                        list.add(new Gson().fromJson(data.getJSONObject(i).toString(), type));
                    }
                    // Runs only when every element has parsed; a JSONException partway through
                    // skips it and leaves the list partly filled.
                    onLoaded.run();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
