/*
 * Hides the shared popup overlay of the hidden-apps screen when its dimmed area is tapped.
 */
package app.hidden;

import android.view.View;

public final class OverlayDismissListener implements View.OnClickListener {

    public OverlayDismissListener() {
    }

    @Override
    public final void onClick(View v) {
        HiddenAppsFragment.overlay.setVisibility(View.GONE);
    }
}
