/*
 * Handles the Watch tap in the watch-ad card: it swaps the card's contents for a loading view and
 * requests owner.rewardedAd, and ThemeAdLoadCallback shows the ad once it has loaded.
 */
package com.alvaria.hitech.compactlauncher.setting.theme;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.alvaria.hitech.compactlauncher.R;
import app.util.LauncherUtils;

class WatchAdClickListener implements View.OnClickListener {
    final RelativeLayout dialogLayout;
    final Context context;
    final ApplyThemeActivity owner;
    final Activity activity;

    WatchAdClickListener(ApplyThemeActivity owner, RelativeLayout dialogLayout, Context context, Activity activity) {
        this.owner = owner;
        this.dialogLayout = dialogLayout;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isAdLoading stops a second tap from starting another request; the show callbacks clear
        // it.
        if (owner.isAdLoading) return;
        owner.isAdLoading = true;
        // isApplying makes onBackPressed ignore the back key while the ad loads.
        owner.isApplying = true;
        dialogLayout.removeAllViews();
        dialogLayout.addView(LauncherUtils.createLoadingView(
                context,
                owner.screenWidth,
                owner.unitSize,
                context.getResources().getString(R.string.please_wait),
                "#" + owner.backgroundColor,
                "#" + owner.textColor));
        ThemeAdLoadCallback loadCallback = new ThemeAdLoadCallback(this);
        // owner.rewardedAd must already exist; onCreate creates it only for a locked theme with
        // ads on.
        owner.rewardedAd.loadAd(new AdRequest.Builder().build(), loadCallback);
    }
}
