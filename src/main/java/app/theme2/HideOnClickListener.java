/*
 * Click handler that hides a SideDockPage's calendar panel when that panel is showing.
 */
package app.theme2;

import android.view.View;

public final class HideOnClickListener implements View.OnClickListener {

    public final SideDockPage host;

    public HideOnClickListener(SideDockPage host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        View panel = host.calendarPanel;
        // Reads the panel on every click; a missing or non-visible panel is left unchanged.
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
        }
    }
}
