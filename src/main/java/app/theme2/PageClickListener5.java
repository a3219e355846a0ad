/*
 * Click handler that moves its page's ViewPager to the item given by that page's rowCount, and
 * does nothing when no pager is set.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageClickListener5 implements View.OnClickListener {
	public final AppDrawerPage owner;

	public PageClickListener5(AppDrawerPage page) {
		this.owner = page;
	}

	@Override
	public final void onClick(View view) {
		ViewPager pager = this.owner.config.viewPager;
		if (pager != null) {
			pager.setCurrentItem(this.owner.rowCount);
		}

	}
}
