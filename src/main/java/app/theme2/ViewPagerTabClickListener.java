/*
 * Click handler that moves the owning HitechTheme5's view pager to the page whose index equals
 * that theme's rowCount, and does nothing if config has no pager.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerTabClickListener implements View.OnClickListener {
  public final HitechTheme5 owner;

  public ViewPagerTabClickListener(HitechTheme5 hitechTheme5) {
    this.owner = hitechTheme5;
  }

  @Override
  public final void onClick(View view) {
    HitechTheme5 hitechTheme5 = this.owner;
    ViewPager viewPager = hitechTheme5.config.viewPager;
    if (viewPager != null) {
      viewPager.setCurrentItem(hitechTheme5.rowCount);
    }
  }
}
