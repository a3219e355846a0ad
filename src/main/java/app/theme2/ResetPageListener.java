/*
 * Handles a click by moving the HitechTheme4 config's ViewPager back to page 0. The pager is
 * looked up on each click, and a null pager makes the click do nothing.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ResetPageListener implements View.OnClickListener {
    public final HitechTheme4 theme;

    public ResetPageListener(HitechTheme4 hitechTheme4) {
        this.theme = hitechTheme4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewPager viewPager = this.theme.config.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }
}
