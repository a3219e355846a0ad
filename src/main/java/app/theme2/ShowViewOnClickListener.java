/*
 * Click listener that makes the page's clockPanel visible when it is GONE; a null, visible or
 * invisible panel is left unchanged.
 */
package app.theme2;

import android.view.View;

public final class ShowViewOnClickListener implements View.OnClickListener {
    public final SideDockPage page;

    public ShowViewOnClickListener(SideDockPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (null != this.page.clockPanel && this.page.clockPanel.getVisibility() == View.GONE) {
            this.page.clockPanel.setVisibility(View.VISIBLE);
        }
    }
}
