/*
 * Touch handler for a DateStripView2 that follows the same pattern as the other calendar
 * listeners. ACTION_DOWN records the start point and clears the flags on the strip view, and long
 * presses and moves set them. ACTION_UP opens the calendar through the strip's context and
 * activity.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the calendar when a tap starts inside the date strip.
 */
public final class SlotTouchListener2 extends GestureTouchListener {
   public final DateStripView2 stripView;
   public final int width;
   public final int height;

   public SlotTouchListener2(final DateStripView2 stripView, final Context context, final int width, final int height) {
      super(context);
      this.stripView = stripView;
      this.width = width;
      this.height = height;
   }

   @Override
   public final void onLongPressed() {
      // Setting longPressed here means the flag handed to isTapGesture on lift carries the long
      // press; the overlay is shown at once.
      this.stripView.longPressed = true;
      Launcher.showOverlay();
   }

   @Override
   public final void refresh() {
      this.stripView.moved = true;
   }

   @Override
   public final void onPreTouch(View view, MotionEvent event) {
      int action = event.getAction();
      if(action != MotionEvent.ACTION_DOWN) {
         if(action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            DateStripView2 strip = this.stripView;
            if(LauncherUtils.isTapGesture(strip.touchX, x, strip.touchY, y, strip.longPressed, strip.moved)) {
               float touchX = strip.touchX;
               // The region is the whole box given to the constructor, checked against where the
               // touch began, not where it ended.
               if(touchX > 0.0F && touchX < this.width) {
                  float touchY = strip.touchY;
                  if(touchY > 0.0F && touchY < this.height) {
                     LauncherUtils.openCalendar(strip.context, strip.activity);
                  }
               }
            }
         }

      } else {
         this.stripView.touchX = event.getX();
         this.stripView.touchY = event.getY();
         this.stripView.longPressed = false;
         this.stripView.moved = false;
      }
   }
}
