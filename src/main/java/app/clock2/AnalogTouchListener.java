/*
 * Turns touches on a DateClockView into launcher actions, keeping the press position and both
 * gesture flags on the owner view so they can be checked when the finger lifts.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Touch handling for DateClockView. A tap on the upper 68% of the view opens alarms, and a tap on
 * the lower 32% opens the calendar.
 */
public final class AnalogTouchListener extends GestureTouchListener {

    public final int width, height;
    public final DateClockView owner;

    public AnalogTouchListener(DateClockView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        // The release that follows a long press reaches isTapGesture with tapped set.
        owner.tapped = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Movement is recorded on the owner and handed to isTapGesture on release.
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.downX = event.getX();
                owner.downY = event.getY();

                // Both flags are reset on every press so that an earlier gesture cannot affect
                // this one.
                owner.tapped = false;
                owner.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();

                if (LauncherUtils.isTapGesture(owner.downX, x, owner.downY, y, owner.tapped, owner.moved)) {
                    // Both zones are tested on the press point with strict bounds, and the alarms
                    // zone also leaves out two units at each side; for height 400 the split is at
                    // 272, and a press exactly there opens nothing.
                    if (owner.downX > owner.unit * 2.0F && owner.downX < width - (owner.unit * 2.0F) && owner.downY > 0 && owner.downY < height * 68 / 100f) {
                        LauncherUtils.openAlarms(owner.context);
                    }
                    if (owner.downX > 0 && owner.downX < width && owner.downY > height * 68 / 100f && owner.downY < height) {
                        LauncherUtils.openCalendar(owner.context, owner.activity);
                    }
                }

            default:
                break;
        }
    }
}
