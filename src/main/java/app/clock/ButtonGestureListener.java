/*
 * Turns touches on a CircleDateView into a calendar launch, keeping the gesture state on that
 * view. ACTION_DOWN stores the start point and clears its long-press and moved flags, and
 * onLongPressed and refresh set those flags. ACTION_UP passes the start point, the end point and
 * both flags to LauncherUtils.isTapGesture. A tap it accepts must also have started strictly
 * between 0 and maxX horizontally, and inside a narrow vertical band, before
 * LauncherUtils.openCalendar runs.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ButtonGestureListener extends GestureTouchListener {

    public final CircleDateView state;
    public final int maxX, maxY;
    public final Context context;
    public final Activity activity;

    /**
     * The first context only goes to the superclass; launchContext and launchActivity are the ones
     * openCalendar receives later.
     */
    public ButtonGestureListener(CircleDateView owner, Context context, int width, int height, Context launchContext, Activity launchActivity) {
        super(context);
        state = owner;
        maxX = width;
        maxY = height;
        this.context = launchContext;
        activity = launchActivity;
    }

    @Override
    public final void onLongPressed() {
        // Kept on the shared view so that the release handler can hand it to isTapGesture.
        state.isTouching = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.isMoved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.touchX = e.getX();
                state.touchY = e.getY();
                state.isTouching = false;
                state.isMoved = false;
                return;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            default:
                return;
            case MotionEvent.ACTION_UP:
                float X = e.getX();
                float Y = e.getY();
                if (LauncherUtils.isTapGesture(state.touchX, X, state.touchY, Y, state.isTouching, state.isMoved)) {
                    CircleDateView listener = state;
                    // Both this check and the band test below use the down position, not the
                    // release position; x exactly 0 or maxX is rejected.
                    if (listener.touchX <= 0.0f || listener.touchX >= ((float) maxX)) {
                        return;
                    }
                    float touchPos = state.touchY;
                    float height = (float) maxY;
                    // With maxY 400, half is 200, quarter is 100 and a tenth is 40, so the band
                    // accepts 60 < touchY < 100.
                    float half = height / 2.0f;
                    float quarter = height / 4.0f;
                    // Only taps inside the button band above the middle open the shortcuts
                    if (touchPos > half - (height / 10.0f) - quarter && touchPos < half - quarter) {
                        LauncherUtils.openCalendar(context, activity);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
