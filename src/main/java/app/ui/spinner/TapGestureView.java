/*
 * Recognises a tap that starts in the central third of the view, both across and down, and opens
 * settings. Its gesture state lives on the shared SpinnerView. ACTION_DOWN records the start point
 * and clears the visible and touchEnabled flags, which onLongPressed and refresh set again.
 * ACTION_UP passes the start, the end and both flags to LauncherUtils.isTapGesture, then checks
 * the start position.
 */
package app.ui.spinner;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

/**
 * TapGestureView handles taps in the middle third of the view.
 *
 */
public final class TapGestureView extends GestureTouchListener {

    public final SpinnerView state;
    public final float width;
    public final float height;

    public TapGestureView(SpinnerView state, Context context, float width, float height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // Marks the gesture as a long press before the overlay is shown; the flag is passed to the
        // tap test on ACTION_UP.
        state.visible = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        state.touchEnabled = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // Only the start point is tested against the middle third, with strict bounds.
                // Example: for width 900 and height 1200, startX must lie between 300 and 600 and
                // startY between 400 and 800.
                if (LauncherUtils.isTapGesture(
                        state.startX,
                        x,
                        state.startY,
                        y,
                        state.visible,
                        state.touchEnabled
                ) && state.startX > width /3
                        && state.startX < width - width/3
                        && state.startY > height /3
                        && state.startY < height - height/3) {
                    LauncherUtils.showSettings(state.context);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                state.startX = event.getX();
                state.startY = event.getY();
                // Clearing both flags keeps values left from an earlier gesture out of this
                // gesture's tap test.
                state.visible = false;
                state.touchEnabled = false;
                break;
        }
    }
}
