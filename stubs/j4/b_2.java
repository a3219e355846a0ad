// Stand-in for the consent SDK's (User Messaging Platform) ConsentForm, under the obfuscated name j4.b_2 that the
// code uses; no registry serves the SDK. Only its dismissal listener is used.
package j4;

public interface b_2 {
    /** OnConsentFormDismissedListener: called with null when the form closed without error. */
    interface a_2 {
        void a(e_2 error);
    }
}
