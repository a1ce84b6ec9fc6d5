/*
 * Shows one video from a list passed in the launching Intent. onCreate reads the list from the
 * "title" extra and an index from the "position" extra, then draws that item's image and name. It
 * also makes the play area open the YouTube standalone player for that item's URL. A native ad is
 * requested through the NativeView singleton and placed into the ad container when it arrives, and
 * the back area calls onBackPressed.
 */
package com.dravirex.videosong.teluguvideosong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.dravirex.videosong.teluguvideosong.R;
import com.dravirex.videosong.teluguvideosong.Request.VideoModel;
import com.dravirex.videosong.teluguvideosong.admodel.NativeView;

import java.util.ArrayList;

public class VideoPlayActivity extends AppCompatActivity {
    /**
     * Filled from the Intent in onCreate, and replaced by an empty list when the extra is absent,
     * so later size checks never see null.
     */
    public ArrayList<VideoModel> arrayVideo;
    public ImageView ivImage;
    public TextView tvName;
    /**
     * Index into arrayVideo chosen by the caller; it is 0 when the "position" extra is missing.
     */
    public int position = 0;

    private void loadAd() {
        // Final so the anonymous callback below can still reach the container after the ad
        // finishes loading.
        final LinearLayout adContainer = findViewById(R.id.rl_adview);

        // Passing 1 takes the FacebookAds branch of NativeView.NativeAds; any other value reports
        // failure at once with an empty message.
        NativeView.getInstance().NativeAds(VideoPlayActivity.this, 1, getString(R.string.fb_native), new NativeView.MyCallback() {
            @Override
            public void callbackCallSuccess(View views) {
                // Clearing first keeps one ad in the container even if the success callback fires
                // more than once.
                adContainer.removeAllViews();
                adContainer.addView(views);
            }

            @Override
            public void callbackCallFail(String error) {
                Log.d("error", error);
            }

            @Override
            public void callbackCallClose() {

            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ivImage = findViewById(R.id.ivImage);
        tvName = findViewById(R.id.tvName);
        loadAd();
        // The cast is unchecked, so the caller must have put a Serializable ArrayList of
        // VideoModel under this key.
        arrayVideo = (ArrayList<VideoModel>) getIntent().getSerializableExtra("title");
        position = getIntent().getIntExtra("position", 0);
        if (arrayVideo == null)
            arrayVideo = new ArrayList<>();
        // With an empty list nothing is drawn and the play area gets no click listener, so tapping
        // it does nothing.
        if (arrayVideo.size() > 0) {
            // A SimpleTarget, not the ImageView itself, receives the loaded drawable and sets it
            // by hand in onResourceReady.
            Glide.with(this).load(arrayVideo.get(position).getImage()).centerCrop().into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    ivImage.setImageDrawable(resource);
                }
            });
            tvName.setText(arrayVideo.get(position).getName());
            findViewById(R.id.rlPlay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item's URL value goes in as the video id argument of createVideoIntent,
                    // together with the API key string resource.
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent(VideoPlayActivity.this, getResources().getString(R.string.apiKey), arrayVideo.get(position).getUrl());
                    intent.putExtra("autoplay", true);
                    startActivity(intent);
                }
            });
        }
        findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
