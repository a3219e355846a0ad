package app.compat;

import android.os.Build;

/**
 * Tier derived from the device's SDK level: 2 on API 21 and above, 1 below.
 */
public final class SdkTier {
    public static int sdkTier;

    static {
        int sdk = Build.VERSION.SDK_INT;
        // Set once at class load: API 21 and above give 2, API 19 gives 1.
        sdkTier = (sdk >= 21) ? 2 : 1;
    }
}
