package app.theme2;

import android.view.View;

public final class ViewPagerClickListener implements View.OnClickListener {
    public final SideListTheme12 pager;

    public ViewPagerClickListener(SideListTheme12 theme) {
        this.pager=theme;}

    @Override
    public final void onClick(View view) {
        // Jumps to rowCount only when the pager exists and that page is not already showing.
        if (this.pager.themeConfig.viewPager != null && this.pager.themeConfig.viewPager.getCurrentItem() != this.pager.rowCount) {
            this.pager.themeConfig.viewPager.setCurrentItem(this.pager.rowCount);
        }
    }
}
