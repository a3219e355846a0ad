/*
 * Turns a short tap on a BatteryGaugeView9 into opening the power-usage screen, and a long press
 * into the launcher overlay. Gesture state is kept in that view's public fields: ACTION_DOWN
 * records it and ACTION_UP judges it.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ButtonTouchListener
extends GestureTouchListener {
    /**
     * The power-usage screen is opened with this targetContext, not with the context handed to the
     * superclass.
     */
    public final Context context;
    public final float startX;
    public final float maxY;
    public final BatteryGaugeView9 state;

    public ButtonTouchListener(BatteryGaugeView9 batteryGaugeView9, Context context, float startX, float maxY, Context targetContext) {
        super(context);
        this.state = batteryGaugeView9;
        this.startX = startX;
        this.maxY = maxY;
        this.context = targetContext;
    }

    @Override
    public final void onLongPressed() {
        // Records the long press so that the flag goes to isTapGesture when the finger lifts.
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                // Only the down position is tested, with strict bounds (0, startX) by (0, maxY).
                // For example, with startX 300 and maxY 150, a down at (300, 40) fails, while
                // (120, 40) passes if isTapGesture also agrees.
                action = LauncherUtils.isTapGesture(this.state.touchX, motionEvent.getX(), this.state.touchY, motionEvent.getY(), this.state.longPressed, this.state.moved) && this.state.touchX > 0.0f && this.state.touchX < this.startX && this.state.touchY > 0.0f && this.state.touchY < this.maxY ? 1 : 0;
                if (action != 0) {
                    LauncherUtils.openPowerUsage(this.context);
                }
            }
        } else {
            // A new gesture starts here: the start point is stored and both flags are cleared.
            // Actions other than DOWN and UP are ignored.
            this.state.touchX = motionEvent.getX();
            this.state.touchY = motionEvent.getY();
            this.state.longPressed = false;
            this.state.moved = false;
        }
    }
}
