package app.theme;

import android.view.View;

import app.util.LauncherUtils;

/**
 * Back click for a CategoryThemesFragment. It pops through the host's launcher, the same as the fragment
 * version.
 */
public final class ActivityBackClickListener implements View.OnClickListener {
    public final CategoryThemesFragment host;

    public ActivityBackClickListener(CategoryThemesFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.popFragment(host.launcher);
    }
}
