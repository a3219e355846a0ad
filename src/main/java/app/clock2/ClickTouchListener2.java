/*
 * Touch handler for a TextPathClockView. A short tap that starts inside the rectangle from the
 * origin to maxWidth × maxHeight opens the alarms, and a long press shows the launcher overlay.
 * Gesture state lives in the view's public fields: ACTION_DOWN records the start point and clears
 * isPressed and isActive, onLongPressed and refresh set them, and ACTION_UP passes them to
 * LauncherUtils.isTapGesture.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ClickTouchListener2 extends GestureTouchListener {
  public final float maxWidth;
  public final float maxHeight;
  public final Context context;
  public final TextPathClockView state;

  /**
   * The first context goes to the superclass. context2 is the one stored and used to open the
   * alarms.
   */
  public ClickTouchListener2(TextPathClockView state, Context context, final float maxWidth, final float maxHeight,
               Context context2) {
    super(context);
    this.state = state;
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
    this.context = context2;
  }

  @Override
  public final void onLongPressed() {
    state.isPressed = true;
    Launcher.showOverlay();
  }

  @Override
  public final void refresh() {
    state.isActive = true;
  }

  @Override
  public final void onPreTouch(View view, MotionEvent evt) {
    switch (evt.getAction()) {
      case MotionEvent.ACTION_DOWN:
        state.touchX = evt.getX();
        state.touchY = evt.getY();
        state.isPressed = false;
        state.isActive = false;
        break;
      case MotionEvent.ACTION_UP: {
        float lastX = evt.getX();
        float lastY = evt.getY();
        if (LauncherUtils.isTapGesture(state.touchX, lastX, state.touchY, lastY, state.isPressed, state.isActive)) {
          // Bounds are exclusive and test the start point; the release point only feeds
          // isTapGesture.
          if (state.touchX > 0 && state.touchX < maxWidth) {
            if (state.touchY > 0 && state.touchY < maxHeight) {
              LauncherUtils.openAlarms(context);
            }
          }
        }
        break;
      }
    }
  }
}
