package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the alarms for a tap anywhere inside the view. isDragging is set by a long press and
 * isLongPressed by refresh, and both feed the tap check.
 */
public final class ZoneTapListener extends GestureTouchListener {

    // Keeps a reference to the host panel O(1).
    public final ClockView5 panel;
    // Provides view width for hit testing O(1).
    public final int viewWidth;
    // Provides view height for hit testing O(1).
    public final int viewHeight;

    // Creates a zone listener bound to the clock panel O(1).
    public ZoneTapListener(ClockView5 panel, Context context, int viewWidth, int viewHeight) {
        super(context);
        this.panel = panel;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    // Sets the panel's dragging flag and shows the launcher overlay O(1).
    public void onLongPressed() {
        panel.isDragging = true;
        Launcher.showOverlay();
    }

    @Override
    // Sets the panel's long-press flag O(1).
    public void refresh() {
        panel.isLongPressed = true;
    }

    // Records the touch-down position and dispatches taps on touch-up O(1).
    @Override
    public void onPreTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The down position is stored on the panel and compared with the up position. The
            // bounds test uses the down point.
            panel.cornerX = motionEvent.getX();
            panel.cornerY = motionEvent.getY();
            // Clears the gesture flags O(1).
            panel.isDragging = false;
            panel.isLongPressed = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            float touchX = motionEvent.getX();
            float touchY = motionEvent.getY();
            // Filters out non-taps before zone dispatching O(1).
            if (LauncherUtils.isTapGesture(panel.cornerX, touchX, panel.cornerY, touchY, panel.isDragging, panel.isLongPressed)) {
                // Whole view: opens the alarms O(1).
                if (panel.cornerX > 0 && panel.cornerX < viewWidth
                        && panel.cornerY > 0 && panel.cornerY < viewHeight) {
                    // The bounds are strict, so a down exactly at X or Y 0, or at the full width
                    // or height, opens nothing.
                    LauncherUtils.openAlarms(panel.context);
                }
            }
        }
    }
}
