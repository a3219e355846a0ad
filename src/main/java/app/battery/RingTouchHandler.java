/*
 * Turns touch events on a BatteryGaugeView12 into actions. The down point and gesture flags are
 * stored on the view itself, and the release test reads them back. A qualifying tap launches power
 * usage through the separately passed appContext.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens power usage on a tap inside the width by height box; a long press sets longPressed and shows
 * the overlay.
 */
public final class RingTouchHandler extends GestureTouchListener {
    public final BatteryGaugeView12 view;
    public final int width;
    public final int height;
    public final Context context;

    /**
     * context goes to the gesture base class, while appContext is kept for openPowerUsage.
     */
    public RingTouchHandler(BatteryGaugeView12 view, Context context, int width, int height, Context appContext) {
        super(context);
        this.view = view;
        this.width = width;
        this.height = height;
        this.context = appContext;
    }

    @Override
    public final void onLongPressed() {
        view.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        view.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                view.touchX = event.getX();
                view.touchY = event.getY();
                // Clearing both flags on each down stops a long press or move from an earlier
                // gesture from blocking this tap.
                view.longPressed = false;
                view.moved = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (LauncherUtils.isTapGesture(view.touchX, event.getX(), view.touchY, event.getY(), view.longPressed, view.moved)) {
                    // The box test uses the down point, not the release point, with strict bounds,
                    // so a touch exactly at 0 or on the far edge does not count.
                    if (view.touchX > 0 && view.touchX < width) {
                        if (view.touchY > 0 && view.touchY < height) {
                            LauncherUtils.openPowerUsage(context);
                        }
                    }
                }
                break;
            }
        }
    }
}
