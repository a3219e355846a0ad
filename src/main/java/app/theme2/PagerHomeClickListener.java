/*
 * On a click, moves the view pager held in the given WeatherPageTheme's config back to its first
 * page, index 0.
 */
package app.theme2;

import android.view.View;

public final class PagerHomeClickListener implements View.OnClickListener {

    public final WeatherPageTheme weatherPageTheme;

    public PagerHomeClickListener(final WeatherPageTheme weatherPageTheme) {
        this.weatherPageTheme = weatherPageTheme;
    }

    @Override
    public final void onClick(final View view) {
        this.weatherPageTheme.config.viewPager.setCurrentItem(0);
    }
}
