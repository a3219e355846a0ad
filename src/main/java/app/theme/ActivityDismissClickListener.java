/*
 * Click handler for the Cancel button of the unlock card. It empties and hides the owner's overlay
 * if one exists, then resets both bar colours to the owner's background.
 */
package app.theme;

import android.app.Activity;
import android.view.View;

import app.util.LauncherUtils;

public final class ActivityDismissClickListener implements View.OnClickListener {
    public final ThemePickerFragment owner;
    public final Activity activity;

    public ActivityDismissClickListener(ThemePickerFragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(owner.overlayLayout != null){
            owner.overlayLayout.removeAllViews();
            owner.overlayLayout.setVisibility(View.GONE);
        }
        // Uses the activity supplied at construction rather than owner.activity.
        LauncherUtils.setSystemBarColors(activity,owner.backgroundColor,owner.backgroundColor);
    }
}
