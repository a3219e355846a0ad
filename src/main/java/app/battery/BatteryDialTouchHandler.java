package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens power usage on a tap inside either of two strips; a long press sets longPressed and shows the
 * overlay.
 */
public final class BatteryDialTouchHandler extends GestureTouchListener {
    public final BatteryGauge2 gauge;
    public final int width;
    public final int height;

    public BatteryDialTouchHandler(BatteryGauge2 gauge, Context context, int width, int height) {
        super(context);
        this.gauge = gauge;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        gauge.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        gauge.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The down point is kept on the gauge for the UP checks.
                gauge.touchX = event.getX();
                gauge.touchY = event.getY();
                // Both flags restart false for each gesture; onLongPressed and refresh may set
                // them before UP passes them to isTapGesture.
                gauge.longPressed = false;
                gauge.moved = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (LauncherUtils.isTapGesture(gauge.touchX, event.getX(), gauge.touchY, event.getY(), gauge.longPressed, gauge.moved)) {
                    // Vertical strip around the horizontal center
                    if (gauge.touchX > gauge.centerX - gauge.unit * 8 && gauge.touchX < gauge.centerX + gauge.unit * 8) {
                        if (gauge.touchY > 0 && gauge.touchY < width) {
                            LauncherUtils.openPowerUsage(gauge.context);
                        }
                    }

                    // Horizontal strip along the bottom edge
                    if (gauge.touchX > 0 && gauge.touchX < height) {
                        // The two strip tests are independent, so a tap inside both calls
                        // openPowerUsage twice.
                        if (gauge.touchY > width - gauge.unit * 8 && gauge.touchY < width) {
                            LauncherUtils.openPowerUsage(gauge.context);
                        }
                    }
                }
                break;
            }
        }
    }
}
