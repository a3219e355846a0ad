/*
 * Touch handling for a day-name widget that opens the calendar on a tap. ACTION_DOWN stores the
 * press point and clears the owner's pressed and moved flags, and onLongPressed and refresh set
 * those flags. ACTION_UP passes press point, release point and both flags to isTapGesture and
 * opens the calendar only if it accepts them. All gesture state lives in the owner view's fields.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

// Calendar click listener
public class ClockTouchListener3 extends GestureTouchListener {
    // Reference to view
    public final DayNameWidgetView owner;

    // Dimensions
    public final int width;
    public final int height;

    // Constructor
    public ClockTouchListener3(DayNameWidgetView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    // Handle long press
    @Override
    public void onLongPressed() {
        // Recorded so the release can pass it to isTapGesture as the pressed argument.
        owner.pressed = true;
        Launcher.showOverlay();
    }

    // handle motion
    @Override
    public void refresh() {
        // Movement sets owner.moved, which isTap receives as its last argument.
        owner.moved = true;
    }

    // handle touch
    @Override
    public void onPreTouch(View v, MotionEvent event) {
        // get action type
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // pressed
                owner.touchDownX = event.getX();
                owner.touchDownY = event.getY();
                // Reset on each press so flags left from an earlier gesture never reach this
                // gesture's isTapGesture call.
                owner.pressed = false;
                owner.moved = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                //released
                float endX = event.getX();
                float endY = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchDownX, endX, owner.touchDownY, endY, owner.pressed, owner.moved)) {
                    // this is a tap inside the view
                    if ((owner.touchDownX > 0) && (owner.touchDownX < width)) {
                        if ((owner.touchDownY > 0) && (owner.touchDownY < height)) {
                            LauncherUtils.openCalendar(owner.context, owner.activity);
                        }
                    }
                }
                break;
            }
        }
    }
}
