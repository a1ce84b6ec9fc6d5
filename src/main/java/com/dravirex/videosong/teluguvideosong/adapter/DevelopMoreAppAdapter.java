/*
 * Lists other apps in a RecyclerView, showing each MoreAppModel's name and logo on a card that
 * opens the model's URL with ACTION_VIEW when tapped. onCreateViewHolder inflates the row layout
 * and SingleItemRowHolder looks up its views once. onBindViewHolder then fills those views for
 * each position. A null item list shows as zero rows.
 */
package com.dravirex.videosong.teluguvideosong.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravirex.videosong.teluguvideosong.R;
import com.dravirex.videosong.teluguvideosong.model.MoreAppModel;

import java.util.ArrayList;

public class DevelopMoreAppAdapter extends RecyclerView.Adapter<DevelopMoreAppAdapter.SingleItemRowHolder> {


    public Context mContext;

    /**
     * Kept by reference, so changes to it reach the screen only after the caller notifies the
     * adapter.
     */
    public ArrayList<MoreAppModel> itemsList;

    public DevelopMoreAppAdapter(Context context, ArrayList<MoreAppModel> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }


    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_more_app, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);

        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int i) {
        MoreAppModel singleItem = itemsList.get(i);

        holder.tvTitle.setText(singleItem.getName());
        // Selecting the title lets a TextView marquee scroll when its layout asks for marquee
        // ellipsizing.
        holder.tvTitle.setSelected(true);
        Glide.with(mContext).load(singleItem.getLogo()).into(holder.itemImage);
        // The listener captures the index i from bind time and reads itemsList again on click, so
        // it acts on whatever item sits at that index then.
        holder.cvMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null or empty URLs are skipped, so no Intent is fired for them.
                if (itemsList.get(i).getUrl() != null && !itemsList.get(i).getUrl().equalsIgnoreCase("")) {
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemsList.get(i).getUrl())));

                    } catch (ActivityNotFoundException e) {
                        // Reached when no installed app handles the URL; the tap is then only
                        // logged.
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The null guard lets the adapter exist before its data arrives.
        return (null != itemsList ? itemsList.size() : 0);
    }


    /**
     * Caches the three row views so binding does not search the layout each time.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public ImageView itemImage;
        public CardView cvMain;


        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = view.findViewById(R.id.tvName);
            this.itemImage = view.findViewById(R.id.ivSingerName);
            this.cvMain = view.findViewById(R.id.cvMain);
        }

    }

}
