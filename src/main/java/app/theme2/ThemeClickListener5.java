/*
 * Click handler that opens launcher settings through LauncherUtils.showSettings, using the context
 * held by its ColorfulTilesTheme owner.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class ThemeClickListener5 implements View.OnClickListener {

    public final ColorfulTilesTheme owner;

    public ThemeClickListener5(ColorfulTilesTheme owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.showSettings(owner.context);
    }
}
