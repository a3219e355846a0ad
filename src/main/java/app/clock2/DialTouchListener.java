/*
 * Touch listener for the dial widget that keeps a gesture's start point and flags in the shared
 * FontDateView. On ACTION_DOWN it records the start and clears both flags. A long press or refresh
 * during the gesture sets one of them. On ACTION_UP, LauncherUtils.isTapGesture judges whether the
 * gesture was a tap, and the start point then picks alarms or the calendar.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;

import com.alvaria.hitech.compactlauncher.Launcher;
import app.wallpaper.WaveMath;

public final class DialTouchListener extends GestureTouchListener {
    public final FontDateView state;
    public final int width, height;

    public DialTouchListener(FontDateView state, Context context, int pWidth, int pHeight) {
        super(context);
        this.state = state;
        width = pWidth;
        height = pHeight;
    }

    @Override
    public final void onLongPressed() {

        state.isVisible = true;
        Launcher.showOverlay();

    }

    @Override
    public final void refresh() {
        state.isActive = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Each new gesture clears both flags, so a long press from an earlier gesture does not
            // carry into this one.
            case 0 /*MotionEvent.ACTION_DOWN**/: {
                state.downX = event.getX();
                state.downY = event.getY();
                state.isVisible = false;
                state.isActive = false;
                break;
            }
            case 1 /*MotionEvent.ACTION_UP**/: {
                if (LauncherUtils.isTapGesture(state.downX, event.getX(), state.downY, event.getY(), state.isVisible, state.isActive)) {
                    // Upper-left zone: left half, from the top down to mid-height plus width/60,
                    // so for 600x1000 it ends at y 510.
                    if (state.downX > 0 && state.downX < width / 2 &&
                            state.downY > 0 && state.downY < height / 2 + width / 60) {
                        LauncherUtils.openAlarms(state.context);
                    }
                    // The zone below starts at the same boundary with strict comparisons, so a
                    // touch exactly on it opens neither; its lower bound comes from
                    // WaveMath.mulDivAdd.
                    if (state.downX > 0 && state.downX < width / 2 &&
                            state.downY > height / 2 + width / 60 && state.downY < WaveMath.mulDivAdd(height, 3, 4, width / 60)) {
                        LauncherUtils.openCalendar(state.context, state.activity);
                    }
                }
            }
        }
    }

}
