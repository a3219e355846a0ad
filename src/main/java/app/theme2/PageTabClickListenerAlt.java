/*
 * Click handler that moves the ViewPager in the tab's config to the page at the tab's rowCount,
 * and ignores clicks while no pager is set there.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageTabClickListenerAlt implements View.OnClickListener {
    public final HitechThemeLayout3 tab;

    public PageTabClickListenerAlt(HitechThemeLayout3 tab) {
        this.tab = tab;
    }

    @Override
    public final void onClick(View v) {
        ViewPager viewPager = tab.config.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(tab.rowCount);
        }
    }
}
