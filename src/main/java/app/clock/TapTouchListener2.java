package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the calendar on a plain tap that starts inside the view. A long press shows the
 * launcher overlay instead.
 */
public final class TapTouchListener2 extends GestureTouchListener {
    public final MonthDayView4 target;
    public final float width;
    public final float height;

    public TapTouchListener2(MonthDayView4 target, Context context, float width, float height) {
        super(context);
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        target.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        target.moved = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchX holds the down X and touchY holds the down Y. ACTION_UP reads them
                // back in the same roles.
                target.touchX = event.getX();
                target.touchY = event.getY();
                // Flags are cleared on every new press, so an earlier long press or swipe cannot
                // block this tap.
                target.pressed = false;
                target.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (LauncherUtils.isTapGesture(
                        target.touchX,
                        event.getX(),
                        target.touchY,
                        event.getY(),
                        target.pressed,
                        target.moved)) {
                    // Only the down position is tested. The strict comparisons exclude points on
                    // the edges.
                    if (target.touchX > 0 && target.touchX < width
                            && target.touchY > 0 && target.touchY < height) {
                        LauncherUtils.openCalendar(target.context, target.activity);
                    }
                }
                break;
        }
    }
}
