/*
 * Maps a tap on a StorageBarView2 to opening the internal-storage settings. A down event stores
 * the position and clears pressed and moved on the view, and the long-press and refresh callbacks
 * set those flags. An up event asks LauncherUtils.isTapGesture whether the movement and flags
 * still count as a tap.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapActionListener extends GestureTouchListener {
   public final StorageBarView2 state;
   public final int width;
   public final int height;

   public TapActionListener(StorageBarView2 state, Context context, int width, int height) {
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
      this.state.moved = true;
   }

   @Override
   public final void onPreTouch(View view, MotionEvent event) {
      int touchAction = event.getAction();
      switch(touchAction) {
        // 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; any other action value is ignored.
        case 0:
           this.state.touchX = event.getX();
           this.state.touchY = event.getY();
           this.state.pressed = false;
           this.state.moved = false;
           break;
        case 1:
           float touchX = event.getX();
           float touchY = event.getY();
           if (LauncherUtils.isTapGesture(this.state.touchX, touchX, this.state.touchY, touchY, this.state.pressed, this.state.moved)) {
              // The whole view counts: the down position must lie strictly inside (0, width) by
              // (0, height), so a touch on an edge is rejected.
              if (this.state.touchX > 0.0F && this.state.touchX < (float)this.width && this.state.touchY > 0.0F && this.state.touchY < (float)this.height) {
                 LauncherUtils.openInternalStorageSettings(this.state.context);
              }
           }
      }
   }
}
