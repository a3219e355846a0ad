/*
 * Opens the launcher settings through LauncherUtils.showSettings, using the owning
 * PurpleTilesTheme's context whenever the attached view is clicked.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class PrimaryActionClickListener implements View.OnClickListener {
    public final PurpleTilesTheme owner;

    public PrimaryActionClickListener(PurpleTilesTheme owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.showSettings(owner.context);
    }

}
