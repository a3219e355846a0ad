package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageSwitchListener3 implements View.OnClickListener {
    public final HomeScreen owner;

    public PageSwitchListener3(HomeScreen home) {
        this.owner = home;
    }

    @Override
    public void onClick(View v) {
        // Moves the owner's pager to rowCount; does nothing while no pager is set.
        ViewPager viewPager = owner.config.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(owner.rowCount);
        }
    }
}
