/*
 * All gesture state is kept in the DateRibbonView. ACTION_DOWN stores the down point and clears
 * touchDown and touchMoved, onLongPressed and refresh set those flags, and ACTION_UP passes both
 * points and both flags to isTapGesture.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the calendar on a tap inside the view's bounds and shows the launcher overlay on a
 * long press.
 */
public final class SlideTouchListener extends GestureTouchListener {
    public final DateRibbonView state;
    public final float width;
    public final float height;

    public SlideTouchListener(DateRibbonView state, Context context, float width, float height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // touchDown is set only here and cleared on ACTION_DOWN. ACTION_UP passes it in
        // isTapGesture's long-press position.
        state.touchDown = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        state.touchMoved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                final float x = e.getX();
                final float y = e.getY();
                if (LauncherUtils.isTapGesture(state.touchX, x, state.touchY, y, state.touchDown, state.touchMoved)) {
                    // The bounds test uses the down point with strict inequalities, so a touch
                    // starting exactly on an edge (x = 0 or x = width) never opens the calendar.
                    if (state.touchX > 0 && state.touchX < width && state.touchY > 0 && state.touchY < height) {
                        LauncherUtils.openCalendar(state.hostContext, state.hostActivity);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                state.touchX = e.getX();
                state.touchY = e.getY();
                state.touchDown = false;
                state.touchMoved = false;
                break;
        }
    }
}
