/*
 * Click handler that moves the owning WeatherPageTheme2's ViewPager to the page at index rowCount.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerSwitchListener implements View.OnClickListener {

    public final WeatherPageTheme2 owner;

    public PagerSwitchListener(WeatherPageTheme2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ViewPager vp = owner.config.viewPager;
        if (vp != null) {
            // viewPager and rowCount are read at click time, so changes made after construction
            // take effect.
            vp.setCurrentItem(owner.rowCount);
        }
    }
}
