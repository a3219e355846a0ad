/*
 * Click listener that moves the SkyTilesTheme's ViewPager to the page index in rowCount. It reads
 * the pager at click time and ignores clicks while it is null.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class SecondaryPageSwitchListener implements View.OnClickListener {
    public final SkyTilesTheme theme;

    public SecondaryPageSwitchListener(SkyTilesTheme hitech1Theme2) {
        this.theme = hitech1Theme2;
    }

    @Override
    public void onClick(View v) {
        ViewPager viewPager = this.theme.config.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(this.theme.rowCount);
        }
    }
}
