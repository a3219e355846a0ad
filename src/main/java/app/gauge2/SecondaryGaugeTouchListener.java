/*
 * Gesture listener for a TricolorRamGauge that keeps press position and flags on the gauge. A
 * press stores downX and downY and clears longPressed and moved, and a long press shows the
 * launcher overlay. A release that LauncherUtils.isTapGesture accepts opens internal storage
 * settings when the press lay strictly inside maxWidth by maxHeight.
 */
package app.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SecondaryGaugeTouchListener extends GestureTouchListener {
   public final float maxWidth;
   public final float maxHeight;
   public final Context context;
   public final TricolorRamGauge gauge;

   /**
    * The superclass receives listenerContext, while context is kept for opening settings; the two
    * may be different objects.
    */
   public SecondaryGaugeTouchListener(TricolorRamGauge gauge, Context listenerContext, float maxWidth, float maxHeight, Context context) {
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
         this.gauge.downX = event.getX();
         this.gauge.downY = event.getY();
         this.gauge.longPressed = false;
         this.gauge.moved = false;
         break;
      case MotionEvent.ACTION_UP:
         float x = event.getX();
         float y = event.getY();
         TricolorRamGauge target = this.gauge;
         if (LauncherUtils.isTapGesture(target.downX, x, this.gauge.downY, y, this.gauge.longPressed, this.gauge.moved)) {
            target = this.gauge;
            // The bounds check uses the press position stored on ACTION_DOWN, with exclusive
            // limits at 0 and at maxWidth and maxHeight.
            if (target.downX > 0.0F && this.gauge.downX < this.maxWidth) {
               target = this.gauge;
               if (target.downY > 0.0F && this.gauge.downY < this.maxHeight) {
                  LauncherUtils.openInternalStorageSettings(this.context);
               }
            }
         }
      }

   }

   @Override
   public final void onLongPressed() {
      this.gauge.longPressed = true;
      Launcher.showOverlay();
   }

   @Override
   public final void refresh() {
      // Sets moved, which the next ACTION_UP passes to isTapGesture.
      this.gauge.moved = true;
   }
}
