package com.dravirex.videosong.teluguvideosong.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dravirex.videosong.teluguvideosong.R;

public class CopyRightActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_right);

        // onBackPressed finishes this activity and returns to the previous screen.
        findViewById(R.id.rl_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
    }
}
