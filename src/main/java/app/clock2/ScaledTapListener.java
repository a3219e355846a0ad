/*
 * Handles touches on a TextClockView4 and keeps the down position and the longPressed and
 * cancelled flags in that view. A down event records the position and clears both flags,
 * onLongPressed sets longPressed and shows the launcher overlay, and refresh sets cancelled. On an
 * up event accepted by LauncherUtils.isTapGesture, a down point across the full width and in the
 * upper three quarters of the height opens the alarms.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ScaledTapListener extends GestureTouchListener {
    public final TextClockView4 touchState;
    public final int width;
    public final int height;

    public ScaledTapListener(TextClockView4 clockView, Context context, int width, int height) {
        super(context);
        this.touchState = clockView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        touchState.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        touchState.cancelled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                TextClockView4 clock = touchState;
                boolean tapped = LauncherUtils.isTapGesture(clock.downX, x, clock.downY, y, clock.longPressed, clock.cancelled);
                if (tapped) {
                    TextClockView4 clock2 = touchState;
                    float rightEdge = (float) width;
                    float oy = clock2.downX > 0.0f && clock2.downX < rightEdge ? 1 : 0;
                    // With height 400 the zone is y in (0, 300). The bottom quarter ignores taps,
                    // and all bounds are strict.
                    float topEdge = (height * 3) / 4.0f;
                    if (oy != 0 && clock2.downY > 0.0f && clock2.downY < topEdge) {
                        LauncherUtils.openAlarms(clock2.context);
                    }
                }
            }
        } else {
            touchState.downX = event.getX();
            touchState.downY = event.getY();
            touchState.longPressed = false;
            touchState.cancelled = false;
        }
    }
}
