/*
 * Handles touches for a DateWidget4 by writing gesture state into that owner's public fields. On
 * ACTION_DOWN it records the start point and clears the long-press and drag flags. On ACTION_UP it
 * opens the calendar only if LauncherUtils.isTapGesture accepts the gesture and the start point
 * lies in the middle half of the width. A long press shows the launcher overlay, which also marks
 * the gesture so the tap test can reject it.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

// Touch handler that checks whether the widget was tapped.
public final class ClockSlotTouchListener extends GestureTouchListener {
    public final DateWidget4 owner;
    public final int width;
    public final int height;

    public ClockSlotTouchListener(DateWidget4 owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    /**
     * The only effect is setting owner.dragged, which the tap test receives on release.
     */
    @Override
    public void refresh() {
        owner.dragged = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchX holds the down X and touchY the down Y. The tap test below reads
                // them in that order.
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.dragged = false;
                break;
            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                if (LauncherUtils.isTapGesture(
                        owner.touchX,
                        endX,
                        owner.touchY,
                        endY,
                        owner.longPressed,
                        owner.dragged
                )) {
                    // The test uses the start point, not the release point. With width 400, a tap
                    // counts only when it starts strictly between x 100 and x 300 and inside the
                    // height.
                    if (owner.touchX>(width*25/100.0f) && owner.touchX<(width*75/100.0f) && owner.touchY>0 && owner.touchY<height) {
                        LauncherUtils.openCalendar(owner.context, owner.activity);
                    }
                }
                break;
        }
    }
}
