/*
 * Turns touches on an AnalogClockView7 into an alarms shortcut. A long press sets longPressed and
 * shows the launcher overlay, and refresh sets cancelled. The alarms screen is opened with the
 * second context passed in, not with the one given to the superclass. Actions other than down and
 * up are ignored.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapTouchListenerSecond extends GestureTouchListener {
    public final Context context;
    public final int maxWidth;
    public final int maxHeight;
    public final AnalogClockView7 tapState;

    public TapTouchListenerSecond(AnalogClockView7 tapState, Context context, int maxWidth, int maxHeight, Context context2) {
        super(context);
        this.tapState = tapState;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.context = context2;
    }

    @Override
    public final void onLongPressed() {
        tapState.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        tapState.cancelled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action 0 is ACTION_DOWN. The down point is stored and both flags are reset.
            case 0:
                tapState.downX = motionEvent.getX();
                tapState.downY = motionEvent.getY();
                tapState.longPressed = false;
                tapState.cancelled = false;
                return;
            // Action 1 is ACTION_UP. The bounds test is strict, so a down point at exactly 0 or at
            // the maximum never opens alarms.
            case 1:
                if (LauncherUtils.isTapGesture(tapState.downX, motionEvent.getX(), tapState.downY, motionEvent.getY(), tapState.longPressed, tapState.cancelled) && tapState.downX > 0.0F && tapState.downX < maxWidth && tapState.downY > 0.0F && tapState.downY < maxHeight) {
                    LauncherUtils.openAlarms(context);
                    return;
                }
                return;
        }
    }
}
