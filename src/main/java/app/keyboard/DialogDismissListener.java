/*
 * Closes the detail screen's message dialog from its OK button. It empties and hides the overlay
 * and resets the bar colours. It then either shows an interstitial ad, if showMessage set the
 * flag, or increments the stored ads counter. Finally it pops the fragment with a refresh.
 */
package app.keyboard;

import android.view.View;

import app.util.LauncherUtils;

public final class DialogDismissListener implements View.OnClickListener {
    public final KeyboardDetailFragment fragment;

    public DialogDismissListener(KeyboardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.dialogOverlay != null) {
            fragment.dialogOverlay.removeAllViews();
            fragment.dialogOverlay.setVisibility(View.GONE);
            LauncherUtils.setSystemBarColors(fragment.activity, "FFFFFF", "FFFFFF");
        }
        if(fragment.overlayShown){
            fragment.overlayShown = false;
            fragment.launcher.showInterstitialAd();
        }else {
            fragment.m_list.setAdsCountValue(fragment.m_list.getAdsCountValue() + 1);
        }
        LauncherUtils.popFragmentAndRefresh(fragment.launcher);
    }
}
