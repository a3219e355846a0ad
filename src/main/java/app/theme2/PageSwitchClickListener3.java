/*
 * On click, moves the theme's ViewPager to the page at index rowCount. It does nothing when no
 * pager is set or when that page is already showing.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageSwitchClickListener3 implements View.OnClickListener {
    public final NextGenTheme page;

    public PageSwitchClickListener3(NextGenTheme page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        ViewPager pager = this.page.themeConfig.viewPager;
        if (pager != null && pager.getCurrentItem() != this.page.rowCount) {
            this.page.themeConfig.viewPager.setCurrentItem(this.page.rowCount);
        }
    }
}
