/*
 * Turns touches on a DialView into actions, and keeps the gesture state in fields of that view
 * rather than in this listener. ACTION_DOWN records the start point and clears the pressed and
 * moved flags. onLongPressed and refresh set those flags. ACTION_UP passes the start point, the
 * end point and both flags to LauncherUtils.isTapGesture, and opens settings if the gesture counts
 * as a tap that began in the middle of the view. A long press sets pressed and calls
 * Launcher.showOverlay() instead.
 */
package app.dial;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class DialTouchListener extends GestureTouchListener {

    public final DialView owner;
    /**
     * width and height are the sizes handed to DialView, and they are read only to bound the
     * central region on ACTION_UP.
     */
    public final float width;
    public final float height;

    public DialTouchListener(DialView owner, Context context, float w, float h) {
        super(context);

        this.owner = owner;
        this.width = w;
        this.height = h;
    }

    @Override
    public void onLongPressed() {
        owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();

                // Both flags are cleared here so that flags from the previous gesture are not
                // passed to isTapGesture for this one.
                owner.pressed = false;
                owner.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                final float currentX1 = event.getX();
                final float currentY1 = event.getY();

                if (LauncherUtils.isTapGesture(owner.touchX, currentX1, owner.touchY, currentY1, owner.pressed, owner.moved)) {
                    // The central region is the middle half of each axis, with the edges excluded.
                    // For a 400×300 view, x must lie strictly between 100 and 300 and y strictly
                    // between 75 and 225. The test uses the down point (touchX, touchY), not the
                    // up point.
                    final float minX = width / 4;
                    final float maxX = width * 3 / 4;
                    final float minY = height / 4;
                    final float maxY = height * 3 / 4;

                    // only a tap in the central part of the view counts
                    if (owner.touchX > minX && owner.touchX < maxX && owner.touchY > minY && owner.touchY < maxY) {
                        LauncherUtils.showSettings(owner.context);
                    }
                }
                break;
        }
    }
}
