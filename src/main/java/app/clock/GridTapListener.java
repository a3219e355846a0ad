package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * For MonthDayView3, a tap inside the view opens calendar shortcuts and a long press shows the
 * launcher overlay.
 */
public final class GridTapListener extends GestureTouchListener {
    public final MonthDayView3 owner;
    public final int width;
    public final int height;

    public GridTapListener(MonthDayView3 monthDayView, Context context, int width, int height) {
        super(context);
        this.owner = monthDayView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 1:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                MonthDayView3 monthDayView = this.owner;
                if (LauncherUtils.isTapGesture(monthDayView.touchX, x, monthDayView.touchY, y, monthDayView.longPressed, monthDayView.moved)) {
                    MonthDayView3 monthDayView2 = this.owner;
                    float f = monthDayView2.touchX;
                    // All three regions start at the top-left corner, and the last one spans the
                    // whole view, so any tap strictly inside the bounds opens the calendar.
                    if ((f > 0.0f && f < ((float) this.width) / 3.0f && monthDayView2.touchY > 0.0f && monthDayView2.touchY < ((float) this.height) / 3.0f) || ((f > 0.0f && f < ((float) (this.width * 2)) / 3.0f && monthDayView2.touchY > 0.0f && monthDayView2.touchY < ((float) (this.height * 2)) / 3.0f) || (monthDayView2.touchX > 0.0f && monthDayView2.touchX < ((float) this.width) && monthDayView2.touchY > 0.0f && monthDayView2.touchY < ((float) this.height)))) {
                        LauncherUtils.addCalendarShortcuts(monthDayView2.context, monthDayView2.activity);
                        return;
                    }
                    return;
                }
                return;
            case 0:
                this.owner.touchX = motionEvent.getX();
                this.owner.touchY = motionEvent.getY();
                MonthDayView3 monthDayView3 = this.owner;
                // Both flags are cleared on each press, so a new tap is judged only on its own
                // gesture.
                monthDayView3.longPressed = false;
                monthDayView3.moved = false;
                return;
            default:
                return;
        }
    }
}
