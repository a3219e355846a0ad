/*
 * Click handler that moves the host theme's view pager to its second page, index 1, and does
 * nothing while that pager is null.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageSwitchListener2 implements View.OnClickListener {

    public final CircularProgressTheme8 host;

    public PageSwitchListener2(CircularProgressTheme8 host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ViewPager pager = host.config.viewPager;
        if (pager != null) {
            pager.setCurrentItem(1);
        }
    }
}
