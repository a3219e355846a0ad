/*
 * Hands the widget's pixel size to the tap test and keeps the gesture's start point and its
 * dragging and moved flags in the DateTimeView3 it serves. Each ACTION_DOWN resets that state, and
 * ACTION_UP reads it.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener for the calendar widget. A long press starts a drag through the overlay, and a
 * tap opens alarms or the calendar depending on where it lands.
 */
public final class LauncherTouchListener2 extends GestureTouchListener {

    public final Activity activity;

    public final int width;
    /**
     * The context passed to openAlarms and openCalendar; the one handed to the superclass is
     * separate.
     */
    public final Context context;

    public final DateTimeView3 state;

    public final int height;

    /**
     * context1 goes to the gesture base class, while context2 and activity are kept for launching.
     */
    public LauncherTouchListener2(final DateTimeView3 state, Context context1, int pWidth, int pHeight, Context context2, Activity activity) {
        super(context1);
        this.state = state;
        width = pWidth;
        height = pHeight;
        context = context2;
        this.activity = activity;
    }

    @Override
    public final void onLongPressed() {

        state.dragging = true;
        Launcher.showOverlay();

    }

    @Override
    public final void refresh() {

        // Marks the gesture as moved, which isTapGesture then receives.
        state.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0: {
                state.downX = event.getX();
                state.downY = event.getY();
                // Clearing both flags on every ACTION_DOWN stops a drag from an earlier gesture
                // from blocking this tap.
                state.dragging = false;
                state.moved = false;
                break;
            }
            case 1: {
                if (LauncherUtils.isTapGesture(state.downX, event.getX(), state.downY, event.getY(), state.dragging, state.moved)) {
                    // Left quarter opens the alarms, right part opens the calendar
                    if (state.downX > 0 && state.downX < width * 25 / 100.0F && state.downY > 0 && state.downY < height) {
                        LauncherUtils.openAlarms(context);
                    }
                    // With width 800, alarms cover x below 200 and the calendar covers x above
                    // 576. A tap between them, or one starting at a negative or past-edge
                    // coordinate, opens nothing. The left zone also rejects x of exactly 0.
                    if (state.downX > width * 72 / 100.0F && state.downX < width && state.downY > 0 && state.downY < height) {
                        LauncherUtils.openCalendar(context, activity);
                    }
                }
            }
        }
    }
}
