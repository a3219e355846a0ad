package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Jumps the pager to the owner's rowCount page, read at click time; does nothing without a pager.
 */
public final class CurrentPageClickListener implements View.OnClickListener {
    public final PagerPageOwner owner;

    public CurrentPageClickListener(PagerPageOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PagerPageOwner pageOwner = this.owner;
        ViewPager viewPager = pageOwner.themeConfig.viewPager;
        if(viewPager !=null){
            viewPager.setCurrentItem(pageOwner.rowCount);
        }
    }
}
