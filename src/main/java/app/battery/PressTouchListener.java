/*
 * Turns a short tap on a BatteryBarView4 into opening the power-usage screen, and a long press
 * into the launcher overlay. The start point and the longPressed and moved flags live in that
 * view's public fields, set at ACTION_DOWN and judged at ACTION_UP.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class PressTouchListener
extends GestureTouchListener {
    /**
     * This is the targetContext used to open the screen. It is separate from the context passed to
     * the superclass.
     */
    public final Context context;
    public final BatteryBarView4 state;
    public final float width;
    public final float height;

    public PressTouchListener(BatteryBarView4 batteryBarView4, Context context, float width, float height, Context targetContext) {
        super(context);
        this.state = batteryBarView4;
        this.width = width;
        this.height = height;
        this.context = targetContext;
    }

    @Override
    public final void onLongPressed() {
        // This flag is later handed to isTapGesture when the finger lifts.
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
                // Only the down position is checked. For example,
                // width 400 requires a down x between 40 and 360, and a down y between 0 and
                // height.
                action = LauncherUtils.isTapGesture(this.state.touchX, motionEvent.getX(), this.state.touchY, motionEvent.getY(), this.state.longPressed, this.state.moved) && this.state.touchX > this.width / 10.0f && this.state.touchX < this.width * 9.0f / 10.0f && this.state.touchY > 0.0f && this.state.touchY < this.height ? 1 : 0;
                if (action != 0) {
                    // The screen opens only when isTapGesture agrees and the down point passed the
                    // bounds test.
                    LauncherUtils.openPowerUsage(this.context);
                }
            }
        } else {
            // Stores the start point and clears both flags, so each gesture is judged on its own.
            this.state.touchX = motionEvent.getX();
            this.state.touchY = motionEvent.getY();
            this.state.longPressed = false;
            this.state.moved = false;
        }
    }
}
