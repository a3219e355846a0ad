/*
 * Opens the system's home-app settings when the make-default banner is tapped, then hides the
 * launcher's drawer layout.
 */
package app.home;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.util.LauncherState;

public final class HomeSettingsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public HomeSettingsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent;
            // From Lollipop on, the dedicated home-app settings screen is opened; older versions
            // fall back to the general settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent = new Intent(Settings.ACTION_HOME_SETTINGS);
            } else {
                intent = new Intent(Settings.ACTION_SETTINGS);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting only when an activity resolves avoids an ActivityNotFoundException; if none
            // resolves, nothing opens but the drawer is still hidden.
            if (fragment.context.getPackageManager().resolveActivity(intent, 0) != null) {
                fragment.context.startActivity(intent);
            }
            View drawerLayout = LauncherState.drawerLayout;
            if (drawerLayout != null) {
                drawerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
