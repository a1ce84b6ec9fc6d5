/*
 * Feeds a looping view pager with banner images. inflateView builds each page from the slider row
 * layout, and bindView loads the BannerAd image with Glide and makes a tap open the banner's link.
 * Pages whose URL is null or empty ignore taps, and a link no installed app can open only logs a
 * stack trace.
 */
package com.dravirex.videosong.teluguvideosong.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.bumptech.glide.Glide;
import com.dravirex.videosong.teluguvideosong.R;
import com.dravirex.videosong.teluguvideosong.model.BannerAd;

import java.util.ArrayList;

public class DemoInfiniteAdapter extends LoopingPagerAdapter<BannerAd> {

    public Context context;

    /**
     * isInfinite is handed to LoopingPagerAdapter, which decides whether paging wraps around.
     */
    public DemoInfiniteAdapter(Context context, ArrayList<BannerAd> items, boolean isInfinite) {
        super(context, items, isInfinite);
        this.context = context;
    }

    /**
     * listPosition indexes the inherited itemList directly, and the click handler reads the item
     * again at that index on every tap.
     */
    @Override
    public void bindView(View convertView, final int listPosition) {
        final ImageView ivBanner = convertView.findViewById(R.id.ivBannner);
        Glide.with(context).load(itemList.get(listPosition).getBanner()).into(ivBanner);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                // equalsIgnoreCase("") works only as an emptiness test here, so a blank URL does
                // nothing.
                if (itemList.get(listPosition).getUrl() != null && !itemList.get(listPosition).getUrl().equalsIgnoreCase("")) {
                    try {
                        // ACTION_VIEW lets the system choose an app, such as a browser, for the
                        // parsed URL.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemList.get(listPosition).getUrl())));

                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public View inflateView() {
        return LayoutInflater.from(context).inflate(R.layout.row_silder, null);
    }
}
