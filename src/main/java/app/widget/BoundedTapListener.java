/*
 * Turns touches on a MemoryBarView into one tap action. A down event records the position and
 * clears the pressed and dragged flags on the shared view state, and the long-press and refresh
 * callbacks set those flags. An up event opens the internal-storage settings only when
 * LauncherUtils.isTapGesture accepts the movement and flags, and the down position lies inside an
 * inset box on the view's left half.
 */
package app.widget;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class BoundedTapListener extends GestureTouchListener {
   public final MemoryBarView state;
   public final int width;
   public final int height;

   public BoundedTapListener(MemoryBarView state, Context context, int width, int height) {
      super(context);
      this.state = state;
      this.width = width;
      this.height = height;
   }

   @Override
   public final void onLongPressed() {
      this.state.pressed = true;
      Launcher.showOverlay();
   }

   @Override
   public final void refresh() {
      this.state.dragged = true;
   }

   @Override
   public final void onPreTouch(View view, MotionEvent event) {
      int touchAction = event.getAction();
      switch(touchAction) {
        // 0 is MotionEvent.ACTION_DOWN; state.touchY receives the x coordinate and state.touchX
        // the y, and the up branch passes them to isTapGesture in that same pairing; any other
        // action value is ignored.
        case 0:
           this.state.touchY = event.getX();
           this.state.touchX = event.getY();
           this.state.pressed = false;
           this.state.dragged = false;
           break;
        case 1:
           float touchY = event.getX();
           float touchX = event.getY();
           if (LauncherUtils.isTapGesture(this.state.touchY, touchY, this.state.touchX, touchX, this.state.pressed, this.state.dragged)) {
              // The box test uses the down position, not the up one: with width 400, height 200
              // and doubleUnit 20, x must lie in (20, 200) and y in (20, 180).
              if (this.state.touchY > (float)this.state.doubleUnit && this.state.touchY < (float)this.width / 2.0F && this.state.touchX > (float)this.state.doubleUnit && this.state.touchX < (float)(this.height - this.state.doubleUnit)) {
                 LauncherUtils.openInternalStorageSettings(this.state.context);
              }
           }
      }
   }
}
