/*
 * Click handler that passes the owning SimpleHitechTheme's appContext to
 * LauncherUtils.showWeather, whatever view was clicked.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class ShowListClickListener implements View.OnClickListener {
    public final SimpleHitechTheme owner;

    public ShowListClickListener(SimpleHitechTheme theme) {
        this.owner = theme;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.showWeather(this.owner.appContext);
    }
}
