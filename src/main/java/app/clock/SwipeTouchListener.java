/*
 * Handles touches for a CalendarWeatherView by writing the down point and the long-press and moved
 * flags straight into that view's public fields. On release it uses them to decide whether the
 * gesture was a tap and which action the down point selects. Long presses show the Launcher
 * overlay at once.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SwipeTouchListener extends GestureTouchListener {

    /**
     * This is shared state: the listener writes touch fields on the view and reads its unit,
     * context and activity.
     */
    public final CalendarWeatherView state;
    public final int viewHeight;
    public final int viewWidth;

    /**
     * Height comes before width in this constructor's parameters.
     */
    public SwipeTouchListener(CalendarWeatherView state, Context context, int viewHeight, int viewWidth) {
        super(context);

        this.state = state;
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
    }

    @Override
    public final void onLongPressed() {
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // The base listener's refresh callback marks the gesture as moved, and isTapGesture
        // receives that flag on release.
        state.moved = true;
    }

    @Override
    public final void onPreTouch(View widget, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down stores its point and clears both flags so that the previous gesture's
                // state cannot carry over.
                state.touchX = motionEvent.getX();
                state.touchY = motionEvent.getY();
                state.longPressed = false;
                state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                // The up point only feeds the tap test, alongside the stored down point and flags.
                float x = motionEvent.getX();
                float y = motionEvent.getY();

                if (LauncherUtils.isTapGesture(state.touchX, x, state.touchY, y, state.longPressed, state.moved)) {
                    // Three independent regions are tested against the down point, not the up
                    // point. With unit 10 and viewWidth 400: X below 60 opens the calendar when
                    // Y is within the view height. X below 337.5 does the same when Y is in the upper
                    // half. X from 337.5 to 400 opens the weather app.
                    if (state.touchX > 0.0f && state.touchX < ((float) state.unit * 6.0f)) {
                        if (state.touchY > 0.0f && state.touchY < viewHeight) {
                            LauncherUtils.openCalendar(state.context, state.activity);
                        }
                    }

                    if (state.touchX > 0.0f && state.touchX < (this.viewWidth - ((float) state.unit * 6.0f)) - state.unit / 4.0f) {
                        if (state.touchY > 0.0f && state.touchY < viewHeight / 2.0f) {
                            LauncherUtils.openCalendar(state.context, state.activity);
                        }
                    }

                    if ((state.touchX > (this.viewWidth - ((float) state.unit * 6.0f)) - state.unit / 4.0f) && state.touchX < this.viewWidth) {
                        if (state.touchY > 0.0f && state.touchY < viewHeight) {
                            LauncherUtils.showWeather(state.context);
                        }
                    }
                }
                break;
            // Other actions, such as moves, are ignored here.
            default:
        }
    }
}
