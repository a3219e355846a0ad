/*
 * Click handler that moves the ViewPager held in the owning SkyBlueTilesTheme's config to the page
 * index stored in the owner's rowCount, and does nothing when no pager is set.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class CurrentPageClickListener implements View.OnClickListener {
    public final SkyBlueTilesTheme owner;

    public CurrentPageClickListener(SkyBlueTilesTheme owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SkyBlueTilesTheme pageOwner = this.owner;
        ViewPager viewPager = pageOwner.config.viewPager;
        if(viewPager !=null){
            viewPager.setCurrentItem(pageOwner.rowCount);
        }
    }
}
