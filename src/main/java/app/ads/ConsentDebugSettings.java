/*
 * Carries consent debug options: the builder gathers test device hashes and a debug geography, and
 * build() works out once whether the current device is a test device.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.consent_sdk.zzcn;

import java.util.ArrayList;

/**
 * Holds consent debug settings.
 */
public final class ConsentDebugSettings {
    public final boolean isTestDevice;
    public final int debugGeography;

    public ConsentDebugSettings(boolean isTestDevice, Builder builder) {
        this.isTestDevice = isTestDevice;
        debugGeography = builder.debugGeography;
    }



    /**
     * Builder class for {@link ConsentDebugSettings} objects.
     */
    public static final class Builder {
        public final Context context;
        public final ArrayList<String> testDeviceHashes = new ArrayList<>();
        public int debugGeography = 0;

        public Builder(@RecentlyNonNull Context context) {
            this.context = context.getApplicationContext();
        }

        /** Returns a {@link ConsentDebugSettings} object with the settings you have configured. */
        @RecentlyNonNull
        public final ConsentDebugSettings build() {
            // True when zzcn.zzb() holds or the hash zzcn.zza gives for this context is in
            // testDeviceHashes; with an empty list only the first check can pass.
            boolean isTestDevice = zzcn.zzb() || testDeviceHashes.contains(zzcn.zza(context));
            return new ConsentDebugSettings(isTestDevice, this);
        }

    }
}
