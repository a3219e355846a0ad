/*
 * Click handler that moves the owning PurpleTilesTheme's ViewPager to the page at its rowCount,
 * doing nothing when no pager is set.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageClickListener8 implements View.OnClickListener {
    public final PurpleTilesTheme owner;

    public PageClickListener8(PurpleTilesTheme owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ViewPager pager = owner.config.viewPager;
        if(pager != null){
            pager.setCurrentItem(owner.rowCount);
        }
    }
}
