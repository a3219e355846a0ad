/*
 * Click handler that calls LauncherUtils.showSettings with the owning OceanTilesTheme's context,
 * whichever view was clicked.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class ShortcutClickListener implements View.OnClickListener {

    public final OceanTilesTheme theme;
    public ShortcutClickListener(OceanTilesTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        LauncherUtils.showSettings(this.theme.context);
    }
}
