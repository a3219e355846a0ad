/*
 * Handles touches for an AnalogClockView3. The GestureTouchListener callbacks and the raw events
 * in onPreTouch share the down point and two flags stored on that view. A long press sets
 * longPressed and shows the launcher overlay, and refresh sets cancelled. On release, the alarms
 * screen opens only when LauncherUtils.isTapGesture accepts the gesture and the down point lies
 * strictly inside a two-unit margin from every edge.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class LauncherTouchHandler2 extends GestureTouchListener {

    public final Context launchContext;
    public final AnalogClockView3 clockState;
    public final int viewWidth;
    public final int viewHeight;

    public LauncherTouchHandler2(AnalogClockView3 clockState, Context mContext, int width, int height, Context launchContext) {
        super(mContext);
        this.clockState = clockState;
        viewWidth = width;
        viewHeight = height;
        this.launchContext = launchContext;
    }

    @Override
    public final void onLongPressed() {
        // This flag is passed to isTapGesture on release, together with cancelled.
        clockState.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        clockState.cancelled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                // ACTION_DOWN stores the down point and clears both gesture flags.
                clockState.downX = motionEvent.getX();
                clockState.downY = motionEvent.getY();
                clockState.longPressed = false;
                clockState.cancelled = false;
                return;
            // Case 1 is ACTION_UP, and every other action is ignored.
            case 1:
                // With width 600 and unit 20, downX must be above 40 and below 560, so a press
                // that starts in the border band does nothing even when it counts as a tap.
                if (!LauncherUtils.isTapGesture(clockState.downX, motionEvent.getX(), clockState.downY, motionEvent.getY(),clockState.longPressed,clockState.cancelled) || clockState.downX <= ((float) (clockState.unit * 2)) || clockState.downX >= ((float) (viewWidth - clockState.unit * 2)) || clockState.downY <= ((float) (clockState.unit * 2)) || clockState.downY >= ((float) (viewHeight - clockState.unit * 2))) {
                    return;
                }
                LauncherUtils.openAlarms(launchContext);
                return;
            default:
                return;
        }
    }
}
