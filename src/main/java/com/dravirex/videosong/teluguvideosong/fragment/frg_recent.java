/*
 * Lists the videos of the playlist given by the "PlayListId" argument in one column, and marks
 * each one liked or bookmarked from lists kept in SharedPreferences. Each time the host marks the
 * page visible, setUserVisibleHint posts the id to a remote endpoint through GetSong. GetSong
 * parses the "data" array into a new arraySong, copies like and bookmark state onto each video by
 * matching URLs without regard to case, and attaches a new adapter, or shows tvError when there is
 * nothing to show. In the adapter, the like and bookmark icons add or remove the tapped video in
 * the stored JSON lists. GetSong reads the same lists, so those changes show on the next fetch.
 * Tapping a row shows the fullads interstitial, then opens VideoPlayActivity with the whole list
 * and the row's position.
 */
package com.dravirex.videosong.teluguvideosong.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dravirex.videosong.teluguvideosong.R;
import com.dravirex.videosong.teluguvideosong.Request.VideoModel;
import com.dravirex.videosong.teluguvideosong.activity.VideoPlayActivity;
import com.dravirex.videosong.teluguvideosong.admodel.fullads;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v4.app.Fragment;

public class frg_recent extends Fragment {

    /**
     * Refreshed from the arguments before every fetch and sent as the "id" form field.
     */
    public String playListid;
    public RecyclerView recyclerView;

    public AlbumsAdapter adapter;
    public RelativeLayout rlProgressbar;
    /**
     * Made visible on a failed request, an array reply, a parse error or an empty result, and
     * hidden only when at least one video is listed.
     */
    public TextView tvError;
    /**
     * Stays null until onCreateView runs. setUserVisibleHint checks this to tell whether the view
     * exists yet.
     */
    public ShimmerFrameLayout shimmerVideo;

    public ArrayList<VideoModel> arraySong = new ArrayList<>();

    public frg_recent() {
        // Required empty public constructor
    }

