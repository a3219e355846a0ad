/*
 * Turns touches on a ClockFormats view into one action. ACTION_DOWN records the position and
 * clears touchDown and touchUp, a long press sets touchDown and shows the Launcher overlay, and
 * refresh sets touchUp. An ACTION_UP that LauncherUtils.isTapGesture accepts opens alarms if the
 * down point lies strictly inside the view.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class RightSwipeHandler extends GestureTouchListener {
    public final ClockFormats clock;
    public final int width;
    public final int height;

    public RightSwipeHandler(ClockFormats clockFormats, Context context, int width, int height) {
        super(context);
        this.clock = clockFormats;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        clock.touchDown = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        clock.touchUp = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        // 0 is ACTION_DOWN and 1 is ACTION_UP.
        switch (motionEvent.getAction()) {
            case 0:
                clock.downX = motionEvent.getX();
                clock.downY = motionEvent.getY();
                clock.touchDown = false;
                clock.touchUp = false;
                return;
            case 1:
                if (LauncherUtils.isTapGesture(clock.downX, motionEvent.getX(), clock.downY, motionEvent.getY(), clock.touchDown, clock.touchUp)) {
                    // Each nested bound check that fails returns without any action. A press at x
                    // 0 or at x equal to width therefore opens nothing.
                    if (clock.downX > 0.0f) {
                        if (clock.downX < ((float) this.width)) {
                            if (clock.downY > 0.0f) {
                                if (clock.downY < ((float) this.height)) {
                                    LauncherUtils.openAlarms(clock.context);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
