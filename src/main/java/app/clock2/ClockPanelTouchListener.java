package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the alarms for a tap in the upper band and the calendar for a tap in the lower
 * band. Both bands leave out a tickWidth strip at the left and right edges.
 */
public final class ClockPanelTouchListener extends GestureTouchListener {

    // Keeps a reference to the host panel O(1).
    public final ClockFaceView3 panel;
    // Provides view width for edge-tap hit testing O(1).
    public final int viewWidth;
    // Provides view height for zone hit testing O(1).
    public final int viewHeight;

    // Creates a zone listener bound to the clock panel O(1).
    public ClockPanelTouchListener(ClockFaceView3 panel, Context context, int viewWidth, int viewHeight) {
        super(context);
        this.panel = panel;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    // Sets the panel's longPressed flag and shows the launcher overlay O(1).
    public void onLongPressed() {
        panel.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    // Sets the panel's cancelled flag O(1).
    public void refresh() {
        panel.cancelled = true;
    }

    // Records the touch-down position and dispatches taps on touch-up O(1).
    @Override
    public void onPreTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The zones are tested with the down position, not the up position.
            panel.downX = motionEvent.getX();
            panel.downY = motionEvent.getY();
            // Clears the gesture flags O(1).
            panel.longPressed = false;
            panel.cancelled = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            float touchX = motionEvent.getX();
            float touchY = motionEvent.getY();
            // Filters out non-taps before zone dispatching O(1).
            if (LauncherUtils.isTapGesture(panel.downX, touchX, panel.downY, touchY, panel.longPressed, panel.cancelled)) {
                // Upper zone: opens the alarms O(1).
                if (panel.downX > panel.tickWidth && panel.downX < (viewWidth - panel.tickWidth)
                        && panel.downY > 0 && panel.downY < ((viewHeight * 3) / 4.0F)) {
                    // With viewHeight 400 this band covers Y 0 to 300, and the lower band starts
                    // at Y 272. A tap at Y 280 lies in both bands and opens only the alarms.
                    LauncherUtils.openAlarms(panel.context);
                }
                // Lower zone: opens the calendar O(1).
                else if (panel.downX > panel.tickWidth && panel.downX < (viewWidth - panel.tickWidth)
                        && panel.downY > ((viewHeight * 68) / 100.0F) && panel.downY < viewHeight) {
                    LauncherUtils.openCalendar(panel.context, panel.activity);
                }
            }
        }
    }
}
