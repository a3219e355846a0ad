/*
 * Handles a click on the theme screen's back button by popping the fragment through the given
 * ThemeFragment's launcher.
 */
package app.theme;

import android.view.View;

import app.util.LauncherUtils;

public final class FragmentBackClickListener implements View.OnClickListener {
    public final ThemeFragment fragment;

    public FragmentBackClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.popFragment(fragment.launcher);
    }
}
