// Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms.ads), which no registry serves.
// There is no ad server: a load finds no ad, so the banner shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad is available, so the banner is left empty. */
    public void loadAd(AdRequest request) {
        removeAllViews();
    }
}
