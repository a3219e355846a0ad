/*
 * Opens the calendar when a tap lands on WeekCircleView. ACTION_DOWN records the press point, the
 * gesture callbacks set the view's longPressed and moved flags, and ACTION_UP asks isTapGesture
 * whether the press counts as a tap before testing three zones.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Tap handler for WeekCircleView. touchX/touchY and longPressed/moved live on the view and are
 * reset on each ACTION_DOWN.
 */
public final class MonthTouchListener extends GestureTouchListener {
    public final WeekCircleView weekCircle;
    public final int width;
    public final int height;

    public MonthTouchListener(WeekCircleView weekCircle, Context context, int width, int height) {
        super(context);
        this.weekCircle = weekCircle;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        weekCircle.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        weekCircle.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                weekCircle.touchX = event.getX();
                weekCircle.touchY = event.getY();
                weekCircle.longPressed = false;
                weekCircle.moved = false;

                break;

            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();

                boolean val = LauncherUtils.isTapGesture(weekCircle.touchX, currentX, weekCircle.touchY, currentY, weekCircle.longPressed, weekCircle.moved);
                if(val){
                    // A tap opens the calendar if the press point lies in any of three zones. One
                    // is a full-height strip width/10 either side of centerX. The other two are
                    // left (width/15 to width/2) and right (width/2 to width - width/15) bands,
                    // spanning y from 2*unit to height/2 + unit. With width 300, centerX 150,
                    // height 200 and unit 10, that is x 120..180 at any y, or x 20..150 and
                    // 150..280 for y 20..110.
                    if (((weekCircle.touchX > (weekCircle.centerX - width / 10.0f)) && (weekCircle.touchX < (weekCircle.centerX + width / 10.0f)) && (weekCircle.touchY > 0 && weekCircle.touchY < height))
                            || ((weekCircle.touchX > (width / 15.0f) && weekCircle.touchX < (width / 2.0f) && weekCircle.touchY > (weekCircle.unit * 2) && weekCircle.touchY < ((height / 2.0f) + weekCircle.unit)))
                            || ((weekCircle.touchX > (width / 2.0f)) && (weekCircle.touchX < (width - (width / 15.0f))) && (weekCircle.touchY > (weekCircle.unit * 2)) && weekCircle.touchY < ((height / 2.0f) + weekCircle.unit))) {
                        LauncherUtils.openCalendar(weekCircle.context, weekCircle.activity);
                    }
                }
                break;
        }
    }
}
