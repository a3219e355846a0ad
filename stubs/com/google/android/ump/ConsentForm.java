// Stand-in for the consent SDK's (User Messaging Platform) ConsentForm; no registry serves the SDK. Only its
// dismissal listener is used.
package com.google.android.ump;

public interface ConsentForm {
    /** Called with null when the form closed without error. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
