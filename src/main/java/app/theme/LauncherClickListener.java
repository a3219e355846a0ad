package app.theme;

import android.view.View;

import app.util.LauncherUtils;

/**
 * Delegates to LauncherUtils.popFragment with the owner's launcher. Nothing else changes.
 */
public final class LauncherClickListener implements View.OnClickListener {
    public final ThemePickerFragment owner;

    public LauncherClickListener(ThemePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        LauncherUtils.popFragment(owner.launcher);
    }
}
