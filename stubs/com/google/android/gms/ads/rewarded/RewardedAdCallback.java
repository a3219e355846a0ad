// Stand-in for the old Google Mobile Ads RewardedAdCallback (com.google.android.gms.ads.rewarded), which no registry
// serves. There is no ad server, so only onRewardedAdFailedToShow is ever called and no reward is granted.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

public abstract class RewardedAdCallback {
    /** The error code of a show of an ad that has not loaded. */
    public static final int ERROR_CODE_NOT_READY = 2;

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem rewardItem);

    public void onRewardedAdFailedToShow(AdError adError) {
    }
}
