/*
 * Each click passes the context of the BlueTilesTheme given at construction to
 * LauncherUtils.showSettings; the clicked view is ignored.
 */
package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

/**
 * Click listener of the blue tiles theme.
 */

public final class OpenSettingsListener2 implements View.OnClickListener {

    public final BlueTilesTheme theme;

    public OpenSettingsListener2(BlueTilesTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.showSettings(theme.context);
    }
}
