/*
 * Opens the weather screen when a touch on a SummaryView ends as a tap whose down point lies
 * strictly inside maxWidth by maxHeight. zone.longPressed and zone.moved are set by the long-press
 * and refresh callbacks and cleared on ACTION_DOWN. On ACTION_UP they are passed with both points
 * to isTapGesture.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handling for SummaryView. zone.touchX holds the down X and zone.touchY the down Y, and both
 * are replaced on each ACTION_DOWN.
 */
public final class ZoneTouchListener extends GestureTouchListener {

    public final SummaryView zone;
    public final int maxWidth;
    public final int maxHeight;

    public ZoneTouchListener(SummaryView zone, Context context, int maxWidth, int maxHeight) {
        super(context);
        this.zone = zone;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public void onLongPressed() {
        zone.longPressed = true;
        // showOverlay runs on every long press; the flag stays set until the next ACTION_DOWN.
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        zone.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                if (LauncherUtils.isTapGesture(zone.touchX, currentX, zone.touchY, currentY, zone.longPressed, zone.moved)) {
                    // Zero and the limits themselves are excluded, so limits of 400 by 200 accept
                    // down points with 0 < x < 400 and 0 < y < 200.
                    if (zone.touchX > 0 && zone.touchX < maxWidth) {
                        if (zone.touchY > 0 && zone.touchY < maxHeight) {
                            // Uses the zone's context; the context given to this listener's
                            // constructor only goes to the superclass.
                            LauncherUtils.showWeather(zone.context);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                zone.touchX = event.getX();
                zone.touchY = event.getY();
                zone.longPressed = false;
                zone.moved = false;
                break;
        }
    }
}
