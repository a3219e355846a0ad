/*
 * Hides the overlay shared by LockedAppsFragment popups and keeps its child views.
 */
package passcode;

import android.view.View;

public final class HidePopupClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        LockedAppsFragment.overlayLayout.setVisibility(View.GONE);
    }
}
