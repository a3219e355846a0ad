/*
 * Click handler that passes the owning BluisTilesTheme's context to LauncherUtils.showApps and
 * ignores the clicked view.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class ShowAppsClickListener implements View.OnClickListener {
    public final BluisTilesTheme owner;

    public ShowAppsClickListener(BluisTilesTheme owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LauncherUtils.showApps(this.owner.context);
    }
}
