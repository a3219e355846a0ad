/*
 * Turns touches on a DotRingView into launcher actions. A long press marks the view triggered and
 * shows the overlay, and refresh marks it cancelled. A tap whose down point lies in the central
 * half of the view opens settings.
 */
package app.circleindicator;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

public final class DotTouchListener extends GestureTouchListener {
  public final DotRingView owner;
  public final int width;
  public final int height;

  public DotTouchListener(DotRingView view, Context context, int width, int height) {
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
    switch (motionEvent.getAction()) {
      // Cases 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; any other action is ignored.
      case 0:
        // touchY keeps the x coordinate and touchX keeps the y, and the up check reads them the
        // same crossed way; clearing both flags here starts each gesture fresh.
        owner.touchY = motionEvent.getX();
        owner.touchX = motionEvent.getY();
        owner.triggered = false;
        owner.cancelled = false;
        return;
      case 1:
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // With width 400, the down x must lie strictly between 100 and 300.
        if (LauncherUtils.isTapGesture(owner.touchY, x, owner.touchX, y, owner.triggered, owner.cancelled) &&
            owner.touchY > ((float) width / 4.0F) && owner.touchY < ((float) (width * 3) / 4.0F) &&
            owner.touchX > ((float) height / 4.0F) && owner.touchX < ((float) (height * 3) / 4.0F)) {
          LauncherUtils.showSettings(owner.context);
        }
        return;
      default:
        return;
    }
  }
}
