/*
 * Touch handler for a BatteryCapacityView that stores the gesture state on the owner. A down event
 * records the start point and clears the flags. A long press sets its flag and shows the launcher
 * overlay. The moved flag is set through refresh. An up event opens the power usage screen from
 * the owner's context when the gesture qualifies as a tap.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class BatteryTapListener extends GestureTouchListener {
   public final BatteryCapacityView owner;
   public final float maxWidth;
   public final float maxHeight;

   public BatteryTapListener(BatteryCapacityView owner, Context context, float maxWidth, float maxHeight) {
      super(context);
      this.owner = owner;
      this.maxWidth = maxWidth;
      this.maxHeight = maxHeight;
   }

   @Override
   public final void onLongPressed() {
      owner.longPressed = true;
      Launcher.showOverlay();
   }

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
         // With maxHeight 200, a tap counts only if touchY started strictly between 50 and 150 and
         // touchX strictly between 0 and maxWidth. The release point only feeds isTapGesture.
         float x = event.getX();
         float y = event.getY();
         // Only taps in the middle half of the view height open the power usage screen
         if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.longPressed, owner.moved) && owner.touchX > 0.0F && owner.touchX < maxWidth &&  owner.touchY > maxHeight / 4.0F && owner.touchY < maxHeight - maxHeight / 4.0F) {
        	 LauncherUtils.openPowerUsage(owner.context);
         }
      }

   }
}
