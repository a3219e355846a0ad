package app.theme2;

import android.view.View;

import app.util.LauncherUtils;

/**
 * Each click opens the default fragment using the owning theme's context.
 */
public final class SettingsClickListener5 implements View.OnClickListener {
    public final ModishHitechTheme owner;

    public SettingsClickListener5(ModishHitechTheme owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        LauncherUtils.openDefaultFragment(owner.context);
    }
}
