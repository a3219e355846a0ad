/*
 * Click handler that moves the owning WeatherPageTheme's view pager to the page index held in that
 * theme's rowCount field.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerItemClickListener implements View.OnClickListener {
    public final WeatherPageTheme owner;

    public PagerItemClickListener(WeatherPageTheme weatherPageTheme) {
        this.owner = weatherPageTheme;
    }

    @Override
    public final void onClick(View view) {
        WeatherPageTheme weatherPageTheme = this.owner;
        ViewPager viewPager = weatherPageTheme.config.viewPager;
        // The pager comes from the theme's config and may be null; the click then does nothing.
        if (viewPager != null) {
            viewPager.setCurrentItem(weatherPageTheme.rowCount);
        }
    }
}
