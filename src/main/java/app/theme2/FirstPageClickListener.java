/*
 * Click handler that sends the ViewPager in the owning HitechThemePage3's config back to page 0,
 * skipping the call when the config holds no pager.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class FirstPageClickListener implements View.OnClickListener {
    public final HitechThemePage3 owner;

    public FirstPageClickListener(HitechThemePage3 owner) {

        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ViewPager viewPager = owner.config.viewPager;
        if(viewPager !=null){
            viewPager.setCurrentItem(0);
        }
    }
}
