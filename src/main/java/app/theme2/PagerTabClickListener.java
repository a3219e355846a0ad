/*
 * Click handler that moves the theme's ViewPager to the index held in the owning TilesTheme's
 * rowCount, and does nothing when config has no pager.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerTabClickListener implements View.OnClickListener {
    public final TilesTheme owner;

    public PagerTabClickListener(TilesTheme tilesTheme) {
        this.owner = tilesTheme;
    }

    @Override
    public final void onClick(View view) {
        ViewPager pager = owner.config.viewPager;
        if (pager != null) pager.setCurrentItem(owner.rowCount);
    }
}
