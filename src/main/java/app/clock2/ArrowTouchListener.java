package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.LauncherUtils;
import app.util.GestureTouchListener;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * The whole view is one tap target for TimeBadgeView, and only the touch-down point is tested.
 */
public final class ArrowTouchListener extends GestureTouchListener {
    public final TimeBadgeView state;
    public final int zoneWidth;
    public final int zoneHeight;

    public ArrowTouchListener(TimeBadgeView state, Context ctx, int width, int height) {
        super(ctx);
        this.state = state;
        zoneWidth = width;
        zoneHeight = height;
    }

    @Override
    public void onLongPressed() {
        // isTapGesture reads this flag on the next ACTION_UP.
        state.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // stubY receives the x coordinate and stubX the y coordinate, and ACTION_UP reads
                // them that way.
                state.stubY = event.getX();
                state.stubX = event.getY();
                state.pressed = false;
                state.armed = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(state.stubY, upX, state.stubX, upY,
                        state.pressed, state.armed)) {
                    // The bounds are strict, so a down point on any edge does not open alarms.
                    if (state.stubY > 0 && state.stubY < (float) zoneWidth &&
                            state.stubX > 0 && state.stubX < (float) zoneHeight) {
                        LauncherUtils.openAlarms(state.context);
                    }
                }
                break;
        }
    }

    @Override
    public void refresh() {
        state.armed = true;
    }
}
