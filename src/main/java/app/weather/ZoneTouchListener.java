package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handling for SummaryView. zone.lineY holds the down X and zone.textSize the down Y, and both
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
        // isLoaded and isDemo serve as the long-press and moved flags passed to isTapGesture.
        zone.isLoaded = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        zone.isDemo = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                if (LauncherUtils.isTapGesture(zone.lineY, currentX, zone.textSize, currentY, zone.isLoaded, zone.isDemo)) {
                    // The int limits are compared with float coordinates. A tap counts only
                    // strictly inside 0..maxWidth by 0..maxHeight.
                    if (zone.lineY > 0 && zone.lineY < maxWidth) {
                        if (zone.textSize > 0 && zone.textSize < maxHeight) {
                            LauncherUtils.openDefaultFragment(zone.context);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                zone.lineY = event.getX();
                zone.textSize = event.getY();
                zone.isLoaded = false;
                zone.isDemo = false;
                break;
        }
    }
}
