/*
 * Shows a one-column list of the videos for the playlist whose id arrives in the "PlayListId"
 * extra. The list is fetched by a form POST and decoded with Gson into VideoModel objects.
 * onCreate wires the views, starts the shimmer placeholder and calls GetSong. The success handler
 * fills arraySong, marks each video liked or bookmarked by comparing its URL with JSON lists kept
 * under "Like" and "Bookmark" in the "Likeandbookmar" preferences, then builds the adapter. The
 * adapter shares arraySong by reference, and its like and bookmark buttons flip the flags on those
 * same objects and rewrite the matching preference list on every tap.
 */
package com.dravirex.videosong.teluguvideosong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dravirex.videosong.teluguvideosong.R;
import com.dravirex.videosong.teluguvideosong.Request.VideoModel;
import com.dravirex.videosong.teluguvideosong.admodel.fullads;
import com.dravirex.videosong.teluguvideosong.admodel.loadads;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.support.v7.widget.DefaultItemAnimator;

public class ActivityCatWise extends Activity {
    public RecyclerView recyclerView;
    public AlbumsAdapter adapter;
    public ShimmerFrameLayout shimmerVideo;
    public RelativeLayout rlProgressbar;
    /**
     * Holds the "PlayListId" extra. onCreate assigns it before calling GetSong, which sends it as
     * the "id" parameter.
     */
    public String
            playListid = "";

    /**
     * Refilled by the success handler and passed to the adapter as the same list object, so flag
     * changes made by row buttons land on these entries.
     */
    public ArrayList<VideoModel> arraySong = new ArrayList<>();

