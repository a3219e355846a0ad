package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ClickGestureListener extends GestureTouchListener {

    public final WeekdayLabelView state;
    public final float maxX;
    public final float maxY;

    /**
     * maxX and maxY bound where a tap may start if it is to open the calendar shortcuts.
     */
    public ClickGestureListener(WeekdayLabelView owner, Context context, float x, float y) {
        super(context);
        state = owner;
        maxX = x;
        maxY = y;
    }

    @Override
    public final void onLongPressed() {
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
                // endX holds the down X and startX the down Y; the bounds check below reads them
                // that way.
                state.endX = e.getX();
                state.startX = e.getY();
                state.isTouching = false;
                state.isMoved = false;
                break;
            case MotionEvent.ACTION_UP:
                float X = e.getX();
                float Y = e.getY();
                if (LauncherUtils.isTapGesture(state.endX, X, state.startX, Y, state.isTouching, state.isMoved)) {
                    WeekdayLabelView view = state;
                    // Only a tap that started strictly inside (0, maxX) by (0, maxY) opens the
                    // shortcuts.
                    if (view.endX > 0 && view.endX < this.maxX && view.startX > 0 && view.startX < this.maxY) {
                        LauncherUtils.addCalendarShortcuts(view.context, view.activity);
                    }
                }
                break;
        }
    }
}
