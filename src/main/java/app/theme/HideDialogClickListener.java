/*
 * Dismisses the already-applied card that UnlockClickListener puts in the owner's overlay: the
 * overlay, if present, is emptied and hidden, and the bar colours go back to the owner's
 * background.
 */
package app.theme;

import android.view.View;

import app.util.LauncherUtils;

public final class HideDialogClickListener implements View.OnClickListener {
    public final ThemePickerFragment owner;

    public HideDialogClickListener(ThemePickerFragment owner) {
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