    /**
     * Clears the container first so that calling this again swaps the banner rather than stacking
     * a second one.
     */
    private void loadAd() {

        LinearLayout adView = findViewById(R.id.rl_adview);
        adView.removeAllViews();
        adView.addView(loadads.getInstance().addbanner(ActivityCatWise.this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest);
        recyclerView = findViewById(R.id.rl_list);
        shimmerVideo = findViewById(R.id.shimmer_view_delivery_Address);
        rlProgressbar = findViewById(R.id.rl_progressbar);
        // The shimmer stands in for the list while the request runs, and every response callback
        // below stops and hides it.
        shimmerVideo.startShimmerAnimation();
        loadAd();

        TextView tvTitle = findViewById(R.id.tvTitle);

        // A span count of 1 makes the grid a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(ActivityCatWise.this, 1);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Must be read before GetSong runs, since the request sends this value.
        playListid = getIntent().getStringExtra("PlayListId");
        tvTitle.setText(getIntent().getStringExtra("title"));

        findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        GetSong();
    }

    /**
     * Sends playListid as the "id" form parameter. The handler updates views straight from its
     * callbacks, relying on AsyncHttpClient to deliver them on the thread that started the
     * request, which here is the main thread.
     */
    public void GetSong() {

        RequestParams params = new RequestParams();

        params.put("id", playListid);

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.post("http://media-api.example/getMovieVideo", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failed request only removes the shimmer, so neither rows nor a message are
                // shown.
                super.onFailure(statusCode, headers, throwable, errorResponse);

                shimmerVideo.stopShimmerAnimation();
                shimmerVideo.setVisibility(View.GONE);
            }

            // A reply that is not JSON, such as an error page, fails the same way.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // A reply whose top level is a JSON array has no "data" key to read, so the
                // shimmer is removed and no list is built.
                shimmerVideo.stopShimmerAnimation();
                shimmerVideo.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                shimmerVideo.stopShimmerAnimation();
                shimmerVideo.setVisibility(View.GONE);
                try {

                    // Cleared so that a repeated call replaces earlier results instead of
                    // appending to them.
                    arraySong.clear();
                    // Throws JSONException if "data" is missing or is not an array. The catch
                    // below then skips setting the adapter, and any items already added stay in
                    // arraySong.
                    JSONArray arrayVideo = response.getJSONArray("data");
                    for (int i = 0; i < arrayVideo.length(); i++) {
                        JSONObject c = arrayVideo.getJSONObject(i);
                        // Each element is turned back into text and mapped field by field onto
                        // VideoModel by Gson.
                        VideoModel listfeed = new Gson().fromJson(c.toString(), VideoModel.class);
                        arraySong.add(listfeed);
                    }

                    SharedPreferences sharedPref = ActivityCatWise.this.getSharedPreferences("Likeandbookmar", Context.MODE_PRIVATE);
                    // Read fresh from preferences on each response, so likes and bookmarks saved
                    // on other screens are reflected.
                    String jsonLike = sharedPref.getString("Like", "");
                    String jsonBookmark = sharedPref.getString("Bookmark", "");
                    Gson gson = new Gson();
                    // The anonymous subclass keeps the generic type ArrayList<VideoModel> at
                    // runtime, so Gson builds VideoModel elements instead of plain maps.
                    Type type = new TypeToken<ArrayList<VideoModel>>() {
                    }.getType();
                    ArrayList<VideoModel> likeList = gson.fromJson(jsonLike, type);
                    ArrayList<VideoModel> bookmarkList = gson.fromJson(jsonBookmark, type);
                    // Gson returns null when the stored text holds no value. The lists then fall
                    // back to empty, and every flag below comes out false.
                    if (likeList == null) {
                        likeList = new ArrayList<>();
                    }
                    if (bookmarkList == null) {
                        bookmarkList = new ArrayList<>();
                    }
                    // For each video, both stored lists are scanned linearly, so the cost is
                    // videos times (likes plus bookmarks). Matching is by URL ignoring case, so a
                    // stored entry whose URL differs only in letter case still counts as a match.
                    for (int q = 0; q < arraySong.size(); q++) {
                        String url = arraySong.get(q).getUrl();
                        boolean isFavLike = false;
                        boolean isFavBook = false;
                        for (int i = 0; i < likeList.size(); i++) {
                            if (likeList.get(i).getUrl().equalsIgnoreCase(url)) {
                                isFavLike = true;
                                break;
                            }
                        }
                        for (int i = 0; i < bookmarkList.size(); i++) {
                            if (bookmarkList.get(i).getUrl().equalsIgnoreCase(url)) {
                                isFavBook = true;
                                break;
                            }
                        }

                        // Both flags are set in either branch, so any like or bookmark value Gson
                        // read from the server is replaced by the local state.
                        if (isFavLike) {
                            arraySong.get(q).setLike(true);
                        } else {
                            arraySong.get(q).setLike(false);
                        }

                        if (isFavBook) {
                            arraySong.get(q).setBookmark(true);
                        } else {
                            arraySong.get(q).setBookmark(false);
                        }

                    }

                    // A new adapter is created on each successful reply, replacing any previous
                    // one.
                    adapter = new AlbumsAdapter(ActivityCatWise.this, arraySong);
                    recyclerView.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds VideoModel rows. It keeps the list it is given, not a copy, so flags it sets also show
     * in the activity's arraySong.
     */
    public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

        public Context mContext;
        public ArrayList<VideoModel> albumList;

        public AlbumsAdapter(Context mContext, ArrayList<VideoModel> albumList) {
            this.mContext = mContext;
            this.albumList = albumList;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView img_list_image, ivPlay, img_list_image_place, ivBookMark, ivLike;
            public RelativeLayout cartClick;
            public TextView txt_name;

            public MyViewHolder(View view) {
                super(view);
                txt_name = view.findViewById(R.id.txt_name);
                img_list_image = view.findViewById(R.id.img_list_image);
                ivPlay = view.findViewById(R.id.ivPlay);
                img_list_image_place = view.findViewById(R.id.img_list_image_place);
                cartClick = view.findViewById(R.id.cartClick);
                ivBookMark = view.findViewById(R.id.ivBookMark);
                ivLike = view.findViewById(R.id.ivLike);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapterhome, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The click listeners below capture position as a final value, so each listener acts
            // on the index the row had when it was bound.
            final VideoModel album = albumList.get(position);
            // The play icon stays hidden and the placeholder stays shown until the thumbnail
            // loads. The Glide callback then swaps them. The target is tied to the row's image view,
            // so a recycled row's earlier load is cancelled.
            holder.ivPlay.setVisibility(View.GONE);
            holder.img_list_image_place.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(album.getImage()).centerCrop()
                    .into(new GlideDrawableImageViewTarget(holder.img_list_image) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            holder.ivPlay.setVisibility(View.VISIBLE);
                            holder.img_list_image.setImageDrawable(resource);
                            holder.img_list_image_place.setVisibility(View.GONE);

                        }

                    });

            holder.txt_name.setText(album.getName());


            // The player is started only from the callback handed to fullads.showad. It receives
            // the row index, the whole list under the "title" key, and is_fav false, whereas the
            // favourites screen passes true.
            holder.cartClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fullads.getInstance().showad(ActivityCatWise.this, new fullads.MyCallbackfinal() {
                        @Override
                        public void callbackCallfinal() {
                            Intent intent = new Intent(ActivityCatWise.this, VideoPlayActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("title", albumList);
                            intent.putExtra("is_fav", false);

                            startActivity(intent);
                        }
                    });

                }
            });

            // Icons are set in both branches on every bind because holders are reused and would
            // otherwise keep another row's icon.
            if (albumList.get(position).isLike()) {
                holder.ivLike.setImageResource(R.mipmap.ic_like_fil);
            } else {
                holder.ivLike.setImageResource(R.mipmap.ic_like);
            }

            if (albumList.get(position).isBookmark()) {
                holder.ivBookMark.setImageResource(R.mipmap.ic_bookmark_fil);
            } else {
                holder.ivBookMark.setImageResource(R.mipmap.ic_bookmark);
            }

            // Reloads the like list from preferences on each tap instead of caching it. If a
            // stored entry has this video's URL, it is removed and the icon is emptied; otherwise
            // the video is appended and the icon is filled. For example, with [A, B] stored,
            // tapping B saves [A], while tapping C saves [A, B, C].
            holder.ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isFound = false;
                    SharedPreferences sharedPref = ActivityCatWise.this.getSharedPreferences("Likeandbookmar", Context.MODE_PRIVATE);
                    String jsonLike = sharedPref.getString("Like", "");
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<VideoModel>>() {
                    }.getType();
                    ArrayList<VideoModel> likeList = gson.fromJson(jsonLike, type);
                    if (likeList == null) {
                        likeList = new ArrayList<>();
                    }
                    for (int i = 0; i < likeList.size(); i++) {
                        if (likeList.get(i).getUrl().equalsIgnoreCase(albumList.get(position).getUrl())) {
                            // Breaking right after the removal means the loop never sees the index
                            // shift that remove causes.
                            likeList.remove(i);
                            isFound = true;

                            albumList.get(position).setLike(false);
                            holder.ivLike.setImageResource(R.mipmap.ic_like);


                            String jsonList = gson.toJson(likeList);
                            SharedPreferences.Editor prefsEditor = sharedPref.edit();
                            prefsEditor.putString("Like", jsonList);
                            // commit writes synchronously on the UI thread, and its boolean result
                            // is not checked.
                            prefsEditor.commit();

                            break;
                        }
                    }

                    if (!isFound) {
                        holder.ivLike.setImageResource(R.mipmap.ic_like_fil);
                        // The flag is set before the add, so the stored copy is saved with like
                        // set to true along with its current bookmark value.
                        albumList.get(position).setLike(true);
                        likeList.add(albumList.get(position));

                        String jsonList = gson.toJson(likeList);
                        SharedPreferences.Editor prefsEditor = sharedPref.edit();
                        prefsEditor.putString("Like", jsonList);
                        prefsEditor.commit();

                    }

                }
            });

            // Works like the like button but on the "Bookmark" list, and each branch also rebinds
            // all rows with notifyDataSetChanged.
            holder.ivBookMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isFound = false;
                    SharedPreferences sharedPref = ActivityCatWise.this.getSharedPreferences("Likeandbookmar", Context.MODE_PRIVATE);
                    String jsonBookmark = sharedPref.getString("Bookmark", "");
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<VideoModel>>() {
                    }.getType();
                    ArrayList<VideoModel> bookmarkList = gson.fromJson(jsonBookmark, type);
                    if (bookmarkList == null) {
                        bookmarkList = new ArrayList<>();
                    }
                    for (int i = 0; i < bookmarkList.size(); i++) {
                        if (bookmarkList.get(i).getUrl().equalsIgnoreCase(albumList.get(position).getUrl())) {
                            bookmarkList.remove(i);
                            isFound = true;

                            albumList.get(position).setBookmark(false);
                            holder.ivBookMark.setImageResource(R.mipmap.ic_bookmark);

                            String jsonList = gson.toJson(bookmarkList);
                            SharedPreferences.Editor prefsEditor = sharedPref.edit();
                            prefsEditor.putString("Bookmark", jsonList);
                            prefsEditor.commit();

                            // Rebinding every row redraws all icons from the model flags,
                            // including the icon already set just above.
                            notifyDataSetChanged();
                            break;
                        }
                    }

                    if (!isFound) {
                        holder.ivBookMark.setImageResource(R.mipmap.ic_bookmark_fil);
                        albumList.get(position).setBookmark(true);
                        bookmarkList.add(albumList.get(position));

                        String jsonList = gson.toJson(bookmarkList);
                        SharedPreferences.Editor prefsEditor = sharedPref.edit();
                        prefsEditor.putString("Bookmark", jsonList);
                        prefsEditor.commit();

                        notifyDataSetChanged();
                    }

                }
            });

        }


        @Override
        public int getItemCount() {
            // The count is the size of the list shared with the activity.
            return albumList.size();
        }
    }


}
