/*
 * Gesture listener for a RamMeter that keeps its tap state on the meter. A press records the
 * position and clears the moved and long-press flags, and a long press shows the launcher overlay.
 * A release that LauncherUtils.isTapGesture accepts opens internal storage settings when the press
 * lay strictly inside the given width and height.
 */
package app.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DialGaugeTouchListener extends GestureTouchListener {
   public final float maxWidth;
   public final float maxHeight;
   public final Context context;
   public final RamMeter gauge;

   /**
    * listenerContext goes to GestureTouchListener, while context is the one used to open settings;
    * maxWidth and maxHeight bound the accepted press position.
    */
   public DialGaugeTouchListener(RamMeter gauge, Context listenerContext, float maxWidth, float maxHeight, Context context) {
      super(listenerContext);
      this.gauge = gauge;
      this.maxWidth = maxWidth;
      this.maxHeight = maxHeight;
      this.context = context;
   }

   @Override
   public final void onPreTouch(View view, MotionEvent event) {
      switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
         this.gauge.touchX = event.getX();
         this.gauge.touchY = event.getY();
         this.gauge.moved = false;
         this.gauge.longPressed = false;
         break;
      case MotionEvent.ACTION_UP:
         float x = event.getX();
         float y = event.getY();
         RamMeter meter = this.gauge;
         if (LauncherUtils.isTapGesture(meter.touchX, x, meter.touchY, y, this.gauge.longPressed, this.gauge.moved)) {
            meter = this.gauge;
            // Tests the stored press position, not the release, against the open ranges (0,
            // maxWidth) and (0, maxHeight).
            if (meter.touchX > 0.0F && this.gauge.touchX < this.maxWidth) {
               meter = this.gauge;
               if (meter.touchY > 0.0F && this.gauge.touchY < this.maxHeight) {
                  LauncherUtils.openInternalStorageSettings(this.context);
               }
            }
         }
      }

   }

   @Override
   public final void refresh() {
      // Sets moved, which the next ACTION_UP passes to isTapGesture.
      this.gauge.moved = true;
   }

   @Override
   public final void onLongPressed() {
      this.gauge.longPressed = true;
      Launcher.showOverlay();
   }
}
