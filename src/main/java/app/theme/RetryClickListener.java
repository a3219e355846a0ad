/*
 * Dismisses the owner's overlay, then may show an interstitial ad. During a search it also
 * restarts the launcher activity before popping the fragment with a refresh.
 */
package app.theme;

import android.view.View;

import app.util.LauncherState;
import app.util.LauncherUtils;

/**
 * OK handler for the message cards of ThemePickerFragment; it restores the bars to the theme
 * background.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final ThemePickerFragment owner;

    public RetryClickListener(ThemePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if(owner.overlayLayout != null){
            owner.overlayLayout.removeAllViews();
            owner.overlayLayout.setVisibility(View.GONE);
            // Here the bar colours are reset only inside the overlay check, so with no overlay
            // they stay as they are.
            LauncherUtils.setSystemBarColors(owner.activity, owner.backgroundColor, owner.backgroundColor);
        }

        if(!owner.unusedFlag) {
            owner.launcher.showInterstitialAd();
        }

        if(LauncherState.isSearching) {
            owner.launcher.restartActivity();
            LauncherUtils.popFragmentAndRefresh(owner.launcher);
        }
    }
}
