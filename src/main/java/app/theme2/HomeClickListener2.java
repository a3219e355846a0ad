/*
 * Handles a click by passing the stored TilesTheme2's context to LauncherUtils.showSettings; the
 * clicked view is ignored.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class HomeClickListener2 implements View.OnClickListener {
    public final TilesTheme2 theme;

    public HomeClickListener2(TilesTheme2 tilesTheme2) {
        this.theme = tilesTheme2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LauncherUtils.showSettings(this.theme.context);
    }
}
