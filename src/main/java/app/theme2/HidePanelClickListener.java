/*
 * Click handler that hides the owner's weatherPanel when that panel exists and is currently
 * VISIBLE (value 0); otherwise it does nothing.
 */
package app.theme2;

import android.view.View;

public final class HidePanelClickListener
implements View.OnClickListener {
    public final SideDockPage owner;

    public HidePanelClickListener(SideDockPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.weatherPanel != null && this.owner.weatherPanel.getVisibility() == 0) {
            this.owner.weatherPanel.setVisibility(View.GONE);
        }
    }
}
