package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Two bands in the left column both open the alarms. Outside them a tap does nothing.
 */
public final class TwoZoneTapListener extends GestureTouchListener {

    // Keeps a reference to the host panel O(1).
    public final DigitalClockView3 panel;
    // Provides view width for left-column hit testing O(1).
    public final int viewWidth;
    // Provides view height for zone Y-band tests O(1).
    public final int viewHeight;

    // Creates a zone listener bound to the panel O(1).
    public TwoZoneTapListener(DigitalClockView3 panel, Context context, int viewWidth, int viewHeight) {
        super(context);
        this.panel = panel;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    // Sets the panel's first gesture flag and shows the launcher overlay O(1).
    public void onLongPressed() {
        // longPressed is passed to the tap check on touch-up.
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
            // The bands are tested against this down position, not the up position.
            panel.offsetX = motionEvent.getX();
            panel.offsetY = motionEvent.getY();
            // Clears the gesture flags O(1).
            panel.longPressed = false;
            panel.cancelled = false;
        }else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
            float touchX = motionEvent.getX();
            float touchY = motionEvent.getY();
            // Filters out non-taps before zone dispatching O(1).
            if (LauncherUtils.isTapGesture(panel.offsetX,touchX,panel.offsetY,touchY, panel.longPressed, panel.cancelled)) {
                // Left column upper band: opens the alarms O(1).
                if (panel.offsetX > viewWidth /10.0F && panel.offsetX < viewWidth/2.0F && panel.offsetY > viewHeight *20/100.0F && panel.offsetY < viewHeight* 40/100.0F) {
                    // For a 500x400 view this accepts X in 50 to 250 and Y in 80 to 160. The lower
                    // band is Y 240 to 320, so one tap opens the alarms at most once.
                    LauncherUtils.openAlarms(panel.context);
                }
                // Left column lower band: also opens the alarms O(1).
                if (panel.offsetX > viewWidth /10.0F && panel.offsetX < viewWidth/2.0F && panel.offsetY > viewHeight *60/100.0F && panel.offsetY < viewHeight* 80/100.0F) {
                    LauncherUtils.openAlarms(panel.context);
                }
            }
        }
    }
}
