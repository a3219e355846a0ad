/*
 * Turns touches on a PatternView into actions: a long press shows the launcher overlay, and a
 * short tap that began in the middle band of the width opens the alarms screen. On ACTION_DOWN,
 * onPreTouch records the down point and clears the view's longPressed and cancelled flags. The
 * base class callbacks onLongPressed and refresh set those flags, and ACTION_UP checks them with
 * LauncherUtils.isTapGesture before testing the bounds.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class SliderTouchListener extends GestureTouchListener {
    /**
     * Gesture state is kept in fields of this view, shared across the callbacks of one touch
     * sequence.
     */
    public final PatternView state;
    public final int width, height;

    public SliderTouchListener(PatternView slider, Context context, int width, int height) {
        super(context);
        this.state = slider;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // A set cancelled flag makes the ACTION_UP check refuse the gesture.
        state.cancelled = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                state.touchDownX = event.getX();
                state.touchDownY = event.getY();
                state.longPressed = false;
                state.cancelled = false;
            }
            case MotionEvent.ACTION_UP -> {
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(
                        state.touchDownX, upX, state.touchDownY, upY, state.longPressed, state.cancelled)) {
                    // Only a down point strictly between 35% and 65% of the width counts, for
                    // example 350 < x < 650 when the width is 1000, and it must also lie strictly
                    // within the height.
                    if (state.touchDownX > width * 35 / 100f && state.touchDownX < width * 65 / 100f
                            && state.touchDownY > 0 && state.touchDownY < height) {
                        LauncherUtils.openAlarms(state.context);
                    }
                }
            }
        }
    }
}
