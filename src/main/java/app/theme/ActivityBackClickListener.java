package app.theme;

import android.view.View;

import app.util.LauncherUtils;

/**
 * Back click for a ThemeHost. It pops through the host's launcher, the same as the fragment
 * version.
 */
public final class ActivityBackClickListener implements View.OnClickListener {
    public final ThemeHost host;

    public ActivityBackClickListener(ThemeHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.popFragmentIfLast(host.launcher);
    }
}
