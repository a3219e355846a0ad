/*
 * Click handler that moves the ViewPager found in the holder's config to page number
 * holder.rowCount; when no pager is set, the click does nothing.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerClickListener implements View.OnClickListener {
    public final SideDockPage holder;

    public PagerClickListener(SideDockPage holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ViewPager pager = holder.config.viewPager;
        if (pager != null) {
            pager.setCurrentItem(holder.rowCount);
        }
    }
}
