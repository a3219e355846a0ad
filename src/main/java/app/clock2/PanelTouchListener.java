/*
 * Handles touches on a WatchFaceView: a long press shows the launcher overlay, and a tap that
 * started strictly inside the view's width and height opens the alarms screen. The down position
 * goes into the view's offsetX and offsetY. Its running and pressed fields carry the long-press
 * and refresh state from ACTION_DOWN, which clears them, to ACTION_UP.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class PanelTouchListener extends GestureTouchListener {
    public final WatchFaceView panel;
    public final int width, height;

    public PanelTouchListener(WatchFaceView panel, Context context, int width, int height) {
        super(context);
        this.panel = panel;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        panel.running = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Here refresh sets pressed while a long press sets running, and the two are passed to
        // isTapGesture in that order.
        panel.pressed = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                panel.offsetX = event.getX();
                panel.offsetY = event.getY();
                panel.running = false;
                panel.pressed = false;
                return;
            case MotionEvent.ACTION_UP:
                final float curX = event.getX();
                final float curY = event.getY();
                // Both bounds are exclusive, so a press starting exactly on an edge, such as x =
                // 0, opens nothing.
                if (LauncherUtils.isTapGesture(panel.offsetX, curX, panel.offsetY, curY, panel.running, panel.pressed)
                        && panel.offsetX > 0f && panel.offsetX < width
                        && panel.offsetY > 0f && panel.offsetY < height) {
                    LauncherUtils.openAlarms(panel.context);
                }
        }
    }
}
