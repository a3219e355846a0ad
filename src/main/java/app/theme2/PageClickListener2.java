package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageClickListener2 implements View.OnClickListener {
    public final ThemePageHost page;

    public PageClickListener2(ThemePageHost page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Reads the host's pager and currentPage on every click; does nothing while the pager is
        // null.
        ViewPager pager = page.settings.pager;
        if (pager != null) {
            pager.setCurrentItem(page.currentPage);
        }
    }
}
