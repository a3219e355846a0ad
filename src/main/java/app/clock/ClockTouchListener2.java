package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * A tap in the middle of the view opens calendar shortcuts, and a long press shows the launcher
 * overlay.
 */
public final class ClockTouchListener2 extends GestureTouchListener {
    public final DayNameView2 listener;
    public final int width;
    public final int height;

    public ClockTouchListener2(DayNameView2 settingsIconListener, Context context, int i, int i2) {
        super(context);
        this.listener = settingsIconListener;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final void onLongPressed() {
        this.listener.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.listener.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN and action 1 is ACTION_UP.
        switch (motionEvent.getAction()) {
            case 1:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                DayNameView2 settingsIconListener = this.listener;
                if (LauncherUtils.isTapGesture(settingsIconListener.lastX, x, settingsIconListener.lastY, y, settingsIconListener.pressed, settingsIconListener.moved)) {
                    DayNameView2 settingsIconListener2 = this.listener;
                    float f = settingsIconListener2.lastX;
                    // f2 is the width. For width 500 the tap X must lie strictly between 100 and
                    // 400, and the tap Y between 0 and height.
                    float f2 = (float) this.width;
                    // Only taps in the middle three fifths open the calendar
                    if (f > f2 / 5.0f && f < f2 - (f2 / 5.0f) && settingsIconListener2.lastY > 0.0f && settingsIconListener2.lastY < ((float) this.height)) {
                        LauncherUtils.addCalendarShortcuts(settingsIconListener2.context, settingsIconListener2.activity);
                        return;
                    }
                    return;
                }
                return;
            case 0:
                this.listener.lastX = motionEvent.getX();
                this.listener.lastY = motionEvent.getY();
                DayNameView2 settingsIconListener3 = this.listener;
                // Both flags are cleared on each press, so an earlier long press or move does not
                // carry into this gesture.
                settingsIconListener3.pressed = false;
                settingsIconListener3.moved = false;
                return;
            default:
                return;
        }
    }
}
