package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page switch listener sub class
 */

public final class PageSwitchListener4 implements View.OnClickListener {

    public final ColorfulTilesTheme theme;

    public PageSwitchListener4(ColorfulTilesTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the pager is null; otherwise it jumps to rowCount as read at click
        // time.
        ViewPager pager = theme.settings.viewPager;
        if (pager != null) {
            pager.setCurrentItem(theme.rowCount);
        }
    }
}
