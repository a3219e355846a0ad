/*
 * Click handler for the popup's uninstall action. Apps in the shared locked set go through a
 * passcode fragment first; all others are uninstalled at once through LauncherUtils, with the
 * stored preferences as callback.
 */
package app.allapps;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashSet;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import passcode.PasscodeFragment;

public final class AppMenuListener implements android.view.View.OnClickListener {

    public final AppPrefs callback;
    public final Context context;
    public final String activityName;
    public final Activity activity;
    public final String packageName;

    public AppMenuListener(Context context, Activity activity, String packageName, String activityName, AppPrefs callback) {
        this.context = context;
        this.activity = activity;
        this.packageName = packageName;
        this.activityName = activityName;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        HashSet<String> lockedApps = LauncherState.lockedApps;
        // A null or empty locked set skips the lookup, and the app is uninstalled directly.
        if (lockedApps != null && lockedApps.size() > 0) {
            // Locked entries use the activity##package key, the same format as AppEntry.key(), so
            // both names must match exactly.
            if (LauncherState.lockedApps.contains(activityName + "##" + packageName)) {
                //Locked apps are uninstalled through the passcode screen
                Fragment fragment = new PasscodeFragment();
                // Instead of uninstalling here, the package, the activity and the action
                // "uninstall" are passed to the fragment as arguments.
                Bundle bundle = new Bundle();
                bundle.putString("pkgName", packageName);
                bundle.putString("activityName", activityName);
                bundle.putString("action", "uninstall");
                fragment.setArguments(bundle);
                LauncherUtils.showFragment(context, fragment);
            } else {
                LauncherUtils.uninstallApp(activity, packageName, activityName, callback);
            }
        } else {
            LauncherUtils.uninstallApp(activity, packageName, activityName, callback);
        }
    }
}
