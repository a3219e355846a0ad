package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

/**
 * Forwards any click to LauncherUtils.showWeather with the owning page's context, ignoring
 * the clicked view.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final HomePage2 owner;

    public InfoClickListener(HomePage2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LauncherUtils.showWeather(owner.context);
    }
}
