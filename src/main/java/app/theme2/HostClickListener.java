/*
 * Each click on the view it is set on calls LauncherUtils.showSettings with the context of the
 * WonderfulTilesTheme it was built with.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class HostClickListener implements View.OnClickListener {
    public final WonderfulTilesTheme owner;

    public HostClickListener(WonderfulTilesTheme owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
       LauncherUtils.showSettings(owner.context);
    }
}
