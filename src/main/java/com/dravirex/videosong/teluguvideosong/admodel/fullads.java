/*
 * Manages a Facebook interstitial and, through showad, alternates it with the AdMob interstitial
 * in loadads. loadintertialads must run first: it creates the interstitial, switching between two
 * unit ids on each call, starts loading and installs the listener. On dismissal that listener
 * fires the pending callback and loads the next ad. displayInterstitial shows a ready ad and
 * leaves the callback for dismissal; otherwise it fires the callback at once and starts a load if
 * none is running. Callbacks are nulled after use so each one fires at most once.
 */
package com.dravirex.videosong.teluguvideosong.admodel;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dravirex.videosong.teluguvideosong.R;

import android.support.v7.app.AlertDialog;

public class fullads {
    public static fullads mInstance;
    /**
     * True while a load is in flight; loadAd sets it and onAdLoaded or onError clears it, so
     * displayInterstitial does not start a second load.
     */
    public boolean isloading = false;
    /**
     * When false, displayInterstitial skips the ad and goes straight to the callback.
     */
    public boolean isshow = true;
    public InterstitialAd interstitial;
    /**
     * Toggled by showad: true sends the next call to this Facebook interstitial, false sends it to
     * loadads.
     */
    public boolean isfb = true;
    /**
     * Flipped by each loadintertialads call. For example, the first call uses fb_interstial, the
     * second fb_interstial_sec and the third fb_interstial again.
     */
    public boolean isfbInterOne = true;
    public AlertDialog alertDialog;
    public MyCallback1 myCallback1;

    public static fullads getInstance() {
        if (mInstance == null) {
            mInstance = new fullads();
        }
        return mInstance;
    }

    public void displayInterstitial(Activity context, MyCallback1 callback) {
        this.myCallback1 = callback;
        if (isshow) {
            if (interstitial != null) {
                // Only when the ad is shown does the callback wait for onInterstitialDismissed;
                // every other branch runs it right away.
                if (interstitial.isAdLoaded()) {
                    interstitial.show();
                } else {
                    if (!isloading) {
                        interstitial.loadAd();
                        Log.d("AdStatus", "Ad Load");
                        isloading = true;
                    }
                    if (myCallback1 != null) {
                        myCallback1.callbackCall1();
                        myCallback1 = null;
                    }
                }
            } else {
                // A null interstitial means loadintertialads has not been called, so the caller
                // goes on without an ad.
                if (myCallback1 != null) {
                    myCallback1.callbackCall1();
                    myCallback1 = null;
                }
            }
        } else {
            if (myCallback1 != null) {
                myCallback1.callbackCall1();
                myCallback1 = null;
            }
        }
    }

    public void loadintertialads(final Activity act) {
        if (isfbInterOne) {
            isfbInterOne = false;
            interstitial = new InterstitialAd(act, act.getString(R.string.fb_interstial));
        } else {
            isfbInterOne = true;
            interstitial = new InterstitialAd(act, act.getString(R.string.fb_interstial_sec));
        }

        interstitial.loadAd();
        isloading = true;
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            // The callback runs before the reload, so the caller continues as soon as the ad
            // closes while the next ad loads.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                try {
                    if (myCallback1 != null) {
                        myCallback1.callbackCall1();
                        myCallback1 = null;
                    }
                    interstitial.loadAd();
                    Log.d("AdStatus", "FB Ad Load");
                    isloading = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Clearing the flag lets the next displayInterstitial call retry the load.
                isloading = false;
                Log.d("AdStatus", adError.getErrorCode() + " " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isloading = false;
                Log.d("AdStatus", "FB Ad loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    public void showad(final Activity context, MyCallbackfinal callback) {
        // A one-element array holds the callback so the inner callbacks can null it.
        // callbackCallfinal then runs at most once, and not at all once the activity is finishing.
        final MyCallbackfinal[] callbackRef = {callback};
        // Alternates on each call: calls 1, 3 and 5 go to this Facebook interstitial, and calls 2
        // and 4 go to loadads.
        if (getInstance().isfb) {
            getInstance().isfb = false;
            getInstance().displayInterstitial(context, new fullads.MyCallback1() {

                @Override
                public void callbackCall1() {
                    if (!context.isFinishing() && callbackRef[0] != null) {
                        callbackRef[0].callbackCallfinal();
                        callbackRef[0] = null;
                    }
                }
            });
        } else {
            getInstance().isfb = true;
            loadads.getInstance().displayInterstitial(context, new loadads.MyCallback() {

                @Override
                public void callbackCall() {
                    if (!context.isFinishing() && callbackRef[0] != null) {
                        callbackRef[0].callbackCallfinal();
                        callbackRef[0] = null;
                    }
                }
            });
        }
    }

    public interface MyCallbackfinal {
        void callbackCallfinal();
    }

    public interface MyCallback1 {
        void callbackCall1();
    }
}
