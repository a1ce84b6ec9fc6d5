/*
 * Shows a two-column grid of categories loaded from a remote endpoint, with a shimmer placeholder
 * until a reply arrives. onCreateView sets up the views, reads the "PlayListId" argument and
 * starts GetCategory. GetCategory posts with no parameters, turns the reply's "data" array into
 * CategoryModel objects in arrayCategory and attaches a new AlbumsAdapter over that list. Tapping
 * a tile first goes through the fullads interstitial, and only its callback opens ActivityCatWise
 * with the tile's name and id.
 */
package com.dravirex.videosong.teluguvideosong.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dravirex.videosong.teluguvideosong.R;
import com.dravirex.videosong.teluguvideosong.activity.ActivityCatWise;
import com.dravirex.videosong.teluguvideosong.admodel.fullads;
import com.dravirex.videosong.teluguvideosong.model.CategoryModel;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v4.app.Fragment;

public class frg_category extends Fragment {

    public String playListid = "";
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerCategory;
    public AlbumsAdapter adapter;
    public RelativeLayout rlProgressbar;
    /**
     * Each successful fetch empties and refills this same list, and the adapter built after the
     * fetch holds a reference to it.
     */
    public ArrayList<CategoryModel> arrayCategory = new ArrayList<>();

    public frg_category() {
        // Required empty public constructor
    }

    /**
     * Returns at once, and the handler methods run later when the request finishes. recyclerView
     * and shimmerCategory must already be assigned, so it is only called from onCreateView after
     * findViewById.
     */
    public void GetCategory() {

        AsyncHttpClient client = new AsyncHttpClient();
        // A null params object sends the POST with no form fields.
        RequestParams params = null;
        // Make Http call
        client.post("http://api.example/getMovieCategories", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // On failure the shimmer is hidden and no adapter is set, so the grid stays empty
                // and no error view is shown.
                shimmerCategory.stopShimmerAnimation();
                shimmerCategory.setVisibility(View.GONE);
            }

            // A reply that is not JSON, such as an error page, fails the same way.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // called when response HTTP status is "200 OK"
                shimmerCategory.stopShimmerAnimation();
                shimmerCategory.setVisibility(View.GONE);
                try {
                    // Clearing first keeps a repeated success from appending duplicate categories.
                    arrayCategory.clear();
                    // A reply without a "data" array throws JSONException. The catch below only
                    // logs it, and the shimmer is already gone, so the grid stays empty.
                    JSONArray arrayData = response.getJSONArray("data");
                    for (int i = 0; i < arrayData.length(); i++) {
                        JSONObject jsonResponse = arrayData.getJSONObject(i);
                        // Gson fills CategoryModel fields from matching JSON names, and names the
                        // class does not declare are skipped.
                        CategoryModel category = new Gson().fromJson(jsonResponse.toString(), CategoryModel.class);
                        arrayCategory.add(category);
                    }
                    // A fresh adapter replaces any earlier one, so the grid shows only the list
                    // just parsed.
                    adapter = new AlbumsAdapter(getActivity(), arrayCategory);
                    recyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray res) {
                shimmerCategory.stopShimmerAnimation();
                shimmerCategory.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_category, container, false);
        recyclerView = v.findViewById(R.id.rl_list);
        rlProgressbar = v.findViewById(R.id.rl_progressbar);
        shimmerCategory = v.findViewById(R.id.shimmerCategory);
        // The shimmer runs until one of the response handlers stops and hides it.
        shimmerCategory.startShimmerAnimation();
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // getArguments() must return a bundle here, or this line throws. A missing key leaves
        // playListid null.
        playListid = getArguments().getString("PlayListId");
        shimmerCategory.startShimmerAnimation();

        // The fetch runs once for each view creation, so recreating the view reloads the
        // categories.
        GetCategory();

        return v;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * An inner, non-static class, so its click handler can use the fragment's getActivity() and
     * startActivity().
     */
    public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

        public Context mContext;
        public ArrayList<CategoryModel> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txt_name;
            public ImageView img_list_image;
            public RelativeLayout cartClick;
            public ImageView img_list_image_place;

            public MyViewHolder(View view) {
                super(view);
                txt_name = view.findViewById(R.id.txt_name);
                img_list_image = view.findViewById(R.id.img_list_image);
                img_list_image_place = view.findViewById(R.id.img_list_image_place);
                cartClick = view.findViewById(R.id.cartClick);
            }
        }


        public AlbumsAdapter(Context mContext, ArrayList<CategoryModel> albumList) {
            this.mContext = mContext;
            this.albumList = albumList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_category, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final CategoryModel album = albumList.get(position);
            // Holders are recycled, and an earlier bind may have hidden the placeholder, so it is
            // shown again until this row's image loads.
            holder.img_list_image_place.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(album.getImage())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide, and the
                            // placeholder stays visible because only onResourceReady hides it.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false after hiding the placeholder lets Glide still put
                            // the drawable into img_list_image.
                            holder.img_list_image_place.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.img_list_image);

            holder.txt_name.setText(album.getName());
            holder.cartClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Navigation waits for the ad helper to call callbackCallfinal. If the
                    // callback never runs, the tap opens nothing.
                    fullads.getInstance().showad(getActivity(), new fullads.MyCallbackfinal() {
                        @Override
                        public void callbackCallfinal() {
                            Intent intent = new Intent(getActivity(), ActivityCatWise.class);
                            // The row is looked up by the position captured at bind time, so it
                            // reads the list as it is when the callback runs.
                            intent.putExtra("title", albumList.get(position).getName());
                            intent.putExtra("PlayListId", albumList.get(position).getId());
                            startActivity(intent);
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return albumList.size();

        }

    }

}
