// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), which no registry serves.
// There is no ad server: a request carries nothing and every load with it reports that no ad is available.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code of a load that found no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
