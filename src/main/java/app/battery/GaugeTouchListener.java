package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap and long-press handling for BatteryGaugeView4. It uses the owner's touchX and touchY to
 * hold the press point, and longPressed and moved to hold the gesture flags.
 */
public final class GaugeTouchListener extends GestureTouchListener {
   public final BatteryGaugeView4 owner;
   public final float width;
   public final float height;

   @Override
   public final void onLongPressed() {
      this.owner.longPressed = true;
      Launcher.showOverlay();
   }

   @Override
   public final void refresh() {
      this.owner.moved = true;
   }

   @Override
   public final void onPreTouch(View v, MotionEvent event) {
      switch(event.getAction()) {
      // ACTION_DOWN stores the start x in touchX and the start y in touchY, and clears both
      // flags.
      case 0:
         this.owner.touchX = event.getX();
         this.owner.touchY = event.getY();
         this.owner.longPressed = false;
         this.owner.moved = false;
         break;
      // A plain tap opens power usage only if it started within the middle half of the height. Any
      // x inside the width counts.
      case 1:
         float endX = event.getX();
         float endY = event.getY();
         if (LauncherUtils.isTapGesture(this.owner.touchX, endX, this.owner.touchY, endY, this.owner.longPressed, this.owner.moved) && this.owner.touchX > 0.0F && this.owner.touchX < this.width && this.owner.touchY > this.height / (float)4 && this.owner.touchY < this.height - this.height / (float)4) {
            LauncherUtils.openPowerUsage(this.owner.context);
         }
      }

   }

   public GaugeTouchListener(BatteryGaugeView4 owner, Context context, float width, float height) {
      super(context);
      this.owner = owner;
      this.width = width;
      this.height = height;
   }
}
