/*
 * Click listener that opens the launcher settings screen, using the context of the
 * GrayishTilesTheme page it was built with.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class ContextActionListener implements View.OnClickListener {
    public final GrayishTilesTheme page;

    public ContextActionListener(GrayishTilesTheme hitech1Theme0) {
        this.page = hitech1Theme0;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.showSettings(page.context);
    }
}
