/*
 * Keeps per-gesture state on the YearView. ACTION_DOWN (0) saves the press point and clears
 * longPressed and moved. onLongPressed and refresh set those flags. On ACTION_UP (1) the release
 * is first checked by LauncherUtils.isTapGesture against the saved point and flags, and only then
 * is the saved point tested against the view bounds.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * A tap inside the YearView opens the calendar, and a long press shows the launcher overlay.
 */
public final class StripTapListener extends GestureTouchListener {
    public final YearView owner;
    public final int width;
    public final int height;

    public StripTapListener(YearView yearView, Context context, int width, int height) {
        super(context);
        this.owner = yearView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // longPressed is cleared again on the next ACTION_DOWN, so it affects only the current
        // gesture.
        this.owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Like longPressed, moved is passed to isTapGesture when the finger lifts.
        this.owner.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 1:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                YearView yearView = this.owner;
                if (LauncherUtils.isTapGesture(yearView.touchX, x, yearView.touchY, y, yearView.longPressed, yearView.moved)) {
                    YearView yearView2 = this.owner;
                    // A tap anywhere inside the view opens the calendar
                    if (yearView2.touchX > 0.0f && yearView2.touchX < ((float) this.width) && yearView2.touchY > 0.0f && yearView2.touchY < ((float) this.height)) {
                        LauncherUtils.openCalendar(yearView2.context, yearView2.activity);
                        return;
                    }
                    return;
                }
                return;
            case 0:
                // The bounds check on release uses this stored press point, not the release point.
                this.owner.touchX = motionEvent.getX();
                this.owner.touchY = motionEvent.getY();
                YearView yearView3 = this.owner;
                yearView3.longPressed = false;
                yearView3.moved = false;
                return;
            default:
                return;
        }
    }
}
