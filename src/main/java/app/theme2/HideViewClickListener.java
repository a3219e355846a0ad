/*
 * Hides the owner's clockPanel on a click when it is non-null and visible; otherwise the click
 * changes nothing.
 */
package app.theme2;

import android.view.View;

public final class HideViewClickListener implements View.OnClickListener {
    public final SideDockPage owner;
    public HideViewClickListener(SideDockPage owner) { this.owner = owner; }
    @Override public void onClick(View v) {
        View pv = owner.clockPanel;
        if(pv!=null && pv.getVisibility() == View.VISIBLE) {pv.setVisibility(View.GONE);}
    }
}
