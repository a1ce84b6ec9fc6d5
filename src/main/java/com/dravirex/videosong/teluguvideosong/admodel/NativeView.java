/*
 * Loads a Facebook native ad and builds a view for it. NativeAds stores the caller's callback, and
 * for network 1 FacebookAds starts a load. That load's listener calls inflateAd on success or
 * callbackCallFail on error. inflateAd inflates the ad layouts, fills the text and options views
 * from the ad, registers views for clicks and passes the finished layout to callbackCallSuccess.
 * The one shared instance keeps only the latest callback and ad, so a new request sends any
 * earlier request's replies to the new caller.
 */
package com.dravirex.videosong.teluguvideosong.admodel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.dravirex.videosong.teluguvideosong.R;

import java.util.ArrayList;
import java.util.List;

public class NativeView {
    /**
     * Created on the first getInstance call; the check and create have no locking, so there is
     * only one instance when every call comes from a single thread.
     */
    public static NativeView mInstance;
    public NativeAd nativeAd;
    /**
     * Overwritten by every NativeAds call, so the success or failure of any pending load goes to
     * the most recent caller.
     */
    public MyCallback myCallback;
    /**
     * Holds the inner container of the most recently inflated ad.
     */
    public LinearLayout adView;

    public static NativeView getInstance() {
        if (mInstance == null) {
            mInstance = new NativeView();
        }
        return mInstance;
    }

    /**
     * Only adsNetwork 1 is handled; any other value fails at once with an empty error message.
     */
    public void NativeAds(Activity activity, int adsNetwork, String unitId, MyCallback callback) {
        this.myCallback = callback;
        switch (adsNetwork) {
            case 1:
                FacebookAds(activity, unitId);
                break;
            default:
                if (myCallback != null) {
                    myCallback.callbackCallFail("");
                }
                break;
        }
    }

    private void FacebookAds(final Activity activity, final String id) {
        // Each request overwrites nativeAd, so only the latest request counts as current in
        // onAdLoaded, and an earlier one that loads later is dropped.
        nativeAd = new NativeAd(activity, id);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }


            @Override
            public void onError(Ad ad, AdError adError) {
                if (myCallback != null) {
                    myCallback.callbackCallFail(adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd == null || nativeAd != ad) {
                    // Loaded ad is not the current one; the current request answers on its own
                    return;
                } else {
                    // Inflate Native Ad into Container
                    inflateAd(nativeAd, activity);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
    }

    private void inflateAd(NativeAd nativeAd, Activity activity) {
        // Unregistering first clears views bound to this ad by an earlier inflate before the new
        // ones are registered.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent; this NativeAdLayout is the root later handed to the callback.
        NativeAdLayout nativeAdLayout = (NativeAdLayout) inflater.inflate(R.layout.native_new_ads, null, false);

        // Inflated against nativeAdLayout only for its layout params, then attached by the next
        // line.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_container, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is given the NativeAdLayout, so the ad choices control belongs to the
        // whole ad.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Cleared first so the choices container holds exactly one options view, at index 0.
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button respond to taps for the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registration lets the SDK track impressions and clicks on adView and draw into the media
        // and icon views.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
        if (myCallback != null) {
            myCallback.callbackCallSuccess(nativeAdLayout);
        }
    }

    /**
     * Reports the load result back to the caller; NativeView itself calls only the success and
     * fail methods, never callbackCallClose.
     */
    public interface MyCallback {
        void callbackCallSuccess(View views);

        void callbackCallFail(String error);

        void callbackCallClose();
    }
}
