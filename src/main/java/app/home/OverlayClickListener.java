/*
 * Closes the settings overlay on tap, refreshing the launcher first if dark mode changed, then
 * reloads the fragment's settings.
 */
package app.home;

import android.view.View;

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherUtils;

public final class OverlayClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final AppPrefs prefs;

    public OverlayClickListener(SettingsFragment fragment, AppPrefs prefs) {
        this.fragment = fragment;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View v) {
        // A pending dark-mode change clears its flag and pops the fragment with a refresh before
        // the overlay is reset.
        if (prefs.getBoolean(R.string.pref_key__is_dark_mode_changed, false)) {
            prefs.setDarkModeChanged(false);
            LauncherUtils.popFragmentAndRefresh(fragment.launcher);
        }
        SettingsFragment.overlay.removeAllViews();
        SettingsFragment.overlay.setVisibility(View.GONE);
        // Re-running initialize() reloads prefs, font and colors into the fragment's fields.
        fragment.initialize();
    }
}
