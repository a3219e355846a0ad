/*
 * On click, shows the SideDockPage's battery panel only if it exists and is GONE; a null, VISIBLE
 * or INVISIBLE panel is left unchanged.
 */
package app.theme2;

import android.view.View;

/**
 * Visibility toggle listener sub class
 */

public final class VisibilityToggleListener2 implements View.OnClickListener {

    public final SideDockPage overview;

    public VisibilityToggleListener2(SideDockPage overview) {
        this.overview = overview;
    }

    @Override
    public void onClick(View v) {
        if (overview.batteryPanel != null && overview.batteryPanel.getVisibility() == View.GONE) {
            overview.batteryPanel.setVisibility(View.VISIBLE);
        }
    }
}
