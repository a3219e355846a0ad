// Stand-in for the Google Mobile Ads SDK's internal logger com.google.android.gms.internal.ads.zzer (obfuscated
// name kept as the code imports it), which no registry serves.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzer {
    private zzer() {
    }

    /** Logs a warning under the given tag. */
    public static void zzf(String tag, String message) {
        Log.w(tag, message);
    }
}
