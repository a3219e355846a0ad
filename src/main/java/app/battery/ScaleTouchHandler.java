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
public final class ScaleTouchHandler extends GestureTouchListener {
    public final BatteryLevelView5 view;
    public final int width;
    public final int height;

    public ScaleTouchHandler(BatteryLevelView5 view, Context context, int width, int height) {
        super(context);
        this.view = view;
        this.width = width;
        this.height = height;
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
                // The down point is stored in touchX and touchY, and the tap
                // test on UP reads them back.
                view.touchX = event.getX();
                view.touchY = event.getY();
                view.longPressed = false;
                view.moved = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (LauncherUtils.isTapGesture(view.touchX, event.getX(), view.touchY, event.getY(), view.longPressed, view.moved)) {
                    // Bounds are strict, so a press exactly on an edge, including 0, is not
                    // handled.
                    if (view.touchX > 0 && view.touchX < width) {
                        if (view.touchY > 0 && view.touchY < height) {
                            LauncherUtils.openPowerUsage(view.context);
                        }
                    }
                }
                break;
            }
        }
    }
}
