package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;

import com.alvaria.hitech.compactlauncher.Launcher;
import app.wallpaper.WaveMath;

/**
 * Touch listener for the dial. The left half is split vertically into an alarms band above a
 * calendar band.
 */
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
            // Starting points and both flags are reset here, so each gesture is judged on its own.
            case 0 /*MotionEvent.ACTION_DOWN**/: {
                state.offsetY = event.getX();
                state.offsetX = event.getY();
                state.isVisible = false;
                state.isActive = false;
                break;
            }
            case 1 /*MotionEvent.ACTION_UP**/: {
                if (LauncherUtils.isTapGesture(state.offsetY, event.getX(), state.offsetX, event.getY(), state.isVisible, state.isActive)) {
                    // Integer division is used here. For example, width 1080 and height 800 give x
                    // below 540 and y below 400 + 18 = 418.
                    if (state.offsetY > 0 && state.offsetY < width / 2 &&
                            state.offsetX > 0 && state.offsetX < height / 2 + width / 60) {
                        LauncherUtils.openAlarms(state.context);
                    }
                    // This band starts just past the alarms band. A tap exactly on the border
                    // triggers neither action.
                    if (state.offsetY > 0 && state.offsetY < width / 2 &&
                            state.offsetX > height / 2 + width / 60 && state.offsetX < WaveMath.mulDivAdd(height, 3, 4, width / 60)) {
                        LauncherUtils.addCalendarShortcuts(state.context, state.activity);
                    }
                }
            }
        }
    }

}
