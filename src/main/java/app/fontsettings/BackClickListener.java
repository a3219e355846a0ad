/*
 * Click handler whose every click passes the launcher held by the given font settings fragment to
 * LauncherUtils.popFragment.
 */
package app.fontsettings;

import android.view.View;

import app.util.LauncherUtils;

public final class BackClickListener implements View.OnClickListener {
    public final FontSettingsFragment fragment;

    public BackClickListener(FontSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LauncherUtils.popFragment(fragment.launcher);
    }
}
