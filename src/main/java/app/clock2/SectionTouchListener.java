/*
 * Turns a short tap on a CountdownWidget into one of three actions, chosen by the vertical band
 * where the finger went down. ACTION_DOWN records the press point and clears isAnimating and
 * isLocked. onLongPressed sets isAnimating and also shows the launcher overlay, and refresh sets
 * isLocked. ACTION_UP acts only if neither flag was set and the finger moved at most 200 px on
 * each axis.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * A tap opens alarms in the top half, opens the calendar in the third quarter, and opens the
 * default fragment in the bottom quarter.
 */
public final class SectionTouchListener extends GestureTouchListener {
    public final CountdownWidget state;
    public final int width;
    public final int height;

    public SectionTouchListener(CountdownWidget state, Context context, int width, int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.state.isAnimating = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.isLocked = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                this.state.downX = motionEvent.getX();
                this.state.downY = motionEvent.getY();

                this.state.isAnimating = false;
                this.state.isLocked = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float currentX = motionEvent.getX();
                float currentY = motionEvent.getY();

                boolean condition = this.state.isAnimating || this.state.isLocked;
                // This counts as a tap only if both flags are still clear and |Δx| and |Δy| are
                // each 200 or less; a move of 201 on either axis cancels it.
                if (condition || Math.abs(this.state.downX - currentX) > 200 || Math.abs(this.state.downY - currentY) > 200) {
                    condition = false;
                } else {
                    condition = true;
                }

                if (condition) {
                    // The bands test the press point, not the release, with strict bounds and x
                    // strictly inside 0 to width. E.g. with height 400, y in (0, 200) opens
                    // alarms, (200, 300) the calendar and (300, 400) showWeather, and a press
                    // exactly at 200 or 300 does nothing. The bands don't overlap, so at most one
                    // action runs.
                    if (this.state.downX > 0.0f && this.state.downX < this.width) {
                        if (this.state.downY > 0.0f && this.state.downY < ((float) this.height / 2.0f)) {
                            LauncherUtils.openAlarms(this.state.context);
                        }
                    }

                    if (this.state.downX > 0.0f && this.state.downX < this.width) {
                        if (this.state.downY > ((float) this.height / 2.0f) && this.state.downY < ((float) (this.height * 3) / 4.0f)) {
                            LauncherUtils.openCalendar(this.state.context, this.state.activity);
                        }
                    }

                    if (this.state.downX > 0.0f && this.state.downX < this.width) {
                        if (this.state.downY > ((float) (this.height * 3) / 4.0f) && this.state.downY < (float) this.height) {
                            LauncherUtils.showWeather(this.state.context);
                        }
                    }
                }
                break;
            }
        }
    }
}
