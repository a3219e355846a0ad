/*
 * Handles touches on a BatteryStatusView and keeps the gesture state in that view's public fields.
 * A down event records the start point and clears the long-press and drag flags. onLongPressed
 * sets the first flag and shows the launcher overlay, and refresh sets the second. On release, a
 * tap that started inside the view opens power usage.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class BatteryTouchListener2 extends GestureTouchListener {

    public final int viewWidth;
    public final int viewHeight;
    public final BatteryStatusView view;
    public final Context context;

    /**
     * The first context goes to the superclass; the last one is used to open power usage.
     */
    public BatteryTouchListener2(BatteryStatusView view, Context context, int width, int height, Context context1) {
        super(context);
        this.view = view;
        this.viewWidth = width;
        this.viewHeight = height;
        this.context = context1;
    }

    @Override
    public void onLongPressed() {
        view.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        view.dragged = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        float x = 0, y= 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.touchX = event.getX();
                view.touchY = event.getY();
                view.longPressed = false;
                view.dragged = false;
                break;
            case MotionEvent.ACTION_UP:
                x = event.getX();
                y = event.getY();
                if(LauncherUtils.isTapGesture(view.touchX, x, view.touchY, y, view.longPressed, view.dragged)) {
                    // The bounds test uses the down point, not the release point, and excludes the
                    // edges, so a touch at x 0 is ignored.
                    if (view.touchX > 0 && view.touchX < viewWidth
                            && view.touchY > 0 && view.touchY < viewHeight) {
                        LauncherUtils.openPowerUsage(context);
                    }
                }
                break;
        }
    }
}
