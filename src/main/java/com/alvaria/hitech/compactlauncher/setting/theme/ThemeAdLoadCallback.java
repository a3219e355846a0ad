/*
 * Shows the rewarded ad as soon as it finishes loading, passing a RewardedAdShowCallback that
 * keeps this object to reach the activity.
 */
package com.alvaria.hitech.compactlauncher.setting.theme;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class ThemeAdLoadCallback extends RewardedAdLoadCallback {
    final WatchAdClickListener clickListener;

    ThemeAdLoadCallback(WatchAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onRewardedAdFailedToLoad(LoadAdError adError) {
    }

    @Override
    public void onRewardedAdLoaded() {
        // isLoaded is checked again before show; if it is false, only a debug log is written.
        if (clickListener.owner.rewardedAd.isLoaded()) {
            clickListener.owner.rewardedAd.show(clickListener.owner.activity, new RewardedAdShowCallback(this));
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
    }
}
