package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): banner sizes.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
