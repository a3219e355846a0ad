// Stand-in for the old Google Mobile Ads InterstitialAd (com.google.android.gms.ads), which no registry serves.
// There is no ad server: an ad never finishes loading, so nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The load finds no ad, so isLoaded stays false. */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "No interstitial available for " + adUnitId);
    }

    public boolean isLoaded() {
        return false;
    }

    /** Like the SDK, showing an ad that has not loaded only logs a warning. */
    public void show() {
        Log.w("Ads", "The interstitial has not loaded yet.");
    }
}
