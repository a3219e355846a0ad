// Stand-in for Google Mobile Ads' RewardedAd (com.google.android.gms.ads.rewarded), old API (RewardedAd(ctx, id),
// loadAd, isLoaded, show) and current API (RewardedAd.load), which no registry serves.
// There is no ad server: every load reports that no ad is available, and no reward is ever granted.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class RewardedAd {
    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Current API: the load fails at once, as no ad is available. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.onAdFailedToLoad(noFill(adUnitId));
    }

    /** Old API: the load fails at once, as no ad is available. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        callback.onRewardedAdFailedToLoad(noFill(adUnitId));
    }

    /** No ad ever finishes loading. */
    public boolean isLoaded() {
        return false;
    }

    /** Like the SDK, showing an ad that has not loaded reports a failure to show. */
    public void show(Activity activity, RewardedAdCallback callback) {
        callback.onRewardedAdFailedToShow(new AdError(RewardedAdCallback.ERROR_CODE_NOT_READY, "The rewarded ad has not loaded."));
    }

    private static LoadAdError noFill(String adUnitId) {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad available for " + adUnitId + ": there is no ad server.");
    }
}
