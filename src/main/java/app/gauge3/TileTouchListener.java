/*
 * Routes touches on a gauge tile. A long press marks the shared GaugeView state as selected and
 * shows the launcher overlay, and a tap that starts in the middle third of the view opens
 * settings. A down event stores its coordinates in the state's startAngle and sweepAngle fields
 * and resets the selected and running flags, while refresh sets running. On an up event,
 * LauncherUtils.isTapGesture decides from the start point, the end point and both flags whether
 * the gesture was a tap.
 */
package app.gauge3;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/** Gesture routing for tiles. */
public final class TileTouchListener extends GestureTouchListener {

    public final GaugeView state;
    public final int viewWidth;
    public final int viewHeight;

    public TileTouchListener(GaugeView state, Context context, int viewWidth, int viewHeight) {
        super(context);
        this.state = state;
        this.viewWidth  = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public final void onLongPressed() {
        state.selected = true; Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.running = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Here the angle fields hold the touch-down x and y, not angles.
                state.startAngle = event.getX();
                state.sweepAngle = event.getY();
                state.selected   = false;
                state.running    = false;
                break;
            case MotionEvent.ACTION_UP:
                // The up coordinates only feed the tap test; the centre-region check uses the down
                // point.
                final float x2 = event.getX();
                final float y2 = event.getY();
                if (LauncherUtils.isTapGesture(state.startAngle, x2, state.sweepAngle, y2, state.selected, state.running)) {
                    // Only a tap in the middle third of the view counts.
                    if ((state.startAngle > viewWidth / 3f && state.startAngle < viewWidth - viewWidth / 3f) && (state.sweepAngle > viewHeight / 3f && state.sweepAngle < viewHeight - viewHeight / 3f)) {
                        LauncherUtils.showSettings(state.context);
                    }
                }
                break;
        }
    }
}
