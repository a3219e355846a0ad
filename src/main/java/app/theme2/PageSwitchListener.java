/*
 * Click listener that moves the HitechThemeLayout's ViewPager to the page index in rowCount. It
 * reads the pager at click time and ignores clicks while it is null.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageSwitchListener implements View.OnClickListener {
    public final HitechThemeLayout theme;

    public PageSwitchListener(HitechThemeLayout hitech1Theme1) {
        this.theme = hitech1Theme1;
    }

    @Override
    public void onClick(View v) {
        ViewPager viewPager = this.theme.config.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(this.theme.rowCount);
        }
    }
}
