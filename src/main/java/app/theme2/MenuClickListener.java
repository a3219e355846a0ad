/*
 * Click listener that opens the launcher settings through LauncherUtils, using the context held by
 * its owning SkyTilesTheme.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class MenuClickListener implements View.OnClickListener {
    public final SkyTilesTheme owner;

    public MenuClickListener(SkyTilesTheme owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LauncherUtils.showSettings(owner.context);
    }
}
