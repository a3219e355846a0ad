/*
 * Click handler that returns the owner theme's ViewPager to page 0 and does nothing while the
 * config holds no pager.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ResetPageClickListener implements View.OnClickListener
{
    public final HitechTheme5 owner;

    public ResetPageClickListener(HitechTheme5 hitechTheme5) {
        this.owner = hitechTheme5;
    }
    
    @Override
    public final void onClick(View view) {
        ViewPager viewPager = this.owner.config.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }
}