    /**
     * Asynchronous. The view fields and playListid must be set before the call, because the
     * handlers use them when the reply arrives.
     */
    public void GetSong() {
        RequestParams params = new RequestParams();
        params.put("id", playListid);

        AsyncHttpClient client = new AsyncHttpClient();
        // Make Http call
        client.post("http://api.example/getMovieVideo", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                shimmerVideo.stopShimmerAnimation();
                shimmerVideo.setVisibility(View.GONE);
                // Any failure status or network error ends in the error text, not the list.
                tvError.setVisibility(View.VISIBLE);
            }

            // A reply that is not JSON, such as an error page, fails the same way.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // called when response HTTP status is "200 OK"
                shimmerVideo.stopShimmerAnimation();
                shimmerVideo.setVisibility(View.GONE);
                try {
                    // A new list each time, so that each refetch replaces the previous results and
                    // leaves the list of an adapter already attached as it was.
                    arraySong = new ArrayList<>();
                    JSONArray arrayVideo = response.getJSONArray("data");
                    for (int i = 0; i < arrayVideo.length(); i++) {
                        JSONObject jsonResponse = arrayVideo.getJSONObject(i);
                        VideoModel video = new Gson().fromJson(jsonResponse.toString(), VideoModel.class);
                        arraySong.add(video);
                    }

                    // Both stored lists are JSON arrays of VideoModel under the keys "Like" and
                    // "Bookmark" in this preferences file, and the click handlers in AlbumsAdapter
                    // write them.
                    SharedPreferences sharedpreferences = getActivity().getSharedPreferences("Likeandbookmar", Context.MODE_PRIVATE);
                    String jsonLike = sharedpreferences.getString("Like", "");
                    String jsonBookmark = sharedpreferences.getString("Bookmark", "");
                    ArrayList<VideoModel> arrayLike, arrayBookmark;
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<VideoModel>>() {
                    }.getType();
                    arrayLike = gson.fromJson(jsonLike, type);
                    arrayBookmark = gson.fromJson(jsonBookmark, type);
                    // When nothing is stored yet, Gson yields null, so each list falls back to
                    // empty and every video ends up unliked and unbookmarked.
                    if (arrayLike == null) {
                        arrayLike = new ArrayList<>();
                    }
                    if (arrayBookmark == null) {
                        arrayBookmark = new ArrayList<>();
                    }
                    for (int i = 0; i < arraySong.size(); i++) {
                        String url = arraySong.get(i).getUrl();
                        boolean IsLike = false;
                        for (int j = 0; j < arrayLike.size(); j++) {
                            if (arrayLike.get(j).getUrl().equalsIgnoreCase(url)) {
                                IsLike = true;
                                break;
                            } else {
                                IsLike = false;
                            }
                        }
                        boolean IsBookmark = false;
                        for (int j = 0; j < arrayBookmark.size(); j++) {
                            if (arrayBookmark.get(j).getUrl().equalsIgnoreCase(url)) {
                                IsBookmark = true;
                                break;
                            } else {
                                IsBookmark = false;
                            }
                        }

                        // Both flags are always set explicitly, overriding whatever value Gson
                        // parsed from the reply for that video.
                        if (IsLike) {
                            arraySong.get(i).setLike(true);
                        } else {
                            arraySong.get(i).setLike(false);
                        }
                        if (IsBookmark) {
                            arraySong.get(i).setBookmark(true);
                        } else {
                            arraySong.get(i).setBookmark(false);
                        }

                    }
                    // With zero videos only the error text changes. An adapter from an earlier
                    // fetch, if any, stays attached.
                    if (arraySong.size() > 0) {
                        tvError.setVisibility(View.GONE);
                        adapter = new AlbumsAdapter(getActivity(), arraySong);
                        recyclerView.setAdapter(adapter);
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray res) {
                shimmerVideo.stopShimmerAnimation();
                shimmerVideo.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_latest, container, false);
        recyclerView = v.findViewById(R.id.rl_list);
        rlProgressbar = v.findViewById(R.id.rl_progressbar);
        tvError = v.findViewById(R.id.tvError);
        shimmerVideo = v.findViewById(R.id.shimmer_view_delivery_Address);
        // A grid with one column lays the rows out like a vertical list.
        GridLayoutManager ll = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(ll);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (getUserVisibleHint()) {
            // Marked visible before the view existed: the fetch that setUserVisibleHint skipped.
            setUserVisibleHint(true);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each time the page becomes visible the shimmer restarts and the list is fetched again. This
     * picks up likes and bookmarks changed on other screens. Before onCreateView has assigned the
     * shimmer field, onCreateView starts the fetch instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && shimmerVideo != null) {
            shimmerVideo.startShimmerAnimation();
            playListid = getArguments().getString("PlayListId");
            GetSong();

        }
        // The hint is recorded after the fetch check. When the fragment is not hosted as a page,
        // getUserVisibleHint() keeps its default of true, so onCreateView still triggers a fetch.
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Shares its list with arraySong from the fetch that built it, so toggling a flag here changes
     * the same VideoModel objects.
     */
    public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

        public Context mContext;
        public ArrayList<VideoModel> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txt_name;
            public ImageView img_list_image;
            public ImageView ivPlay;
            public ImageView ivBookMark;
            public ImageView ivLike;
            public RelativeLayout cartClick;
            public ImageView img_list_image_place;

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


        public AlbumsAdapter(Context mContext, ArrayList<VideoModel> albumList) {
            this.mContext = mContext;
            this.albumList = albumList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapterhome, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final VideoModel album = albumList.get(position);
            // On a recycled holder, the play icon is hidden and the placeholder shown until this
            // row's bitmap arrives.
            holder.ivPlay.setVisibility(View.GONE);
            holder.img_list_image_place.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(album.getImage())
                    .asBitmap()
                    .into(new BitmapImageViewTarget(holder.img_list_image) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            holder.ivPlay.setVisibility(View.VISIBLE);
                            holder.img_list_image_place.setVisibility(View.GONE);
                        }
                    });

            holder.txt_name.setText(album.getName());
            holder.cartClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    fullads.getInstance().showad(getActivity(), new fullads.MyCallbackfinal() {
                        @Override
                        public void callbackCallfinal() {
                            Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                            // VideoPlayActivity gets the full list as a Serializable extra under
                            // "title", with "position" indexing into it. Each VideoModel must
                            // therefore be serializable at runtime.
                            intent.putExtra("position", position);
                            intent.putExtra("title", albumList);
                            intent.putExtra("is_fav", false);
                            startActivity(intent);
                        }
                    });
                }
            });

            // The icons show the flags set during the fetch or by an earlier toggle in this
            // adapter.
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
            holder.ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored list is read again on every tap, so the toggle works on the
                    // current saved state and not on a copy taken at fetch time.
                    SharedPreferences pref = getActivity().getSharedPreferences("Likeandbookmar", Context.MODE_PRIVATE);
                    String jsonvalue = pref.getString("Like", "");

                    ArrayList<VideoModel> lst;
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<VideoModel>>() {
                    }.getType();
                    lst = gson.fromJson(jsonvalue, type);
                    if (lst == null) {
                        lst = new ArrayList<>();
                    }
                    boolean IsChanged = false;
                    // Only the first entry whose URL matches, ignoring case, is removed before the
                    // loop stops. With stored [A, B], tapping B's like saves [A] and clears B's
                    // flag.
                    for (int i = 0; i < lst.size(); i++) {
                        if (lst.get(i).getUrl().equalsIgnoreCase(albumList.get(position).getUrl())) {
                            lst.remove(i);
                            albumList.get(position).setLike(false);
                            holder.ivLike.setImageResource(R.mipmap.ic_like);
                            IsChanged = true;
                            jsonvalue = gson.toJson(lst);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("Like", jsonvalue);
                            editor.commit();
                            break;
                        }


                    }
                    // With no match the video is appended and saved. With stored [A], tapping C
                    // saves [A, C], and the saved entry is a snapshot of C with its flags as they
                    // are now.
                    if (!IsChanged) {
                        albumList.get(position).setLike(true);
                        holder.ivLike.setImageResource(R.mipmap.ic_like_fil);
                        lst.add(albumList.get(position));
                        jsonvalue = gson.toJson(lst);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("Like", jsonvalue);
                        editor.commit();
                        editor.apply();
                    }
                }
            });
            holder.ivBookMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Bookmarks follow the same read, toggle and write steps as likes, under the
                    // "Bookmark" key.
                    SharedPreferences pref = getActivity().getSharedPreferences("Likeandbookmar", Context.MODE_PRIVATE);
                    String jsonvalue = pref.getString("Bookmark", "");
                    ArrayList<VideoModel> items;
                    Gson gson = new Gson();

                    Type type = new TypeToken<ArrayList<VideoModel>>() {
                    }.getType();
                    items = gson.fromJson(jsonvalue, type);
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    boolean IsChanged = false;
                    for (int i = 0; i < items.size(); i++) {
                        // A match removes one stored bookmark, clears the flag and saves the
                        // shortened list at once with commit().
                        if (items.get(i).getUrl().equalsIgnoreCase(albumList.get(position).getUrl())) {
                            items.remove(i);
                            albumList.get(position).setBookmark(false);
                            holder.ivBookMark.setImageResource(R.mipmap.ic_bookmark);
                            IsChanged = true;
                            jsonvalue = gson.toJson(items);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("Bookmark", jsonvalue);
                            editor.commit();

                            // Rebinding every row redraws the icons from the updated flags. The
                            // icon for this holder was already set directly above.
                            notifyDataSetChanged();
                            break;
                        }


                    }
                    // With no stored match, the video is bookmarked: the icon and flag are set,
                    // and it is appended to the saved list.
                    if (!IsChanged) {
                        holder.ivBookMark.setImageResource(R.mipmap.ic_bookmark_fil);
                        albumList.get(position).setBookmark(true);
                        items.add(albumList.get(position));
                        jsonvalue = gson.toJson(items);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("Bookmark", jsonvalue);
                        editor.commit();
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the shared list, which GetSong replaces, not mutates, on each
            // fetch.
            return albumList.size();

        }

    }

}
