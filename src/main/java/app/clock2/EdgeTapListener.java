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
public final class EdgeTapListener extends GestureTouchListener {

    // Keeps a reference to the host panel O(1).
    public final AnalogClockView12 panel;
    // Provides view width for hit testing O(1).
    public final int viewWidth;
    // Provides view height for hit testing O(1).
    public final int viewHeight;

    // Creates a zone listener bound to the panel O(1).
    public EdgeTapListener(AnalogClockView12 panel, Context context, int viewWidth, int viewHeight) {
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
            // The bounds test reads the down point, not the up point.
            this.panel.downX = motionEvent.getX();
            this.panel.downY = motionEvent.getY();
            // Clears the gesture flags O(1).
            panel.longPressed = false;
            panel.cancelled = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            float touchX = motionEvent.getX();
            float touchY = motionEvent.getY();
            // Filters out non-taps before zone dispatching O(1).
            if (LauncherUtils.isTapGesture(this.panel.downX,touchX,this.panel.downY,touchY,panel.longPressed, panel.cancelled)) {
                // Whole view: opens the alarms O(1).
                if (this.panel.downX > 0 && this.panel.downX < viewWidth
                        && this.panel.downY > 0 && this.panel.downY < viewHeight) {
                    // The bounds are strict, so a down exactly at 0 or at the full width or height
                    // opens nothing.
                    LauncherUtils.openAlarms(panel.context);
                }
            }
        }
    }
}
