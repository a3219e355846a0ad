/*
 * Click listener that opens the weather screen through LauncherUtils.showWeather, using the given
 * PousTheme's activity field.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class ThemeClickListener implements View.OnClickListener {
    public final PousTheme pousTheme;

    public ThemeClickListener(PousTheme pousTheme) {
        this.pousTheme = pousTheme;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.showWeather(pousTheme.activity);
    }
}
