/*
 * On click, makes the panel's calendarPanel visible only when it exists and is GONE; an INVISIBLE
 * panel stays as it is.
 */
package app.theme2;

import android.view.View;

public final class VisibilityToggleListener implements View.OnClickListener {
    public final SideDockPage panel;

    public VisibilityToggleListener(SideDockPage panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (panel.calendarPanel != null && panel.calendarPanel.getVisibility() == View.GONE) {
            panel.calendarPanel.setVisibility(View.VISIBLE);
        }
    }
}
