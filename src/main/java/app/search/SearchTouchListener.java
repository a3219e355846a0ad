/*
 * Turns touches on a SearchBarView into actions by keeping gesture state in the bar's public
 * fields. A press records the start point and clears the tapped and cancelled flags. A long press
 * sets tapped and shows the launcher overlay, and refresh sets cancelled. On release,
 * LauncherUtils.isTapGesture judges the start point, end point and both flags, and
 * LauncherUtils.openApp launches the search app when the gesture qualifies.
 */
package app.search;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

public final class SearchTouchListener extends GestureTouchListener {
   public final int width;
   public final int height;
   public final SearchBarView searchBarView;

   public SearchTouchListener(SearchBarView searchBarView, Context context, int width, int height) {
      super(context);
      this.searchBarView = searchBarView;
      this.width = width;
      this.height = height;
   }

   @Override
   public final void onLongPressed() {
      this.searchBarView.tapped = true;
      Launcher.showOverlay();
   }

   @Override
   public final void refresh() {
      this.searchBarView.cancelled = true;
   }

   @Override
   public final void onPreTouch(View view, MotionEvent event) {
      switch(event.getAction()) {
      // Case 0 is MotionEvent.ACTION_DOWN and case 1 is ACTION_UP; every other action is ignored.
      case 0:
         this.searchBarView.touchX = event.getX();
         this.searchBarView.touchY = event.getY();
         this.searchBarView.tapped = false;
         this.searchBarView.cancelled = false;
         return;
      case 1:
         float x = event.getX();
         float y = event.getY();
         SearchBarView bar = this.searchBarView;
         if(LauncherUtils.isTapGesture(bar.touchX, x, bar.touchY, y, bar.tapped, bar.cancelled)) {
            bar = this.searchBarView;
            // Only a tap that started inside the bar opens the search app
            if(bar.touchX > 0.0F && bar.touchX < (float)this.width && bar.touchY > 0.0F && bar.touchY < (float)this.height) {
               // The bounds above are exclusive, so a press starting exactly on an edge such as x
               // 0 does not count. The target is a ThemeInfo holding only a component name, with
               // enabled set to false.
               ThemeInfo appInfo = new ThemeInfo();
               appInfo.componentName = "com.google.android.googlequicksearchbox";
               appInfo.enabled = false;
               bar = this.searchBarView;
               LauncherUtils.openApp(bar.context, bar.activity, appInfo, null);
               return;
            }
         }
      default:
      }
   }
}
