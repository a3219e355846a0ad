/*
 * Turns a tap on an AnalogClock3 into opening the alarm list, and a long press into the launcher
 * overlay. ACTION_DOWN stores the press and clears the touchMoved and longPressed flags on the
 * clock. ACTION_UP passes the press point, the release point and both flags to isTapGesture. The
 * tap zone is the view inset by the clock's tick size, which is read at release time.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ClockFaceTouchListener extends GestureTouchListener {

    public final AnalogClock3 state;
    public final int width;
    public final int height;
    public final Context context;

    /**
     * The first context goes to GestureTouchListener. The second, context1, is kept and used to
     * open alarms.
     */
    public ClockFaceTouchListener(AnalogClock3 state, Context context, int width, int height, Context context1) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
        this.context = context1;
    }

    @Override
    public void onLongPressed() {
        state.touchMoved = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        state.longPressed = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.downX = event.getX();
                state.downY = event.getY();
                state.touchMoved = false;
                state.longPressed = false;
                break;

            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();

                boolean isTap = LauncherUtils.isTapGesture(
                        state.downX, upX, state.downY, upY,
                        state.touchMoved, state.longPressed
                );

                // The tap zone is the view inset on every side by twice state.tickSize. For a 300
                // by 300 view with tickSize 10, downX and downY must both lie in (20, 280).
                if (isTap && state.downX > state.tickSize * 2 && state.downX < width - state.tickSize * 2 && state.downY > state.tickSize * 2 && state.downY < height - state.tickSize * 2) {
                    LauncherUtils.openAlarms(context);
                }
                break;
        }
    }

}
