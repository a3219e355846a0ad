/*
 * Click handler that moves the ViewPager held in holder.config to page holder.pageIndex. A tap
 * does nothing while that config has no ViewPager. The holder is fixed at construction.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class TabClickListenerA implements View.OnClickListener {
    public final OceanTilesTheme holder;

    public TabClickListenerA(OceanTilesTheme holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        OceanTilesTheme holder = this.holder;
        ViewPager viewPager = holder.config.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(holder.pageIndex);
        }
    }
}
