package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): any ad that a listener reports on.
 */
public interface Ad {
}
