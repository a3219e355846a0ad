/*
 * Click handler that moves the host theme's ViewPager to the page numbered by the host's rowCount;
 * it does nothing when no pager is configured.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageSwitchClickListener4 implements View.OnClickListener {
    public final SkyTilesTheme2 host;

    public PageSwitchClickListener4(SkyTilesTheme2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        SkyTilesTheme2 outer = host;
        ViewPager pager = outer.config.viewPager;
        if (pager != null) {
            pager.setCurrentItem(outer.rowCount);
        }
    }
}
