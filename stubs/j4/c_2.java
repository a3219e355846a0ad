// Stand-in for the consent SDK's (User Messaging Platform) ConsentInformation, under the obfuscated name j4.c_2 that
// the code uses; no registry serves the SDK. There is no consent server: an update finds that neither consent nor
// privacy options are required, and as there is no ad server either, ads may not be requested.
package j4;

import android.app.Activity;

public final class c_2 {
    /** PrivacyOptionsRequirementStatus. */
    public enum c_3 {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    /** OnConsentInfoUpdateFailureListener. */
    public interface a_2 {
        void onConsentInfoUpdateFailure(e_2 error);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    private c_3 privacyOptionsStatus = c_3.UNKNOWN;

    /** The update succeeds at once: consent and privacy options are not required. */
    public void requestConsentInfoUpdate(Activity activity, OnConsentInfoUpdateSuccessListener onSuccess, a_2 onFailure) {
        privacyOptionsStatus = c_3.NOT_REQUIRED;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    /** There is no ad server, so no ad may be requested. */
    public boolean canRequestAds() {
        return false;
    }

    public c_3 getPrivacyOptionsRequirementStatus() {
        return privacyOptionsStatus;
    }
}
