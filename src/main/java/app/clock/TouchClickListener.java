/*
 * Turns raw touches on a MonthDayView into a calendar launch. The start point and both gesture
 * flags are stored on the view itself, so they persist between the press and the release events
 * that this listener reads.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the calendar on a tap that starts inside the view. The long-press and swipe
 * callbacks set flags, which the release check passes to isTapGesture.
 */
public final class TouchClickListener extends GestureTouchListener {
    public final MonthDayView state;
    /**
     * The touch must start strictly inside these bounds for a tap to count.
     */
    public final int maxWidth, maxHeight;

    public TouchClickListener(MonthDayView state, Context context, int maxWidth, int maxHeight) {
        super(context);
        this.state = state;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onLongPressed() {
        // Marks the gesture as a long press so the release that follows is not taken as a tap.
        this.state.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Marks the gesture as moved so the release check rejects it as a tap.
        this.state.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Each press begins a new gesture, so it records the start point and clears both flags
            // left over from the previous one.
            case MotionEvent.ACTION_DOWN:
                this.state.startX = event.getX();
                this.state.startY = event.getY();
                this.state.pressed = false;
                this.state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // The release must pass the tap check and the start must lie strictly between 0
                // and maxWidth and between 0 and maxHeight, so a start at exactly 0 is rejected.
                // Other actions, such as move or cancel, match no case and do nothing.
                if (LauncherUtils.isTapGesture(this.state.startX, x, this.state.startY, y, this.state.pressed, this.state.moved) &&
                        this.state.startX > 0 && this.state.startX < this.maxWidth && this.state.startY > 0 && this.state.startY < this.maxHeight) {
                        LauncherUtils.openCalendar(state.context, state.activity);
                }
        }
    }
}
