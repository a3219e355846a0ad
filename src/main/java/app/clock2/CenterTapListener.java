package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the alarms only for a tap in the middle half of the view, both horizontally and
 * vertically.
 */
public final class CenterTapListener extends GestureTouchListener {

    // Keeps a reference to the host panel O(1).
    public final ArcClockView panel;
    // Provides view width for tap-zone math O(1).
    public final int viewWidth;
    // Provides view height for tap-zone math O(1).
    public final int viewHeight;
    // Context passed on when opening the alarms O(1).
    public final Context context;

    // Creates a zone listener bound to the panel and view dimensions O(1).
    public CenterTapListener(ArcClockView panel, Context context, int viewWidth, int viewHeight, Context ctx) {
        super(context);
        this.panel = panel;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // The superclass gets context, while ctx is the one kept for opening the alarms. The two
        // may differ.
        this.context = ctx;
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
            // The zone test uses the down position.
            this.panel.downX = motionEvent.getX();
            this.panel.downY = motionEvent.getY();
            // Clears the gesture flags O(1).
            panel.longPressed = false;
            panel.cancelled = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            float touchX = motionEvent.getX();
            float touchY = motionEvent.getY();
            // Filters out non-taps before zone dispatching O(1).
            if (LauncherUtils.isTapGesture(this.panel.downX,touchX,this.panel.downY,touchY,this.panel.longPressed, this.panel.cancelled)) {
                // Center zone: opens the alarms O(1).
                if (this.panel.downX > viewWidth >> 2 && this.panel.downX < (viewWidth * 3) >> 2
                        && this.panel.downY > viewHeight >> 2 && this.panel.downY < (viewHeight * 3) >> 2) {
                    // The integer shifts bound the zone. Width 400 accepts X between 100 and 300,
                    // and width 402 accepts 100 to 301, since 1206 >> 2 is 301.
                    LauncherUtils.openAlarms(context);
                }
            }
        }
    }
}
