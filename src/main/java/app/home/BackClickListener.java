/*
 * Handles taps on the back arrow of the settings screen by popping the fragment from the launcher
 * it belongs to.
 */
package app.home;

import android.view.View;

import app.util.LauncherUtils;

public final class BackClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public BackClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LauncherUtils.popFragment(fragment.launcher);
    }
}
