/*
 * Calls LauncherUtils.showWeather with the owning SideAppListLayout's context each time the view
 * this listener is attached to is clicked.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class SecondaryActionClickListener implements View.OnClickListener {
    public final SideAppListLayout owner;

    public SecondaryActionClickListener(SideAppListLayout owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        LauncherUtils.showWeather(owner.context);
    }
}
