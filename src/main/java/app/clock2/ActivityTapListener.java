/*
 * Turns taps on a StaticTextClockView into app launches: a long press shows the launcher overlay,
 * and a tap opens the calendar or the alarms depending on where the finger went down. The touch
 * state lives in fields of the shared view, not in this listener. The DOWN branch must reset it
 * before UP reads it, and onLongPressed and refresh set the flags that make isTapGesture reject
 * the gesture.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ActivityTapListener extends GestureTouchListener {
    public final StaticTextClockView state;
    public final float width;
    public final float height;
    public final Context context;
    public final Activity activity;

    public ActivityTapListener(StaticTextClockView view10, Context activityCtx, float width, float height,
                        Context ctx, Activity activity) {
        super(activityCtx);
        this.state = view10;
        this.width = width;
        this.height = height;
        this.context = ctx;
        this.activity = activity;
    }

    @Override
    public final void onLongPressed() {
        // Marks the gesture so the UP that follows is not treated as a tap.
        state.touchCanceled = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.touchMoved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP. The regions below are tested with the
            // DOWN point; the UP point only feeds isTapGesture.
            case 0:
                state.touchX = event.getX();
                state.touchY = event.getY();
                state.touchCanceled = false;
                state.touchMoved = false;
                break;
            case 1:
                float x = event.getX();
                float y = event.getY();
                if (LauncherUtils.isTapGesture(state.touchX, x, state.touchY, y, state.touchCanceled, state.touchMoved)) {
                    // Example with width 400 and height 300: the calendar opens for x in (0, 300)
                    // and y in (0, 200), and the alarms for y in (200, 255). The two bands share
                    // no point, so one tap opens at most one app.
                    if (state.touchX > 0.0F && state.touchX < width * 3.0F / 4.0F && state.touchY > 0.0F && state.touchY < height * 2.0F / 3.0F) {
                        LauncherUtils.openCalendar(context, activity);
                    }

                    if (state.touchX > 0.0F && state.touchX < width * 3.0F / 4.0F && state.touchY > height * 2.0F / 3.0F && state.touchY < height * 3.0F / 4.0F + height / 10.0F) {
                        LauncherUtils.openAlarms(context);
                    }
                }
        }
    }
}
