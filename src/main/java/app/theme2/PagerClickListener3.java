/*
 * Click listener that moves the BluisTilesTheme's settings.viewPager to the page numbered by its
 * rowCount, read when the click happens, and does nothing when that pager is null.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerClickListener3 implements View.OnClickListener {

    public final BluisTilesTheme pagerItem;

    public PagerClickListener3(BluisTilesTheme item) {
        this.pagerItem = item;
    }

    @Override
    public final void onClick(View v) {
        BluisTilesTheme capturedItem = this.pagerItem;

        ViewPager pager = capturedItem.settings.viewPager;
        if (pager != null) {
            pager.setCurrentItem(capturedItem.rowCount);
        }
    }
}
