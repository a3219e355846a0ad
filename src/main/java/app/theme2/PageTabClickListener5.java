/*
 * Click handler that moves the owning BlueTilesTheme's view pager to the page whose index equals
 * the theme's rowCount; if config holds no pager, the click does nothing.
 */
package app.theme2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageTabClickListener5 implements View.OnClickListener {
  public final BlueTilesTheme owner;

  public PageTabClickListener5(BlueTilesTheme blueTilesTheme) {
    this.owner = blueTilesTheme;
  }

  @Override
  public final void onClick(View view) {
    BlueTilesTheme blueTilesTheme = this.owner;
    ViewPager viewPager = blueTilesTheme.config.viewPager;
    if (viewPager != null) {
      viewPager.setCurrentItem(blueTilesTheme.rowCount);
    }
  }
}
