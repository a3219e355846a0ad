/*
 * Reacts to the events of the rewarded ad that ThemeAdLoadCallback shows, reaching the activity
 * through loadCallback.clickListener.owner. A reward clears the busy flags and, for an amount of
 * 10, unlocks the theme. A close with no reward recorded finishes the activity, and a failure to
 * show puts an error message in the overlay.
 */
package com.alvaria.hitech.compactlauncher.setting.theme;

import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.alvaria.hitech.compactlauncher.R;

class RewardedAdShowCallback extends RewardedAdCallback {
    final ThemeAdLoadCallback loadCallback;
    /**
     * Set by onUserEarnedReward and read when the ad closes.
     */
    boolean rewardEarned = false;

    RewardedAdShowCallback(ThemeAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onRewardedAdClosed() {
        // Closing the ad without earning the reward leaves the screen.
        if (!rewardEarned) {
            loadCallback.clickListener.activity.finish();
        }
    }

    @Override
    public void onRewardedAdFailedToShow(AdError adError) {
        loadCallback.clickListener.owner.overlayLayout.removeAllViews();
        loadCallback.clickListener.owner.overlayLayout.setVisibility(View.VISIBLE);
        loadCallback.clickListener.owner.overlayLayout.addView(loadCallback.clickListener.owner.buildMessageDialog(
                loadCallback.clickListener.context.getResources().getString(R.string.error_in_loading_ad)));
        // Clearing both flags re-enables the back key and a later Watch tap.
        loadCallback.clickListener.owner.isAdLoading = false;
        loadCallback.clickListener.owner.isApplying = false;
    }

    @Override
    public void onRewardedAdOpened() {
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        rewardEarned = true;
        loadCallback.clickListener.owner.isAdLoading = false;
        loadCallback.clickListener.owner.isApplying = false;
        // Only a reward amount of exactly 10 unlocks; any other amount just clears the flags.
        if (rewardItem.getAmount() == 10) {
            loadCallback.clickListener.owner.onThemeUnlocked();
            loadCallback.clickListener.owner.isAdLoading = false;
        }
    }
}
