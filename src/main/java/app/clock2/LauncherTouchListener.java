/*
 * Touch handler for a SecondsClockView: a tap opens the alarms and a long press shows the launcher
 * overlay. The view's isAttached and isRunning fields act as the long-press and refresh flags.
 * ACTION_DOWN clears them and records downX and downY, the callbacks set them, and ACTION_UP hands
 * all of them to LauncherUtils.isTapGesture.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class LauncherTouchListener extends GestureTouchListener {
  public final SecondsClockView state;
  public final int width;
  public final int height;
  public final Context context;

  /**
   * The first context goes to the superclass; context2 is stored and used to open the alarms.
   */
  public LauncherTouchListener(SecondsClockView state, Context context, int width, int height, Context context2) {
    super(context);
    this.state = state;
    this.width = width;
    this.height = height;
    this.context = context2;
  }

  @Override
  public final void onLongPressed() {
    state.isAttached = true;
    Launcher.showOverlay();
  }

  @Override
  public final void refresh() {
    state.isRunning = true;
  }

  @Override
  public final void onPreTouch(View v, MotionEvent evt) {
    switch (evt.getAction()) {
      case MotionEvent.ACTION_DOWN:
        state.downX = evt.getX();
        state.downY = evt.getY();
        state.isAttached = false;
        state.isRunning = false;
        break;
      case MotionEvent.ACTION_UP: {
        float curX = evt.getX();
        float curY = evt.getY();
        if (LauncherUtils.isTapGesture(state.downX, curX, state.downY, curY, state.isAttached, state.isRunning)) {
          // Only taps starting past the first quarter of width and more than textSize from top and
          // bottom open the alarms; for example, width 1000 needs downX above 250.
          if (state.downX > width / 4f && state.downX < width) {
              // The vertical band uses the view's textSize as read at release. For example, height
              // 400 and textSize 50 accept downY strictly between 50 and 350.
              if (state.downY > state.textSize && state.downY < height - state.textSize) {
                LauncherUtils.openAlarms(context);
              }
          }
        }
        break;
      }
    }
  }
}
