/*
 * Click handler that switches the ViewPager held in the tab's config to the page numbered by the
 * tab's rowCount, and does nothing while that pager is null.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageTabClickListener4 implements View.OnClickListener {
    public final HitechTheme4 tab;

    public PageTabClickListener4(HitechTheme4 tab) {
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
