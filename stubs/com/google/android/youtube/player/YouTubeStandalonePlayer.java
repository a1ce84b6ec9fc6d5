package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the YouTube player API (the YouTube app on a device, not rebuilt here): the Intent
 * that starts its standalone player, carrying the developer key and the video id.
 */
public class YouTubeStandalonePlayer {
    public static final String ACTION = "com.google.android.youtube.api.StandalonePlayerActivity.START";

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent(ACTION).putExtra("developer_key", developerKey).putExtra("video_id", videoId);
    }
}
