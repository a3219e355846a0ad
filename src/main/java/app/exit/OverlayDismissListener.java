/*
 * Closes the drawer overlay on click: if LauncherState holds one, its views are removed and it is
 * hidden, and either way the system bar colors are reset through LauncherUtils.
 */
package app.exit;

import android.app.Activity;
import android.view.View;

import app.util.LauncherState;
import app.util.LauncherUtils;

/**
 * Clears and hides the drawer overlay, then resets the system bar colors.
 */
public final class OverlayDismissListener implements View.OnClickListener {

    public final Activity activity;

    public OverlayDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LauncherState.drawerLayout != null) {
            LauncherState.drawerLayout.removeAllViews();
            LauncherState.drawerLayout.setVisibility(View.GONE);
        }
        LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
    }
}
