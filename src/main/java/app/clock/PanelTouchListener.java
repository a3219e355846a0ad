/*
 * Opens the calendar when a CalendarCardView is tapped anywhere inside the given bounds.
 * ACTION_DOWN stores the start point on the owner and clears its pressed and moved flags, and
 * onLongPressed and refresh set those flags during the gesture. ACTION_UP passes all four values
 * to LauncherUtils.isTapGesture before the hit test, and the calendar opens with the owner's
 * context and activity.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class PanelTouchListener extends GestureTouchListener {
    public final CalendarCardView owner;
    public final int width;
    public final int height;

    public PanelTouchListener(final CalendarCardView owner,
                       final Context context,
                       final int width, final int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void refresh() {
        // Marks the gesture as moved so the coming ACTION_UP is not a tap.
        owner.moved = true;
    }

    @Override
    public void onLongPressed() {
        // pressed is passed to isTapGesture on release, together with moved.
        owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void onPreTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.pressed = false;
                owner.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                final float upX = event.getX();
                final float upY = event.getY();

                if (LauncherUtils.isTapGesture(owner.touchX, upX,
                        owner.touchY, upY,
                        owner.pressed, owner.moved)) {
                    // The test uses the down point with exclusive bounds, so a touch at exactly 0
                    // on the left or top edge does not open the calendar.
                    if (owner.touchX > 0 && owner.touchX < width) {
                        if (owner.touchY > 0 && owner.touchY < height) {
                            LauncherUtils.openCalendar(owner.context, owner.activity);
                        }
                    }
                }

                break;
        }
    }
}
