/*
 * On a click, moves the theme's ViewPager to the page given by its rowCount. Does nothing when no
 * pager is configured.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageClickListener4 implements View.OnClickListener
{
    public final SideAppListTheme theme;

    public PageClickListener4(SideAppListTheme sideAppListTheme)
    {
        this.theme = sideAppListTheme;
    }

    @Override
    public final void onClick(View view)
    {
        SideAppListTheme sideAppListTheme = theme;
        ViewPager viewPager = sideAppListTheme.config.viewPager;
        if (viewPager != null)
        {
            // rowCount is read at click time, not when the listener is built.
            viewPager.setCurrentItem(sideAppListTheme.rowCount);
        }
    }
}
