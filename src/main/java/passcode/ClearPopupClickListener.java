/*
 * Saves the owning fragment's locked-app list, then pops the current fragment off the launcher, so
 * the save happens before the screen closes.
 */
package passcode;

import android.view.View;

import app.util.LauncherUtils;

public final class ClearPopupClickListener implements View.OnClickListener {
    public final LockedAppsFragment target;

    public ClearPopupClickListener(LockedAppsFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.saveLockedApps();
        LauncherUtils.popFragment(target.launcher);
    }
}
