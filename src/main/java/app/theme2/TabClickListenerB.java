package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class TabClickListenerB implements View.OnClickListener {

    public final RadishTilesTheme holder;

    public TabClickListenerB(RadishTilesTheme holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        RadishTilesTheme holder = this.holder;
        // A tap jumps to holder.rowCount; nothing happens while holder.config has no ViewPager.
        ViewPager viewPager = holder.config.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(holder.rowCount);
        }
    }
}
