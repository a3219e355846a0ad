package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

/**
 * Forwards any click to LauncherUtils.showSettings with the owning theme's context, ignoring the
 * clicked view.
 */
public final class SettingsClickListener2 implements View.OnClickListener {
    public final CircularProgressTheme6 owner;

    public SettingsClickListener2(CircularProgressTheme6 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LauncherUtils.showSettings(owner.context);
    }
}
