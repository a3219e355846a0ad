/*
 * Handles touches on a TextWidget and stores the touch-down point, longPressed and dragged in the
 * widget. A touch-up opens the calendar when LauncherUtils.isTapGesture accepts the gesture and
 * the down point lies strictly inside the width-by-height box.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * A tap inside the view opens the calendar, and a long press shows the launcher overlay.
 */
public final class StripTouchHandler extends GestureTouchListener {

  public final TextWidget owner;

  public final int width;
  public final int height;

  public StripTouchHandler(TextWidget owner, final Context context, final int width, final int height) {
    super(context);
    this.owner = owner;
    this.width = width;
    this.height = height;
  }

  @Override public final void onLongPressed() {
    owner.longPressed = true;
    Launcher.showOverlay();
  }

  /**
   * Sets the owner's dragged flag, which the next touch-up passes to isTapGesture; the next
   * touch-down clears it again.
   */
  @Override public final void refresh() {
    owner.dragged = true;
  }

  @Override public final void onPreTouch(final View view, final MotionEvent event) {

    switch (event.getAction()) {

      case MotionEvent.ACTION_DOWN:
        owner.touchX = event.getX();
        owner.touchY = event.getY();
        owner.longPressed = false;
        owner.dragged = false;
        break;


      case MotionEvent.ACTION_UP:
        final float currX = event.getX();
        final float currY = event.getY();
        // Bounds are exclusive and are checked on the down point, so a touch that starts exactly
        // at x 0 or y 0 never opens the calendar.
        if (LauncherUtils.isTapGesture(owner.touchX, currX, owner.touchY, currY, owner.longPressed, owner.dragged)
            && owner.touchX > 0
            && owner.touchX < width
            && owner.touchY > 0
            && owner.touchY < height) {
          LauncherUtils.openCalendar(owner.context, owner.activity);
        }
        break;
    }
  }
}
