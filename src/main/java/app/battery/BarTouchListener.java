/*
 * Turns touches on a CircleBatteryView into a long press, which shows the launcher overlay, or a
 * tap, which opens the power-usage screen. The gesture state lives in the owner's fields, so
 * ACTION_DOWN has to reset it before ACTION_UP reads it.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap and long-press handling for CircleBatteryView. It keeps the press point in touchX and
 * touchY.
 */
public final class BarTouchListener extends GestureTouchListener {
   public final CircleBatteryView owner;
   public final int width;
   public final int height;

   @Override
   public final void onLongPressed() {
      this.owner.wasLongPressed = true;
      Launcher.showOverlay();
   }

   @Override
   public final void refresh() {
      // Marks the gesture as moved, and this flag is passed to isTapGesture on release.
      this.owner.moved = true;
   }

   @Override
   public final void onPreTouch(View v, MotionEvent event) {
      switch(event.getAction()) {
      // ACTION_DOWN clears both flags so that a long press or movement from the last gesture
      // cannot block this tap.
      case 0:
         this.owner.touchX = event.getX();
         this.owner.touchY = event.getY();
         this.owner.wasLongPressed = false;
         this.owner.moved = false;
         break;
      case 1:
         float endX = event.getX();
         float endY = event.getY();
         // The bounds are tested on the press point, not the release point: with width 350 a tap
         // counts only for 35 < touchX < 315.
         if (LauncherUtils.isTapGesture(this.owner.touchX, endX, this.owner.touchY, endY, this.owner.wasLongPressed, this.owner.moved) && this.owner.touchX > (float)this.width / (float)10 && this.owner.touchX < this.width * 9 / (float)10 && this.owner.touchY > 0.0F && this.owner.touchY < (float)this.height) {
            LauncherUtils.openPowerUsage(this.owner.context);
         }
      }

   }

   public BarTouchListener(CircleBatteryView owner, Context context, int width, int height) {
      super(context);
      this.owner = owner;
      this.width = width;
      this.height = height;
   }
}
