/*
 * Click handler that moves the owner's ViewPager to the page index held in the owner's rowCount.
 * It does nothing while no pager is set in the owner's config.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageSwitchClickListener2 implements View.OnClickListener
{
    public final RowAppListTheme owner;

    public PageSwitchClickListener2(final RowAppListTheme owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final ViewPager pager = this.owner.config.viewPager;
        if (pager != null) {
            pager.setCurrentItem(this.owner.rowCount);
        }
    }
}
