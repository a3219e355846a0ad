/*
 * Click handler that removes every child of the owner's overlay and sets it GONE when the overlay
 * exists, then resets both system bar colours to the owner's background colour via owner.activity.
 */
package app.theme;

import android.view.View;

import app.util.LauncherUtils;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final ThemePickerFragment owner;

    public CloseDialogClickListener(ThemePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if(owner.overlayLayout != null){
            owner.overlayLayout.removeAllViews();
            owner.overlayLayout.setVisibility(View.GONE);
        }
        LauncherUtils.setSystemBarColors(owner.activity,owner.backgroundColor,owner.backgroundColor);
    }
}
