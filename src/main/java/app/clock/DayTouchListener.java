/*
 * Recognises taps on a DateTextView and opens the calendar, keeping gesture state on the view.
 * ACTION_DOWN stores startX and startY and clears longPressed and moved, the gesture callbacks set
 * those flags, and ACTION_UP passes them to isTapGesture.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * The context given to super is only used for gesture handling. openCalendar receives the
 * separately passed context1.
 */
public final class DayTouchListener extends GestureTouchListener {
    public final DateTextView state;
    public final int width;
    public final int height;
    public final Context context;
    public final Activity activity;

    public DayTouchListener(DateTextView state, Context context, int width, int height, Context context1, Activity activity) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
        this.context = context1;
        this.activity = activity;
    }

    @Override
    public void onLongPressed() {
        state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // GestureTouchListener calls this. isTapGesture reads moved on the next ACTION_UP.
        state.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.startX = event.getX();
                state.startY = event.getY();
                state.longPressed = false;
                state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                boolean val = LauncherUtils.isTapGesture(state.startX, currentX, state.startY, currentY, state.longPressed, state.moved);
                if(val) {
                    // The zone spans the full height and the left 90% of the width, tested on the
                    // press point. Width 300 gives x 0..270, so a press in the rightmost 30 px
                    // opens nothing.
                    if (state.startX > 0 && state.startX < (width * 90 / 100.0f) && state.startY > 0 && state.startY < height) {
                        LauncherUtils.openCalendar(context, activity);
                    }
                }
                break;
        }
    }
}
