/*
 * Runs when the consent form is dismissed. It logs any form error under the CONSENT tag, starts
 * ads once the stored consent information allows ad requests, and records in preferences that ads
 * may be shown when a privacy options entry point is required.
 */
package app.home2;

import android.util.Log;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final Launcher launcher;

    public ConsentCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onConsentFormDismissed(FormError consentError) {
    
        if (consentError != null) {
            Log.w("CONSENT", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
        }
    
        // consentInfo is read here without a null check, so it must already be set before the form
        // can be dismissed.
        if (launcher.consentInfo.canRequestAds()) {
            launcher.initAds();
        }
    
        ConsentInformation consentInformation = launcher.consentInfo;
        if (consentInformation != null && consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            launcher.prefs.putBoolean(R.string.pref_key__can_show_ads, true);
        }
    }
}
