package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageClickListener implements View.OnClickListener {
    public final ThemeHolder page;
    
    public PageClickListener(ThemeHolder page) {
        this.page = page;
    }
        
    /**
     * Moves the pager to this holder's page index. Does nothing while the holder's container has
     * no pager.
     */
    public void onClick(View view) {
        ViewPager viewPager = this.page.container.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(this.page.pageIndex);
        }
    }
}
