/*
 * Touch handler for a BatteryIcon that stores the gesture state on the owner itself. A down event
 * records the start point and clears the long-press and moved flags. A long press sets the flag
 * and shows the launcher overlay. An up event opens the power usage screen when isTapGesture
 * accepts the gesture and the start point is inside the view's upper half.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class BatteryIconTapListener extends GestureTouchListener {
   public final BatteryIcon owner;
   public final float maxWidth;
   public final float maxHeight;
   public final Context context;

   public BatteryIconTapListener(BatteryIcon owner, Context listenerContext, float maxWidth, float maxHeight, Context context) {
      super(listenerContext);
      this.owner = owner;
      this.maxWidth = maxWidth;
      this.maxHeight = maxHeight;
      this.context = context;
   }

   @Override
   public final void onLongPressed() {
      owner.longPressed = true;
      Launcher.showOverlay();
   }

   /**
    * Sets the owner's moved flag, which is passed to isTapGesture on the next up event.
    */
   @Override
   public final void refresh() {
      owner.moved = true;
   }

   @Override
   public final void onPreTouch(View view, MotionEvent event) {
      switch(event.getAction()) {
      // Action 0 is ACTION_DOWN and action 1 is ACTION_UP. Any other action is ignored.
      case 0:
         owner.touchX = event.getX();
         owner.touchY = event.getY();
         owner.longPressed = false;
         owner.moved = false;
         break;
      case 1:
         // Only the start point is checked against the bounds. The release point is used only by
         // isTapGesture.
         float x = event.getX();
         float y = event.getY();
         // Only taps in the upper half of the view open the power usage screen
         if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.longPressed, owner.moved) && owner.touchX > 0.0F && owner.touchX < maxWidth && owner.touchY > 0.0F && owner.touchY < maxHeight / 2.0F) {
            LauncherUtils.openPowerUsage(context);
         }
      }

   }
}
