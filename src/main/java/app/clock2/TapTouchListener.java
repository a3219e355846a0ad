/*
 * Turns touches on an AnalogClock into an alarms shortcut, keeping the gesture state in fields of
 * that clock. ACTION_DOWN records the down point and clears both flags. A long press sets active
 * and shows the launcher overlay, and refresh sets pressed. On ACTION_UP, the alarms screen opens
 * through the clock's context only when LauncherUtils.isTapGesture accepts the points and flags
 * and the down point lies inside the bounds.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapTouchListener extends GestureTouchListener {
    public final int maxWidth;
    public final int maxHeight;
    public final AnalogClock tapState;

    public TapTouchListener(AnalogClock tapState, Context context, int maxWidth, int maxHeight) {
        super(context);
        this.tapState = tapState;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onLongPressed() {
        tapState.active = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        tapState.pressed = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                // downX is checked against maxWidth and downY against maxHeight. Both bounds are strict.
                if (LauncherUtils.isTapGesture(tapState.downX, motionEvent.getX(), tapState.downY, motionEvent.getY(), tapState.active, tapState.pressed)
                        && tapState.downX > 0 && tapState.downX < maxWidth
                        && tapState.downY > 0 && tapState.downY < maxHeight
                ) {
                    LauncherUtils.openAlarms(tapState.context);
                }
                break;
            }
            case MotionEvent.ACTION_DOWN:
                // Only the down point is bounds-checked, so a touch that starts inside but lifts
                // outside can still open alarms if isTapGesture accepts it.
                tapState.downX = motionEvent.getX();
                tapState.downY = motionEvent.getY();
                tapState.active = false;
                tapState.pressed = false;
                break;
        }
    }
}
