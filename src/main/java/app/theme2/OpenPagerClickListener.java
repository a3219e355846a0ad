package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the owner's pager to its rowCount; does nothing while config.pager is null.
 */
public final class OpenPagerClickListener implements View.OnClickListener {
    public final SideAppListLayout owner;
    public OpenPagerClickListener(SideAppListLayout owner) { this.owner = owner; }
    @Override public void onClick(View v) {
        ViewPager pager = owner.config.viewPager;
        if(pager!=null){pager.setCurrentItem(owner.rowCount);}
    }
}
