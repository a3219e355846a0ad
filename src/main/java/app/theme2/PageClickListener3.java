/*
 * On a click, moves the owner's configured ViewPager to the page numbered by the owner's rowCount,
 * and does nothing when no ViewPager has been set.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageClickListener3 implements View.OnClickListener {
    public final RowAppTheme owner;

    public PageClickListener3(RowAppTheme rowAppTheme) {
        this.owner = rowAppTheme;
    }

    @Override
    public final void onClick(View view) {
        RowAppTheme owner = this.owner;
        ViewPager adapter = owner.config.viewPager;
        if (adapter != null) {
            adapter.setCurrentItem(owner.rowCount);
        }
    }
}
