package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the alarms for a tap anywhere inside the view. A long press sets longPressed and refresh
 * sets cancelled, and both feed the tap check.
 */
public final class LabelTapListener extends GestureTouchListener {

    // Keeps a reference to the host panel O(1).
    public final AnalogClockView11 panel;
    // Provides view width for hit testing O(1).
    public final int viewWidth;
    // Provides view height for hit testing O(1).
    public final int viewHeight;

    // Creates a zone listener bound to the clock panel O(1).
    public LabelTapListener(AnalogClockView11 panel, Context context, int viewWidth, int viewHeight) {
        super(context);
        this.panel = panel;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    // Sets the panel's first gesture flag and shows the launcher overlay O(1).
    public void onLongPressed() {
        panel.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    // Sets the panel's second gesture flag O(1).
    public void refresh() {
        panel.cancelled = true;
    }

    // Records the touch-down position and dispatches taps on touch-up O(1).
    @Override
    public void onPreTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The bounds test reads the down point.
            panel.downX = motionEvent.getX();
            panel.downY = motionEvent.getY();
            // Clears the gesture flags O(1).
            panel.longPressed = false;
            panel.cancelled = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            float touchX = motionEvent.getX();
            float touchY = motionEvent.getY();
            // Filters out non-taps before zone dispatching O(1).
            if (LauncherUtils.isTapGesture(panel.downX,touchX,panel.downY,touchY, panel.longPressed, panel.cancelled)) {
                // Whole view: opens the alarms O(1).
                if (panel.downX > 0 && panel.downX < viewWidth
                        && panel.downY > 0 && panel.downY < viewHeight) {
                    // The bounds are strict, so a down exactly on an edge coordinate opens
                    // nothing.
                    LauncherUtils.openAlarms(panel.context);
                }
            }
        }
    }
}
