/*
 * Recognises taps on GreetingClockView and opens the calendar. ACTION_DOWN records the press and
 * clears the view's longPressed and moved flags, the gesture callbacks set those flags, and
 * ACTION_UP asks isTapGesture whether the press counts as a tap.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for GreetingClockView. It keeps gesture state in the view's own fields: touchX
 * holds the ACTION_DOWN x and touchY holds the y.
 */
public final class ClockTouchListener extends GestureTouchListener {
    public final GreetingClockView clock;
    public final float width;
    public final float height;

    public ClockTouchListener(GreetingClockView clock, Context context, float width, float height) {
        super(context);
        this.clock = clock;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        clock.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // GestureTouchListener calls this. isTapGesture reads the moved flag on the next
        // ACTION_UP.
        clock.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clock.touchX = event.getX();
                clock.touchY = event.getY();
                clock.longPressed = false;
                clock.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                boolean val = LauncherUtils.isTapGesture(clock.touchX, currentX, clock.touchY, currentY, clock.longPressed, clock.moved);
                if(val) {
                    // Two zones are tested on the press point: the top-left (x below width/2, y
                    // below 20% of height) or a bottom band (the middle half of the width, y from
                    // 90% to 98% of height). Height 500 gives y 0..100 or 450..490.
                    if ((clock.touchX > 0 && clock.touchX < width/2 && clock.touchY > 0 && clock.touchY < height * 20/100) || (clock.touchX > width / 4 && clock.touchX < width * 3 / 4 && clock.touchY > height * 90/100 && clock.touchY < height * 98/100)) {
                        LauncherUtils.openCalendar(clock.appContext, clock.activity);
                    }
                }
                break;
        }
    }
}
