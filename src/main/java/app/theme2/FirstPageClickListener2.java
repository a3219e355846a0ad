/*
 * Click handler that sends the owning theme layout's view pager straight back to its first page,
 * index 0, whichever view was tapped.
 */
package app.theme2;

import android.view.View;

public final class FirstPageClickListener2 implements View.OnClickListener {
  public final HitechThemeLayout3 owner;

  public FirstPageClickListener2(HitechThemeLayout3 hitechThemeLayout3) {
    this.owner = hitechThemeLayout3;
  }

  @Override
  public final void onClick(View view) {
    HitechThemeLayout3 hitechThemeLayout3 = this.owner;
    hitechThemeLayout3.config.viewPager.setCurrentItem(0);
  }
}
