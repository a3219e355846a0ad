/*
 * Handles touches on a StarDialView and keeps the gesture state in the owner's touchX, touchY,
 * moved and held fields: a press resets them, a long press shows the launcher overlay, and a
 * release opens settings only when LauncherUtils.isTapGesture accepts the gesture and the press
 * began inside the middle half of the view in both directions.
 */
package app.dial5;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class CenterTapListener extends GestureTouchListener {

    public final int width;
    public final int height;

    public final StarDialView owner;

    public CenterTapListener(StarDialView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // moved is passed to isTapGesture on release, so the long press can be told apart from a
        // tap.
        owner.moved = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.held = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                owner.touchX = motionEvent.getX();
                owner.touchY = motionEvent.getY();
                owner.moved = false;
                owner.held = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float touchX = motionEvent.getX();
                float touchY = motionEvent.getY();
                if (!LauncherUtils.isTapGesture(owner.touchX, touchX, owner.touchY, touchY, owner.moved, owner.held)) {
                    break;
                }
                // Uses the down position, not the release one: with width 800, x must lie strictly
                // between 200 and 600, and y is checked the same way against height.
                if (owner.touchX > (width / 4f) && owner.touchX < ((width * 3) / 4f)) {
                    if (owner.touchY > (height / 4f) && owner.touchY < ((height * 3) / 4f)) {
                        LauncherUtils.showSettings(owner.context);
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

}
