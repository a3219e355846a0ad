/*
 * Click listener that calls LauncherUtils.showWeather with the context of the
 * CircularProgressTheme4 it was built with.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class PanelClickListener implements View.OnClickListener {
    public final CircularProgressTheme4 owner;

    public PanelClickListener(CircularProgressTheme4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        LauncherUtils.showWeather(owner.context);
    }
}
