/*
 * Click handler that moves the host theme's ViewPager, read from host.style at click time, to the
 * index in host.rowCount, and does nothing when no pager is set.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageSwitchClickListener6 implements View.OnClickListener
{
    public final OrangeTilesTheme host;
    
    public PageSwitchClickListener6(final OrangeTilesTheme host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final ViewPager pager = this.host.style.viewPager;
        if (pager != null) {
            pager.setCurrentItem(this.host.rowCount);
        }
    }
}
