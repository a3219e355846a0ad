/*
 * Touch handler for a BarClockView. A tap that starts in the central half of the view on both axes
 * opens the alarms using the view's own context, and a long press shows the overlay. The start
 * point and the longPressed and scrolled flags live in the view's fields and are cleared on
 * ACTION_DOWN.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ShortcutTouchListener2 extends GestureTouchListener {
  public final int width;
  public final int height;
  public final BarClockView state;

  public ShortcutTouchListener2(BarClockView state, Context context, int width, int height) {
    super(context);
    this.state = state;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void onLongPressed() {
    state.longPressed = true;
    Launcher.showOverlay();
  }

  @Override
  public final void refresh() {
    state.scrolled = true;
  }

  @Override
  public final void onPreTouch(final View view, MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        state.touchX = ev.getX();
        state.touchY = ev.getY();
        state.longPressed = false;
        state.scrolled = false;
        break;
      case MotionEvent.ACTION_UP: {
        float lastX = ev.getX();
        float lastY = ev.getY();
        if (LauncherUtils.isTapGesture(state.touchX, lastX, state.touchY, lastY, state.longPressed, state.scrolled)) {
          // The shifts divide by 4 and truncate, and width * 3 is computed before the shift. For
          // example, width 1000 accepts touchX strictly between 250 and 750.
          if (state.touchX > (width >> 2) && state.touchX < (width * 3 >> 2)) {
            if (state.touchY > (height >> 2) && state.touchY < (height * 3 >> 2)) {
              LauncherUtils.openAlarms(state.context);
            }
          }
        }
        break;
      }
    }
  }
}
