/*
 * Turns a short tap on a BatteryGaugeView8 into opening the power-usage screen, and a long press
 * into the launcher overlay. Touch position and the touched and dragged flags live in that view's
 * public fields, recorded on ACTION_DOWN and checked on ACTION_UP.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SliderTouchListener4
extends GestureTouchListener {
    public final int width;
    public final int height;
    public final BatteryGaugeView8 state;

    public SliderTouchListener4(BatteryGaugeView8 batteryGaugeView8, Context context, int width, int height) {
        super(context);
        this.state = batteryGaugeView8;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // isTapGesture receives this flag at ACTION_UP.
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
                // The hit area is a strip 8 units wide, centred across the top fifth. For example,
                // width 400, height 200 and unit 10 give x from 160 to 240 and y from 0 to 40.
                // state.unit is read at lift time, so its value then is what counts.
                action = LauncherUtils.isTapGesture(this.state.touchX, motionEvent.getX(), this.state.touchY, motionEvent.getY(), this.state.touched, this.state.dragged) && this.state.touchX > (float)this.width / 2.0f - (float)(this.state.unit * 4) && this.state.touchX < (float)this.width / 2.0f + (float)(this.state.unit * 4) && this.state.touchY > 0.0f && this.state.touchY < (float)this.height / 5.0f ? 1 : 0;
                if (action != 0) {
                    // The gauge view's own context opens the screen.
                    LauncherUtils.openPowerUsage(this.state.context);
                }
            }
        } else {
            // Both flags are cleared for the new gesture.
            this.state.touchX = motionEvent.getX();
            this.state.touchY = motionEvent.getY();
            this.state.touched = false;
            this.state.dragged = false;
        }
    }
}
