/*
 * Turns touches on a CalendarWidget4 into actions, keeping the gesture state in the widget's
 * public fields. A touch-down records the position and clears longPressed and dragged, and the
 * base listener's callbacks set those flags again. A touch-up opens the calendar only if
 * LauncherUtils.isTapGesture accepts the gesture and the down point lies in one of three zones.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * A tap on any of three zones opens the calendar, and a long press shows the launcher
 * overlay.
 */
public final class CircleTouchHandler extends GestureTouchListener {

  /**
   * Widget whose touchX, touchY, longPressed, dragged, context and activity this listener reads
   * and writes.
   */
  public final CalendarWidget4 parent;

  public final int width, height;

  public CircleTouchHandler(final CalendarWidget4 parentCalendarWidget4, final Context context, final int w, final int h) {
    super(context);
    parent = parentCalendarWidget4;
    width = w;
    height = h;
  }

  @Override public final void onLongPressed() {
    parent.longPressed = true;
    Launcher.showOverlay();
  }

  @Override public final void refresh() {
    parent.dragged = true;
  }

  @Override public final void onPreTouch(final View view, final MotionEvent event) {

    switch (event.getAction()) {

      case MotionEvent.ACTION_DOWN:
        parent.touchX = event.getX();
        parent.touchY = event.getY();
        parent.longPressed = false;
        parent.dragged = false;
        break;


      case MotionEvent.ACTION_UP:
        final float currX = event.getX();
        final float currY = event.getY();
        // The zones are tested on the down point, not the up point, and all bounds are exclusive.
        // With width 600 and height 400 they are: y 100–200 across the full width; x 200–400 with
        // y 133–400; and x 240–360 with y 0–100.
        if (LauncherUtils.isTapGesture(parent.touchX, currX, parent.touchY, currY, parent.longPressed, parent.dragged)
            && ((parent.touchX > 0
            && parent.touchX < width
            && parent.touchY > (height >> 2)
            && parent.touchY < (height >> 1))
            || (parent.touchX > (width >> 1) - width / 6f
            && parent.touchX < width / 6f + (width >> 1)
            && parent.touchY > height / 3f
            && parent.touchY < height)
            || (parent.touchX > (width >> 1) - width / 10f
            && parent.touchX < width / 10f + (width >> 1)
            && parent.touchY > 0
            && parent.touchY < (height >> 2)))) {
          LauncherUtils.openCalendar(parent.context, parent.activity);
        }

        break;
    }
  }
}
