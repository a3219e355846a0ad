/*
 * Click handler that moves the owning CircularThemeLayout's view pager to the page index held in
 * its rowCount field.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerTabClickListener2 implements View.OnClickListener {
    public final CircularThemeLayout owner;

    public PagerTabClickListener2(CircularThemeLayout layout) {
        this.owner = layout;
    }

    @Override
    public final void onClick(View view) {
        CircularThemeLayout layout = this.owner;
        ViewPager pager = layout.config.viewPager;
        // The config's pager may be null, in which case the click is ignored.
        if (pager != null) {
            pager.setCurrentItem(layout.rowCount);
        }
    }
}
