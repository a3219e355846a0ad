package app.home2;

import android.util.Log;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

public final class ConsentCallback implements j4.b_2.a_2 {
    public final Launcher launcher;

    public ConsentCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void a(j4.e_2 consentError) {
    
        boolean z = Launcher.resumedFromResult;
    
        if (consentError != null) {
            // The error is logged as "code: message", and processing still continues.
            Log.w("CONSENT", String.format("%s: %s", new Object[]{Integer.valueOf(consentError.a), consentError.b}));
        }
    
        // Ads start whenever requesting is allowed, even after a consent error.
        if (launcher.consentInfo.canRequestAds()) {
            launcher.initAds();
        }
    
        j4.c_2 consentInformation = launcher.consentInfo;
        // The flag is set true only when privacy options are REQUIRED and is never cleared here.
        if (consentInformation != null && consentInformation.getPrivacyOptionsRequirementStatus() == j4.c_2.c_3.REQUIRED) {
            launcher.prefs.putBoolean2(R.string.pref_key__can_show_ads, true);
        }
    }
}
