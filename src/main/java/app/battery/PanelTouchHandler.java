/*
 * Handles touches on a BatteryDialView, recording the gesture state in the panel's fields. Down
 * stores the start point and clears the flags, a long press shows the launcher overlay, and
 * movement sets moved. On lift, a tap that started inside the rectangle from (0,0) to (maxX, maxY)
 * opens power usage through the panel's own context.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class PanelTouchHandler extends GestureTouchListener {

    public final BatteryDialView panel;
    /**
     * The hit-area limits are fixed at construction, so they do not follow later size changes of
     * the panel.
     */
    public final int maxX;
    public final int maxY;

    public PanelTouchHandler(BatteryDialView view, Context context, int mx, int my) {
        super(context);
        panel = view;
        maxX = mx;
        maxY = my;
    }

    @Override
    public void onLongPressed() {
        panel.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        panel.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                panel.touchX = e.getX();
                panel.touchY = e.getY();
                panel.longPressed = false;
                panel.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (LauncherUtils.isTapGesture(panel.touchX, e.getX(), panel.touchY, e.getY(),
                        panel.longPressed, panel.moved)) {
                    float x = panel.touchX;
                    // The bounds are exclusive on both axes; with maxX 400 and maxY 200, a start
                    // at (400, 50) is rejected.
                    if (x > 0 && x < maxX) {
                        float y = panel.touchY;
                        if (y > 0 && y < maxY) {
                            LauncherUtils.openPowerUsage(panel.context);
                        }
                    }
                }
        }
    }
}
