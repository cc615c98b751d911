package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's interstitial ad; it never holds a loaded ad. */
public class InterstitialAd extends Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        // Always false, unlike the real SDK after a load.
        return false;
    }
}
