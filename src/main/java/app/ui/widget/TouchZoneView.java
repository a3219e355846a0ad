/*
 * Turns raw touches on the zone into WheelView state. ACTION_DOWN stores the touch position in the
 * wheel's progress and speed fields and clears its enabled and dirty flags, which the long-press
 * and refresh callbacks then set. On ACTION_UP, LauncherUtils.isTapGesture weighs those values
 * against the release point.
 */
package app.ui.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

/**
 * Touch zone for a WheelView. A long press opens the overlay, and a plain tap near the center
 * calls LauncherUtils.showSettings.
 */
public final class TouchZoneView extends GestureTouchListener {

    private final WheelView state;
    private final int width;
    private final int height;

    public TouchZoneView(WheelView state, Context context, int width, int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // This flag set by a long press is one of the values that isTapGesture receives on the
        // following ACTION_UP.
        state.enabled = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.dirty = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // progress and speed hold the down X and Y, and the centre check below reads these
                // rather than the release point.
                state.progress = event.getX();
                state.speed = event.getY();
                state.enabled = false;
                state.dirty = false;
                break;

            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();

                // Only a tap in the middle third of the zone counts.
                if (LauncherUtils.isTapGesture(state.progress, upX, state.speed, upY, state.enabled, state.dirty)) {
                    // For a 300-wide zone the down X must lie strictly between 100 and 200, and
                    // the down Y must fall within the same third of the height.
                    if (state.progress > width / 3f && state.progress < (width - width / 3f)) {
                        if (state.speed > height / 3f && state.speed < (height - height / 3f)) {
                            LauncherUtils.showSettings(state.context);
                        }
                    }
                }
        }
    }

}
