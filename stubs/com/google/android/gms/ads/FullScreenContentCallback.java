// Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms.ads), which no registry serves.
// No ad is ever shown here, so no callback is made; the members are the SDK's hooks, empty by default as there.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
