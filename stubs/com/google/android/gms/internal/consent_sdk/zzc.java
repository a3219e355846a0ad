// Stand-in for the consent SDK's (User Messaging Platform) internal entry point
// com.google.android.gms.internal.consent_sdk.zzc (obfuscated names kept as the code calls them); no registry serves
// the SDK. zza(context).zzb() is the consent information, zza(context).zzc() the consent forms. No form is ever
// required, so none is shown.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

import app.ads.ConsentError;
import app.ads.ConsentManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

public final class zzc {
    private static zzc instance;

    private final ConsentInformation consentInformation = new ConsentInformation();
    private final Forms forms = new Forms();

    private zzc() {
    }

    public static synchronized zzc zza(Context context) {
        if (instance == null) {
            instance = new zzc();
        }
        return instance;
    }

    /** The consent information (UserMessagingPlatform.getConsentInformation). */
    public ConsentInformation zzb() {
        return consentInformation;
    }

    public Forms zzc() {
        return forms;
    }

    public static final class Forms {
        /** UserMessagingPlatform.loadAndShowConsentFormIfRequired: consent is not required, so no form is shown. */
        public void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
            listener.onConsentFormDismissed(null);
        }

        /** UserMessagingPlatform.showPrivacyOptionsForm: privacy options are not required, so no form is shown. */
        public void zze(Activity activity, ConsentManager.ConsentUpdateListener listener) {
            listener.onUpdate(new ConsentError(ConsentError.INVALID_OPERATION, "Privacy options form is not required."));
        }
    }
}
