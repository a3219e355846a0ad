/*
 * Click handler that calls LauncherUtils.showSettings with the owning RadishTilesTheme's context,
 * whichever view was clicked.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class TileClickListener implements View.OnClickListener {

    public final RadishTilesTheme theme;

    public TileClickListener(RadishTilesTheme theme) {

        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        LauncherUtils.showSettings(theme.context);
    }
}
