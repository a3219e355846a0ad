package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

public final class OpenSettingsListener implements View.OnClickListener {
    public final TilesTheme owner;

    public OpenSettingsListener(TilesTheme home) {
        this.owner = home;
    }

    /**
     * A click only calls LauncherUtils.showSettings with the owner's context.
     */
    @Override
    public void onClick(View v) {
        LauncherUtils.showSettings(owner.context);
    }
}
