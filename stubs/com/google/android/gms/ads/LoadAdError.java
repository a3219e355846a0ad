// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads), which no registry serves.
// Every load reports one: there is no ad server.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
