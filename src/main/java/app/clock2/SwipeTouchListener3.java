/*
 * Opens alarms when a PathTimeView2 is tapped anywhere within the given size. Down stores the
 * position and clears the flags, and the long-press and move callbacks set them. On up, both
 * points and both flags go to the tap check before the down point is tested.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SwipeTouchListener3 extends GestureTouchListener {
   public final PathTimeView2 clockView;
   public final int width;
   public final int height;
   public final Context launchContext;

   public SwipeTouchListener3(PathTimeView2 clockView, Context context, int width, int height, Context launchContext) {
      super(context);
      this.clockView = clockView;
      this.width = width;
      this.height = height;
      this.launchContext = launchContext;
   }

   @Override
   public final void onLongPressed() {
      this.clockView.longPressed = true;
      Launcher.showOverlay();
   }

   @Override
   public final void refresh() {
      this.clockView.moved = true;
   }

   @Override
   public final void onPreTouch(View view, MotionEvent event) {
      switch(event.getAction()) {
      // ACTION_DOWN (0) resets the state left by the previous gesture.
      case 0:
         this.clockView.downX = event.getX();
         this.clockView.downY = event.getY();
         this.clockView.longPressed = false;
         this.clockView.moved = false;
         break;
      // ACTION_UP (1); any other action does nothing here.
      case 1:
         float x = event.getX();
         float y = event.getY();
         PathTimeView2 clockView = this.clockView;
         if(LauncherUtils.isTapGesture(clockView.downX, x, clockView.downY, y, clockView.longPressed, clockView.moved)) {
            float downX = this.clockView.downX;
            // The bounds are strict: a down point at exactly x 0 or x width opens nothing.
            if(downX > 0.0F && downX < (float)this.width) {
               float downY = this.clockView.downY;
               if(downY > 0.0F && downY < (float)this.height) {
                  LauncherUtils.openAlarms(this.launchContext);
               }
            }
         }
      }

   }
}
