/*
 * Click handler that opens the launcher settings through LauncherUtils.showSettings, using the
 * context of the SkyTilesTheme2 passed in.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class LauncherClickListener implements View.OnClickListener {
    public final SkyTilesTheme2 owner;

    public LauncherClickListener(SkyTilesTheme2 audioCategoryTheme) {
        this.owner = audioCategoryTheme;
    }

    @Override
    public final void onClick(View widget) {
        LauncherUtils.showSettings(owner.context);
    }

}
