// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads), which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /** Width of the banner in dp. The height of an adaptive banner is chosen by the ad server, and there is none. */
    public final int width;

    AdSize(int width) {
        this.width = width;
    }

    /** An anchored adaptive banner size for the given width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
