/*
 * Shows the videos in the "Like" list stored as JSON in the "Likeandbookmar" preferences, which is
 * the same list the category screen's like button edits. onCreate decodes it once, copies it into
 * Constant.albumListFav and hands it to the adapter. Rows open the player with is_fav true, and
 * the delete button drops a row and writes the remaining list back under "Like". The empty message
 * and the list's visibility are switched in onCreate, after each delete, and on every getItemCount
 * call.
 */
package com.dravirex.videosong.teluguvideosong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.dravirex.videosong.teluguvideosong.R;
import com.dravirex.videosong.teluguvideosong.Request.VideoModel;
import com.dravirex.videosong.teluguvideosong.admodel.fullads;
import com.dravirex.videosong.teluguvideosong.admodel.loadads;
import com.dravirex.videosong.teluguvideosong.comman.Constant;

import java.lang.reflect.Type;
import java.util.ArrayList;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

public class ActivityFavourite extends AppCompatActivity {
    public RecyclerView recyclerView;
    public AlbumsAdapter adapter;
    public TextView tvFavError;
    public Activity activity;


    /**
     * Returns a Glide target that wraps each loaded bitmap in a RoundedBitmapDrawable. The radius
     * is in pixels, and the context supplies the resources that set the bitmap's density.
     */
    public static BitmapImageViewTarget getRoundedImageTarget(final Context context, final ImageView imageView, final float radius) {
        return new BitmapImageViewTarget(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundedBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                roundedBitmapDrawable.setCornerRadius(radius);
                imageView.setImageDrawable(roundedBitmapDrawable);
            }
        };
    }

    /**
     * Clears the container first so that a repeat call replaces the banner instead of adding
     * another.
     */
    private void loadAd() {

        LinearLayout adView = findViewById(R.id.rl_adview);
        adView.removeAllViews();
        adView.addView(loadads.getInstance().addbanner(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favt);
        // Kept so that the adapter's listeners can reach the activity as a context.
        activity = this;
        recyclerView = findViewById(R.id.rl_list);
        tvFavError = findViewById(R.id.tvFavError);
        tvFavError.setText(getString(R.string.no_fav_));
        loadAd();

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Read only once, here, so the list shown reflects the stored likes at the time onCreate
        // ran.
        SharedPreferences sharedPref = ActivityFavourite.this.getSharedPreferences("Likeandbookmar", Context.MODE_PRIVATE);
        String jsonLike = sharedPref.getString("Like", "");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<VideoModel>>() {
        }.getType();
        // Gson gives null when no list is stored, so an empty list is used instead, and the empty
        // message then shows.
        ArrayList<VideoModel> albumList = gson.fromJson(jsonLike, type);
        if (albumList == null) {
            albumList = new ArrayList<>();
        }
        // The static list is refilled with the same VideoModel objects. Later deletes change only
        // the adapter's list, not this one.
        Constant.albumListFav.clear();
        Constant.albumListFav.addAll(albumList);

        if (albumList.size() <= 0) {
            tvFavError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvFavError.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The adapter receives albumList itself, so its deletes edit this list.
        adapter = new AlbumsAdapter(activity, albumList);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

        public Context mContext;
        public ArrayList<VideoModel> albumList;

        public AlbumsAdapter(Context mContext, ArrayList<VideoModel> albumList) {
            this.mContext = mContext;
            this.albumList = albumList;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView img_list_image, ivPlay,img_list_image_place;
            public CardView cartClick;
            public LinearLayout llDelete;
            public TextView txt_name;

            public MyViewHolder(View view) {
                super(view);
                txt_name = view.findViewById(R.id.txt_name);
                ivPlay = view.findViewById(R.id.ivPlay);
                img_list_image_place = view.findViewById(R.id.img_list_image_place);
                cartClick = view.findViewById(R.id.cartClick);
                llDelete = view.findViewById(R.id.llDelete);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_fav, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final VideoModel album = albumList.get(position);
            // The play icon stays hidden, and Picasso loads the thumbnail into the placeholder
            // view.
            holder.ivPlay.setVisibility(View.GONE);

            holder.txt_name.setText(album.getName());

            Picasso.with(mContext)
                    .load(album.getImage())
                    .into(holder.img_list_image_place);

            holder.cartClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad runs first. The player gets the row index, the whole list as "title",
                    // and is_fav set to true.
                    fullads.getInstance().showad(ActivityFavourite.this, new fullads.MyCallbackfinal() {
                        @Override
                        public void callbackCallfinal() {
                            Intent intent = new Intent(activity, VideoPlayActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("title", albumList);
                            intent.putExtra("is_fav", true);
                            startActivity(intent);
                        }
                    });
                }
            });
            // Removes the row at its bound position, refreshes the empty state, then replaces the
            // stored "Like" JSON with the remaining list. For example, deleting B from rows [A, B,
            // C] stores [A, C].
            holder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    albumList.remove(position);
                    notifyDataSetChanged();
                    if (albumList.size() <= 0) {
                        tvFavError.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        tvFavError.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }


                    SharedPreferences sharedPref = ActivityFavourite.this.getSharedPreferences("Likeandbookmar", Context.MODE_PRIVATE);
                    String jsonLike = sharedPref.getString("Like", "");
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<VideoModel>>() {
                    }.getType();
                    // The stored list is parsed only to be cleared, so what gets saved is exactly
                    // the adapter's list.
                    ArrayList<VideoModel> albumListMain = gson.fromJson(jsonLike, type);
                    if (albumListMain == null) {
                        albumListMain = new ArrayList<>();
                    }
                    albumListMain.clear();
                    albumListMain.addAll(albumList);

                    String jsonList = gson.toJson(albumListMain);
                    SharedPreferences.Editor prefsEditor = sharedPref.edit();
                    prefsEditor.putString("Like", jsonList);
                    // commit writes synchronously, so the new list is saved before the click
                    // handler returns.
                    prefsEditor.commit();
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Besides returning the count, this switches the empty message and the list's visibility,
         * so every notify call that asks for the count keeps them in step with the list.
         */
        @Override
        public int getItemCount() {
            if (albumList.size() <= 0) {
                tvFavError.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                tvFavError.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

            }
            return albumList.size();
        }
    }


}
