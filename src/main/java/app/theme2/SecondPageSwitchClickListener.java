/*
 * Click handler that moves the WeatherPage owner's ViewPager to the page index in its rowCount. It
 * does nothing when the config holds no pager.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class SecondPageSwitchClickListener implements View.OnClickListener
{
    public final WeatherPage owner;

    public SecondPageSwitchClickListener(final WeatherPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final ViewPager pager = this.owner.config.viewPager;
        if (pager != null) {
            pager.setCurrentItem(this.owner.rowCount);
        }
    }
}
