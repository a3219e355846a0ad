/*
 * Handles touches on the owner greeting view: a long press shows the launcher overlay, and a tap
 * that starts in the upper part of the limitX by limitY box opens alarms. A down event stores the
 * start point and clears tapped and moved. onLongPressed sets tapped and refresh sets moved, and
 * on up LauncherUtils.isTapGesture judges the gesture from the start and end points and both
 * flags.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

    public final class WidgetTouchHandler extends GestureTouchListener {
        public final int limitX;
        public final int limitY;
        public final GreetingPathView owner;

        public WidgetTouchHandler(GreetingPathView owner, Context context, int limitX, int limitY) {
            super(context);
            this.owner = owner;
            this.limitX = limitX;
            this.limitY = limitY;
        }

        @Override
        public final void onLongPressed() {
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
                        if (owner.touchX > 0 && owner.touchX < limitX) {
                            // Only the top three quarters count, checked strictly against the down
                            // point: with limitY 400, the start y must lie between 0 and 300.
                            if (owner.touchY > 0 && owner.touchY < 3 * limitY / 4f) {
                                LauncherUtils.openAlarms(owner.context);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
