/*
 * Click handler that moves the host theme's ViewPager, when config holds one, to the page index
 * stored in host.rowCount.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageClickListener6 implements View.OnClickListener {
    public final GradientTilesTheme host;

    public PageClickListener6(GradientTilesTheme theme) {
        this.host = theme;
    }

    @Override
    public void onClick(View v) {
        ViewPager pager = host.config.viewPager;
        if (pager != null) pager.setCurrentItem(host.rowCount);
    }
}
