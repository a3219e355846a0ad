/*
 * Click handler that moves the ViewPager in the holder's config to the holder's rowCount page,
 * reading both at click time and doing nothing when no pager is set.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerSwitchClickListener2 implements View.OnClickListener {
    public final HitechThemePage3 pagerHolder;

    public PagerSwitchClickListener2(HitechThemePage3 pagerHolder) {
        this.pagerHolder = pagerHolder;
    }

    @Override
    public final void onClick(View v) {
        ViewPager pager = this.pagerHolder.config.viewPager;
        if (pager != null) {
            pager.setCurrentItem(this.pagerHolder.rowCount);
        }
    }
}
