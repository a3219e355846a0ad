/*
 * Click handler that passes its owning CircularProgressTile's context to
 * LauncherUtils.showWeather, ignoring the clicked view.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class ThemeClickListener2 implements View.OnClickListener {
    public final CircularProgressTile owner;

    public ThemeClickListener2(CircularProgressTile owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.showWeather(owner.context);
    }
}
