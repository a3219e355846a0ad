/*
 * Click handler that switches the theme's ViewPager to the page index held in its rowCount field.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageTabClickListener3 implements View.OnClickListener {
	public final HitechCircuitTheme holder;

	public PageTabClickListener3(HitechCircuitTheme hitechCircuitTheme) {
		this.holder = hitechCircuitTheme;
	}

	@Override
	public final void onClick(View v) {
        HitechCircuitTheme holder = this.holder;
        ViewPager viewPager = holder.config.viewPager;
        // Without a configured pager the click does nothing.
        if (viewPager != null) {
			viewPager.setCurrentItem(holder.rowCount);
		}
	}
}
