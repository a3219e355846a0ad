/*
 * On click, moves the host's settings ViewPager to the page whose index is the host's rowCount,
 * and does nothing while that pager is null.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerSwitchClickListener implements View.OnClickListener {
    public final OceanTilesTheme2 pagerHost;

    public PagerSwitchClickListener(final OceanTilesTheme2 pagerHost1) {
        pagerHost = pagerHost1;
    }

    @Override
    public void onClick(final View view) {
        ViewPager vp;
        if ((vp = pagerHost.settings.viewPager) != null) {
            vp.setCurrentItem(pagerHost.rowCount);
        }
    }
}
