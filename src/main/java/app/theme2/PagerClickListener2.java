package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerClickListener2 implements View.OnClickListener {

    public final HitechCircuitPage owner;

	public PagerClickListener2(HitechCircuitPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The pager and rowCount are read at click time; nothing happens without a ViewPager.
        ViewPager pager = owner.config.viewPager;
        if (pager != null) {
            pager.setCurrentItem(owner.rowCount);
        }
    }
}
