/*
 * Handles touches on a WeatherPathView2. A long press flags the gesture and shows the Launcher
 * overlay. A release that passes the tap check and began inside the left three fifths of the view
 * opens the weather screen with the view's context. The down position and both flags are fields on
 * the view: they are reset on down, set by the callbacks and read on release.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/** Gesture listener that shows the overlay on long-press and launches the default fragment on tap. */
public final class ShortcutTouchListener extends GestureTouchListener {
    public final WeatherPathView2 state;
    public final int width;
    public final int height;

    public ShortcutTouchListener(WeatherPathView2 state, Context context, int width, int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    /**
     * Flag handed to the tap check on release, alongside moved.
     */
    @Override
    public final void onLongPressed() {
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Marks the gesture as moved. It stays set until the next down event clears it.
        this.state.moved = true;
    }

    @Override
    public final void onPreTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0: {
                // The down point is kept for comparison on
                // release. The flags are reset for the new gesture.
                this.state.touchX = motionEvent.getX();
                this.state.touchY = motionEvent.getY();
                this.state.longPressed = false;
                this.state.moved = false;
                break;
            }
            // ACTION_UP: compares the release point with the stored down point.
            case 1: {
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                final WeatherPathView2 pathView = this.state;
                // The down point must satisfy 0 < x < 3·width/5 and 0 < y < height. With width 500
                // the horizontal limit is 1500/5.0 = 300, so a press beginning at x 320 does
                // nothing.
                if (LauncherUtils.isTapGesture(pathView.touchX, x, pathView.touchY, y, pathView.longPressed, pathView.moved) && this.state.touchX > 0.0f && this.state.touchX < 3 * this.width / 5.0f && this.state.touchY > 0.0f && this.state.touchY < this.height) {
                    LauncherUtils.showWeather(this.state.context);
                }
                break;
            }
        }
    }
}
