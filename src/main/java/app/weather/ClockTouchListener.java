/*
 * Turns touches on a SkyConditionView into either the launcher overlay or the weather screen. A
 * down event stores its point on the view and clears the view's pressed and moved flags, and the
 * long-press and refresh hooks set those flags while the gesture runs. An up event opens weather
 * only when LauncherUtils.isTapGesture accepts the gesture and the stored down point lies strictly
 * inside width by height. All gesture state lives on the view, not in this listener.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Same tap and long-press handling as the weather card. The host keeps the down point in touchX
 * and touchY.
 */
public final class ClockTouchListener extends GestureTouchListener {
  public final SkyConditionView view;
  public final float width;
  public final float height;
  public final Context context;

  /**
   * The first context goes to the superclass; only the second is kept and later handed to
   * showWeather.
   */
  public ClockTouchListener(SkyConditionView view, Context context, float width, float height, Context context2) {
    super(context);
    this.view = view;
    this.width = width;
    this.height = height;
    this.context = context2;
  }

  @Override
  public final void onLongPressed() {
    SkyConditionView view = this.view;
    view.pressed = true;
    Launcher.showOverlay();
  }

  @Override
  public final void refresh() {
    SkyConditionView view = this.view;
    view.moved = true;
  }

  @Override
  public final void onPreTouch(View touchedView, MotionEvent event) {
    // getAction is compared raw, so only the plain values 0 (MotionEvent.ACTION_DOWN) and 1
    // (ACTION_UP) act; every other action is ignored.
    switch (event.getAction()) {
      case 0:
        SkyConditionView host = this.view;
        host.touchX = event.getX();
        this.view.touchY = event.getY();
        host = this.view;
        host.pressed = false;
        host.moved = false;
        break;
      case 1:
        float coordinate = event.getX();
        float upY = event.getY();
        SkyConditionView current = this.view;
        if (LauncherUtils.isTapGesture(current.touchX, coordinate, current.touchY, upY, current.pressed, current.moved)) {
          host = this.view;
          coordinate = host.touchX;
          if (coordinate > 0.0F && coordinate < this.width) {
            coordinate = host.touchY;
            if (coordinate > 0.0F && coordinate < this.height) {
              LauncherUtils.showWeather(this.context);
            }
          }
        }
      default:
    }
  }
}
