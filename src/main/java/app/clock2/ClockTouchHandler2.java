/*
 * Turns touches on the owner view into two actions: a long press shows the launcher overlay, and a
 * tap that began inside the limitX by limitY box opens alarms. A down event stores the start point
 * and clears the owner's tapped and moved flags. onLongPressed and refresh set those flags, and on
 * up LauncherUtils.isTapGesture judges the gesture from both points and both flags.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

    public final class ClockTouchHandler2 extends GestureTouchListener {
        public final int limitX;
        public final int limitY;
        public final TimeOnPathView owner;

        public ClockTouchHandler2(TimeOnPathView owner, Context context, int limitX, int limitY) {
            super(context);
            this.owner = owner;
            this.limitX = limitX;
            this.limitY = limitY;
        }

        @Override
        public final void onLongPressed() {
            // Setting tapped hands the long-press fact to the gesture check that runs on up.
            owner.tapped = true;
            Launcher.showOverlay();
        }

        @Override
        public final void refresh() {
            owner.moved = true;
        }

        @Override
        public final void onPreTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    owner.touchX = event.getX();
                    owner.touchY = event.getY();
                    owner.tapped = false;
                    owner.moved = false;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (LauncherUtils.isTapGesture(owner.touchX, event.getX(), owner.touchY, event.getY(), owner.tapped, owner.moved)) {
                        // Bounds are strict and checked against the down point, so a touch
                        // starting at x = 0 or x = limitX never opens alarms.
                        if (owner.touchX > 0 && owner.touchX < limitX) {
                            if (owner.touchY > 0 && owner.touchY < limitY) {
                                LauncherUtils.openAlarms(owner.context);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
