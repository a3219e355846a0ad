/*
 * Turns taps on a DateTimeFaceView into launches of alarms, calendar or weather, chosen by where
 * the finger went down. Down records the position and clears the long-press and moved flags, and
 * the long-press and move callbacks set those flags. On up, the start point, end point and both
 * flags go to the tap check, and if it passes, three bands are tested.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class MultiZoneTouchListener extends GestureTouchListener {
   public final DateTimeFaceView clockView;
   public final int width;
   public final int height;
   public final Context launchContext;
   public final Activity activity;

   public MultiZoneTouchListener(DateTimeFaceView clockView, Context context, int width, int height, Context launchContext, Activity activity) {
      super(context);
      this.clockView = clockView;
      this.width = width;
      this.height = height;
      this.launchContext = launchContext;
      this.activity = activity;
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
      // Action 0 is ACTION_DOWN: it clears the state left by the previous gesture, so it must
      // arrive before the matching up.
      case 0:
         this.clockView.downX = event.getX();
         this.clockView.downY = event.getY();
         this.clockView.longPressed = false;
         this.clockView.moved = false;
         break;
      // Action 1 is ACTION_UP; the zone tests use the down position, not the point where the
      // finger lifted.
      case 1:
         float x = event.getX();
         float y = event.getY();
         DateTimeFaceView clockView = this.clockView;
         if(LauncherUtils.isTapGesture(clockView.downX, x, clockView.downY, y, clockView.longPressed, clockView.moved)) {
            float viewHeight = (float)this.height;
            // each zone lies in the left three fifths and is tested on its own
            float downX = this.clockView.downX;
            // Width 500 limits x to between 0 and 300, with both bounds excluded.
            if(downX > 0.0F && downX < (float)(this.width * 3) / 5.0F) {
               float downY = this.clockView.downY;
               // With height 1000 the bands are: alarms 166.7 to 350, calendar 392.9 to 550,
               // weather 750 to 800. They do not overlap, so one tap opens at most one target, and
               // a tap in a gap opens nothing.
               if(downY > viewHeight / 6.0F && downY < viewHeight / 10.0F + viewHeight / 4.0F) {
                  LauncherUtils.openAlarms(this.launchContext);
               }
            }

            downX = this.clockView.downX;
            if(downX > 0.0F && downX < (float)(this.width * 3) / 5.0F) {
               float downY = this.clockView.downY;
               if(downY > viewHeight / 7.0F + viewHeight / 4.0F && downY < viewHeight / 20.0F + viewHeight / 2.0F) {
                  LauncherUtils.openCalendar(this.launchContext, this.activity);
               }
            }

            downX = this.clockView.downX;
            if(downX > 0.0F && downX < (float)(this.width * 3) / 5.0F) {
               float downY = this.clockView.downY;
               float halfHeight = viewHeight / 2.0F;
               if(downY > viewHeight / 4.0F + halfHeight && downY < viewHeight / 10.0F + (viewHeight / 5.0F + halfHeight)) {
                  LauncherUtils.showWeather(this.launchContext);
               }
            }
         }
      }

   }
}
