/*
 * Turns a short tap on a BatteryRingView4 into opening the power-usage screen, and a long press
 * into the launcher overlay. Touch position and the touched and dragged flags live in that view's
 * public fields.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DragTouchListener
extends GestureTouchListener {
    public final int width;
    public final int height;
    public final BatteryRingView4 state;

    public DragTouchListener(BatteryRingView4 batteryRingView4, Context context, int width, int height) {
        super(context);
        this.state = batteryRingView4;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // The flag goes to isTapGesture at ACTION_UP.
        this.state.touched = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.dragged = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                // Tap counts inside the middle column or inside the lower band.
                action = LauncherUtils.isTapGesture(this.state.touchX, motionEvent.getX(), this.state.touchY, motionEvent.getY(), this.state.touched, this.state.dragged) && (this.state.touchX > (float)this.width / 3.0f && this.state.touchX < (float)(this.width * 2) / 3.0f && this.state.touchY > 0.0f && this.state.touchY < (float)this.height || this.state.touchX > 0.0f && this.state.touchX < (float)this.width && this.state.touchY > (float)(this.height >> 1) && this.state.touchY < (float)(this.height * 3 >> 2)) ? 1 : 0;
                if (action != 0) {
                    // The view's own context opens the screen.
                    LauncherUtils.openPowerUsage(this.state.context);
                }
            }
        } else {
            // Stores the start point and clears both flags for the new gesture.
            this.state.touchX = motionEvent.getX();
            this.state.touchY = motionEvent.getY();
            this.state.touched = false;
            this.state.dragged = false;
        }
    }
}
