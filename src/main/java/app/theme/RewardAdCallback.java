/*
 * Reacts to the rewarded ad's full-screen events, but only dismissal does anything. It clears the
 * fragment's stored ad and its isApplying and isBusy flags, reaching the fragment through the
 * shared FragmentHolder, so another unlock can start.
 */
package app.theme;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardAdCallback extends FullScreenContentCallback {
    public final AdUnlockClickListener.FragmentHolder owner;

    public RewardAdCallback(AdUnlockClickListener.FragmentHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ThemePickerFragment fragment = owner.listener.fragment;
        fragment.rewardedAd = null;
        fragment.isApplying = false;
        fragment.isBusy = false;
    }
}
