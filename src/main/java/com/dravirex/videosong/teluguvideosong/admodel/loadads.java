/*
 * Supplies AdMob and Facebook ads from one shared instance. addbanner returns a banner view,
 * switching between a Facebook banner and an AdMob banner on each call, and the caller must add it
 * to a layout. loadintertialads builds the AdMob interstitial and its reusable request, and it
 * must run before displayInterstitial. displayInterstitial shows a loaded ad, or otherwise runs
 * the callback at once. When a shown ad closes, the listener runs the stored callback and loads
 * the next ad with the same request.
 */
package com.dravirex.videosong.teluguvideosong.admodel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dravirex.videosong.teluguvideosong.R;

import android.support.v7.app.AlertDialog;

public class loadads {
    public static loadads mInstance;
    /**
     * Built once in loadintertialads and reused for every later reload.
     */
    public AdRequest adRequest;
    public InterstitialAd interstitial;
    public AlertDialog alertDialog;
    /**
     * Flipped on every addbanner call. For example, the first call returns a Facebook banner, the
     * second an AdMob banner and the third a Facebook banner again.
     */
    public boolean isfbbanner = true;
    public boolean isshow = true;
    public MyCallback myCallback;

    public static loadads getInstance() {
        if (mInstance == null) {
            mInstance = new loadads();
        }
        return mInstance;
    }

    public View addbanner(Activity act) {
        if (isfbbanner) {
            isfbbanner = false;
            AdView adView = new AdView(act, act.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            // The banner starts loading at once and fills in when an ad arrives, even before it is
            // attached.
            adView.loadAd();
            return adView;
        } else {
            isfbbanner = true;
            Bundle extras = new Bundle();
            // The max_ad_content_rating extra asks AdMob to serve only G-rated ads.
            extras.putString("max_ad_content_rating", "G");

            AdRequest bannerRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            com.google.android.gms.ads.AdView ad = new com.google.android.gms.ads.AdView(act);
            ad.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            ad.setAdUnitId(act.getString(R.string.banner_ad_unit_id));
            ad.loadAd(bannerRequest);
            return ad;
        }
    }

    public void displayInterstitial(Activity act, MyCallback callback) {
        this.myCallback = callback;
        if (isshow) {
            if (interstitial != null) {
                // The SDK's own isLoaded and isLoading replace a local flag here, so a load starts
                // only when none is pending.
                if (interstitial.isLoaded()) {
                    // After show, the callback waits for onAdClosed instead of running now.
                    interstitial.show();
                } else {
                    if (!interstitial.isLoading()) {
                        interstitial.loadAd(adRequest);
                    }
                    if (myCallback != null) {
                        myCallback.callbackCall();
                        myCallback = null;
                    }
                }
            } else {
                // A null interstitial means loadintertialads has not been called, so the caller
                // goes on without an ad.
                if (myCallback != null) {
                    myCallback.callbackCall();
                    myCallback = null;
                }
            }
        } else {
            if (myCallback != null) {
                myCallback.callbackCall();
                myCallback = null;
            }
        }
    }

    public void loadintertialads(final Activity act) {
        interstitial = new InterstitialAd(act);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        interstitial.setAdUnitId(act.getResources().getString(R.string.interstial_ad_unit_id));
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The callback runs before the reload, so the caller continues as soon as the ad
                // closes.
                if (myCallback != null) {
                    myCallback.callbackCall();
                    myCallback = null;
                }
                // Reusing the stored request starts the next load right away, ready for a later
                // displayInterstitial.
                interstitial.loadAd(adRequest);

            }
        });
    }

    public void setdelay() {
    }

    public interface MyCallback {
        void callbackCall();
    }
}
