package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * A tap in the middle of the view opens the calendar, and a long press shows the launcher
 * overlay.
 */
public final class ClockTouchListener2 extends GestureTouchListener {
    public final DayNameView2 owner;
    public final int width;
    public final int height;

    public ClockTouchListener2(DayNameView2 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN and action 1 is ACTION_UP.
        switch (motionEvent.getAction()) {
            case 1:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                if (LauncherUtils.isTapGesture(this.owner.lastX, x, this.owner.lastY, y, this.owner.pressed, this.owner.moved)) {
                    float downX = this.owner.lastX;
                    // For width 500 the tap X must lie strictly between 100 and
                    // 400, and the tap Y between 0 and height.
                    float width = (float) this.width;
                    // Only taps in the middle three fifths open the calendar
                    if (downX > width / 5.0f && downX < width - (width / 5.0f) && this.owner.lastY > 0.0f && this.owner.lastY < ((float) this.height)) {
                        LauncherUtils.openCalendar(this.owner.context, this.owner.activity);
                        return;
                    }
                    return;
                }
                return;
            case 0:
                this.owner.lastX = motionEvent.getX();
                this.owner.lastY = motionEvent.getY();
                // Both flags are cleared on each press, so an earlier long press or move does not
                // carry into this gesture.
                this.owner.pressed = false;
                this.owner.moved = false;
                return;
            default:
                return;
        }
    }
}
