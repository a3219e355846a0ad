package ui;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import app.hidden.HiddenAppsFragment;
import app.util.AppPrefs;

/**
 * The set/remove passcode option of the hidden apps menu. Removing clears the lock flag at once.
 * Setting asks for the device credential under request 241; HiddenAppsFragment.onActivityResult
 * turns the lock on when the check succeeds.
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final AppPrefs settings;
    public final Context context;
    public final Activity activity;

    public ApplyClickListener(AppPrefs settings, Context context, Activity activity, int screenWidth, Typeface typeface) {
        this.settings = settings;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HiddenAppsFragment.overlay.setVisibility(View.GONE);
        if (settings.isHiddenAppLockDone()) {
            settings.setHiddenAppLockDone(false);
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
            activity.startActivityForResult(keyguardManager.createConfirmDeviceCredentialIntent("Authentication required", "password"), 241);
        } else {
            Toast.makeText(context, "No any security setup done by user(pattern or password or pin or fingerprint", Toast.LENGTH_SHORT).show();
        }
    }
}
