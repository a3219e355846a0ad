/*
 * Click handler that switches the theme's ViewPager to the index held in the theme's rowCount
 * field. Either constructor keeps the theme and its ThemeConfig, and onClick reads the viewPager
 * from that config at click time.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.ThemeConfig;

public final class PageClickListener implements View.OnClickListener {
    public final ThemeBase page;
    public final ThemeConfig container;
    
    public PageClickListener(HitechThemePage page) {
        this.page = page;
        this.container = page.settings;
    }

    public PageClickListener(YelliesTilesTheme page) {
        this.page = page;
        this.container = page.config;
    }
        
    public void onClick(View view) {
        ViewPager viewPager = this.container.viewPager;
        // If the config has no pager yet, the click does nothing.
        if (viewPager != null) {
            viewPager.setCurrentItem(this.page.rowCount);
        }
    }
}
