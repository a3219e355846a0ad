/*
 * Turns touches on a DateLineView into calendar launches or the overlay. The owner's touchX,
 * touchY, pressed and moved fields carry the gesture state: ACTION_DOWN resets them, onLongPressed
 * and refresh set the two flags, and ACTION_UP hands all of them to LauncherUtils.isTapGesture.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch handler for DateLineView. A tap that starts inside boundWidth × boundHeight calls
 * openCalendar, and a long press calls showOverlay.
 */
public final class CellTapListener extends GestureTouchListener {
    public final DateLineView owner;
    public final int boundWidth;
    public final int boundHeight;

    public CellTapListener(DateLineView owner, Context context, int boundWidth, int boundHeight) {
        super(context);
        this.owner = owner;
        this.boundWidth = boundWidth;
        this.boundHeight = boundHeight;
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
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.pressed = false;
                owner.moved = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();
                // Both isTapGesture and the bounds must pass; the bounds compare the float start
                // point with int bounds, exclusive on every edge, so with boundWidth 120 a start
                // at 119.5 qualifies and 120.0 does not.
                if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.pressed, owner.moved) &&
                        (owner.touchX > 0 && owner.touchX < (boundWidth) && owner.touchY > 0 && owner.touchY < (boundHeight))) {
                    LauncherUtils.openCalendar(owner.context, owner.activity);
                }
                break;
            }
        }
    }
}
