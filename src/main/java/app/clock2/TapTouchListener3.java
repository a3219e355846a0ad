/*
 * Opens alarms when a HourMinuteView2 is tapped in its upper three quarters. Down stores the
 * position and clears the long-press and moved flags, which the long-press and move callbacks set.
 * On up, both points and both flags go to the tap check, and then the down point is tested.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapTouchListener3 extends GestureTouchListener {
   public final HourMinuteView2 clockView;
   public final int width;
   public final int height;

   public TapTouchListener3(HourMinuteView2 clockView, Context context, int width, int height) {
      super(context);
      this.clockView = clockView;
      this.width = width;
      this.height = height;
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
      case 0:
         this.clockView.downX = event.getX();
         this.clockView.downY = event.getY();
         this.clockView.longPressed = false;
         this.clockView.moved = false;
         break;
      case 1:
         float x = event.getX();
         float y = event.getY();
         HourMinuteView2 clockView = this.clockView;
         if(LauncherUtils.isTapGesture(clockView.downX, x, clockView.downY, y, clockView.longPressed, clockView.moved)) {
            float downX = this.clockView.downX;
            // A down point outside the open range 0 to width ends the handling without a launch.
            if(downX <= 0.0F || downX >= (float)this.width) {
               return;
            }

            float downY = this.clockView.downY;
            // Height 400 accepts a down y strictly between 0 and 300; taps in the bottom quarter
            // open nothing.
            if(downY <= 0.0F || downY >= (float)(this.height * 3) / 4.0F) {
               return;
            }

            // Launches with the view's own context rather than the one given to this listener.
            LauncherUtils.openAlarms(this.clockView.context);
         }
      }

   }
}
