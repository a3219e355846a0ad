/*
 * Click handler that shows the page's weather panel when it exists and is GONE; a null, INVISIBLE
 * or already visible panel is left as it is.
 */
package app.theme2;

import android.view.View;

public final class MenuClickListener2 implements View.OnClickListener {
   public final SideDockPage page;

   public MenuClickListener2(SideDockPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View view) {
      View weatherPanel = this.page.weatherPanel;
      if (weatherPanel != null && weatherPanel.getVisibility() == View.GONE) {
         this.page.weatherPanel.setVisibility(View.VISIBLE);
      }
   }
}
