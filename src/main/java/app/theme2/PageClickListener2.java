/*
 * On click, moves the ViewPager held in page.settings to item page.rowCount; when no pager is set,
 * nothing happens.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageClickListener2 implements View.OnClickListener {
    public final DevicefulTheme2 page;

    public PageClickListener2(DevicefulTheme2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        ViewPager pager = page.settings.viewPager;
        if (pager != null) {
            pager.setCurrentItem(page.rowCount);
        }
    }
}
