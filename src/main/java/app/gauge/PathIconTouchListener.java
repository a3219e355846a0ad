/*
 * Turns touches on a DashedSpinnerView into launcher actions. A long press marks the view
 * triggered and shows the overlay, refresh marks it cancelled, and a tap whose down point lies
 * inside the view opens settings.
 */
package app.gauge;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

public final class PathIconTouchListener extends GestureTouchListener {
  public final DashedSpinnerView owner;
  public final int width;
  public final int height;

  public PathIconTouchListener(DashedSpinnerView view, Context context, int width, int height) {
    super(context);
    owner = view;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void onLongPressed() {
    owner.triggered = true;
    Launcher.showOverlay();
  }

  @Override
  public final void refresh() {
    owner.cancelled = true;
  }

  @Override
  public final void onPreTouch(View view, MotionEvent motionEvent) {
    // Other actions are ignored.
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // As in DotTouchListener, touchY holds x and touchX holds y; clearing both flags starts
        // each gesture fresh.
        owner.touchY = motionEvent.getX();
        owner.touchX = motionEvent.getY();
        owner.triggered = false;
        owner.cancelled = false;
        return;
      case MotionEvent.ACTION_UP:
        float x1 = motionEvent.getX();
        float y1 = motionEvent.getY();
        // The bounds are strict, so a down point exactly on the left or top edge, at 0, does not
        // count as a tap.
        if (LauncherUtils.isTapGesture(owner.touchY, x1, owner.touchX, y1, owner.triggered, owner.cancelled) &&
            owner.touchY > 0.0F && owner.touchY < (float) width &&
            owner.touchX > 0.0F && owner.touchX < (float) height) {
          LauncherUtils.showSettings(owner.context);
        }
        return;
      default:
        return;
    }
  }
}
