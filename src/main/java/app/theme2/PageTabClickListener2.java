/*
 * When the theme's config holds a view pager, a click switches it to the page indexed by the
 * theme's rowCount.
 */
package app.theme2;

import android.view.View;

public final class PageTabClickListener2 implements View.OnClickListener {
   public final GrayishTilesTheme state;

   public PageTabClickListener2(GrayishTilesTheme state) {
      this.state = state;
   }

   @Override
   public final void onClick(View view) {
      if (this.state.config.viewPager != null) {
         this.state.config.viewPager.setCurrentItem(this.state.rowCount);
      }
   }
}
