package app.theme2;

import android.view.View;

/**
 * Hides the battery panel of a SideDockPage when it is visible.
 */
public final class HideViewClickListener2 implements View.OnClickListener {
    public final SideDockPage owner;

    public HideViewClickListener2(SideDockPage owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // With a null batteryPanel nothing happens; an INVISIBLE panel stays INVISIBLE rather than
        // becoming GONE.
        if(owner.batteryPanel != null && owner.batteryPanel.getVisibility() == View.VISIBLE) {
            owner.batteryPanel.setVisibility(View.GONE);
        }
    }
}
