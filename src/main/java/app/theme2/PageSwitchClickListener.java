/*
 * Click handler that moves the owning WonderfulTilesTheme's view pager to page rowCount, and does
 * nothing while that pager is null.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageSwitchClickListener implements View.OnClickListener {
    public final WonderfulTilesTheme owner;

    public PageSwitchClickListener(WonderfulTilesTheme theme) {
        this.owner = theme;
    }

    @Override
    public void onClick(View v) {
        ViewPager viewPager = this.owner.config.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(this.owner.rowCount);
        }
    }
}
