/*
 * Routes touches on a DayMonthWidget2: a long press marks the owner as pressed and shows the
 * overlay, and a release opens the calendar when the gesture still counts as a tap. The owner's
 * touchStartX, touchStartY, pressed and dragging fields are shared between these calls, so
 * ACTION_DOWN must reset them before each new gesture.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch handler for DayMonthWidget2. A tap that starts inside boundWidth × boundHeight calls
 * openCalendar, and a long press calls showOverlay.
 */
public final class ClockTapListener extends GestureTouchListener {
    public final DayMonthWidget2 owner;
    public final float boundWidth;
    public final float boundHeight;

    public ClockTapListener(DayMonthWidget2 owner, Context context, float boundWidth, float boundHeight) {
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
        owner.dragging = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                owner.touchStartX = event.getX();
                owner.touchStartY = event.getY();
                owner.pressed = false;
                // Without this reset a drag or long press left over from the previous gesture
                // would block the next tap.
                owner.dragging = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();
                // Bounds are checked on the start point only, so a press that begins inside and
                // ends outside still opens the calendar if isTapGesture accepts it.
                if (LauncherUtils.isTapGesture(owner.touchStartX, x, owner.touchStartY, y, owner.pressed, owner.dragging) && (owner.touchStartX > 0 && owner.touchStartX < (boundWidth) && owner.touchStartY > 0 && owner.touchStartY < (boundHeight))) {
                    LauncherUtils.openCalendar(owner.context, owner.activity);
                }
                break;
            }
        }
    }
}
