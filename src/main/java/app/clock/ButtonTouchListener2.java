/*
 * Turns touches on a DayNameView into a calendar launch: ACTION_DOWN stores the start point on the
 * owner and clears its pressed and moved flags, refresh and onLongPressed set those flags during
 * the gesture, and ACTION_UP passes all four values to LauncherUtils.isTapGesture before the hit
 * test. All gesture state lives on the owner, not in this listener.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ButtonTouchListener2 extends GestureTouchListener {
    public final DayNameView owner;
    public final Context context;
    public final Activity activity;
    public final float width;
    public final float height;

    public ButtonTouchListener2(final DayNameView owner,
                         final Context context,
                         final float width, final float height,
                         final Context c, final Activity a) {
        // The first Context goes to the GestureTouchListener superclass, while the context field
        // keeps c, which is the one later passed to openCalendar.
        super(context);
        this.owner = owner;
        this.context = c;
        this.activity = a;
        this.width = width;
        this.height = height;
    }

    @Override
    public  void refresh() {
        owner.moved = true;
    }

    @Override
    public  void onLongPressed() {
        // pressed is passed to isTapGesture on release, together with moved.
        owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public  void onPreTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.pressed = false;
                owner.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                final float releaseX = event.getX();
                final float releaseY = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, releaseX,
                        owner.touchY, releaseY,
                        owner.pressed, owner.moved)) {
                    // The hit test uses the down position, not the release, and leaves out a tenth
                    // of the width on each side with exclusive bounds: width 500 accepts only 50 <
                    // x < 450.
                    if (owner.touchX > (width / 10) && owner.touchX < (width - (width / 10))) {
                        if (owner.touchY > 0 && owner.touchY < height) {
                            LauncherUtils.openCalendar(context, activity);
                        }
                    }
                }

                break;
        }
    }
}
