/*
 * Handles a click by moving the theme's ViewPager to the page index held in the theme's rowCount
 * field, ignoring the clicked view.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageClickListener7 implements View.OnClickListener {
    public final GradientTilesTheme2 theme;

    public PageClickListener7(GradientTilesTheme2 gradientTilesTheme2) {
        this.theme = gradientTilesTheme2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GradientTilesTheme2 gradientTilesTheme2 = this.theme;
        ViewPager viewPager = gradientTilesTheme2.config.viewPager;
        // The pager is read from the config at click time, so a pager set later is used; while it
        // is null, clicks do nothing.
        if (viewPager != null) {
            viewPager.setCurrentItem(gradientTilesTheme2.rowCount);
        }
    }
}
