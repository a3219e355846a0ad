/*
 * Opens the calendar when a gesture on a WeekCalendarView is a tap that began in one of two
 * rectangles; a long press shows the overlay instead. The owner's touch fields and its pressed and
 * moved flags are reset on ACTION_DOWN, set by onLongPressed and refresh, and read on ACTION_UP.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch handler for WeekCalendarView. A tap inside either hit zone calls openCalendar.
 */
public final class WeekTapListener extends GestureTouchListener {
    public final WeekCalendarView owner;
    public final int boundWidth;
    public final int boundHeight;

    public WeekTapListener(WeekCalendarView owner, Context context, int boundWidth, int boundHeight) {
        super(context);
        this.owner = owner;
        this.boundWidth = boundWidth;
        this.boundHeight = boundHeight;
    }

    @Override
    public void onLongPressed() {
        owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.pressed = false;
                owner.moved = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();
                // Zone one is the upper band x in (w/8, 7w/8), y in (0, 3h/4); zone two is a slot
                // 6 × strokeSize wide centred on w/2 in the lower half. With w 400, h 200 and
                // strokeSize 4 that is x 50..350, y 0..150 or x 188..212, y 100..200, all edges
                // exclusive and judged at the press point.
                if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.pressed, owner.moved) &&
                        ((owner.touchX > ((boundWidth) / 8.0f) && owner.touchX < (boundWidth - (boundWidth / 8.0f)) && owner.touchY > (0) && owner.touchY < (3 * boundHeight / 4.0f)) ||
                                (owner.touchX > ((boundWidth / 2.0f) - 3 * owner.strokeSize) && owner.touchX < ((boundWidth / 2.0f) + 3 * owner.strokeSize) && owner.touchY > (boundHeight / 2.0f) && owner.touchY < (boundHeight))
                        )) {
                    LauncherUtils.openCalendar(owner.context, owner.activity);
                }
                break;
            }
        }
    }
}
