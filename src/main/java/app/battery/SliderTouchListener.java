/*
 * Opens the power-usage screen when a CircularGaugeView is tapped in one of two zones. The view
 * holds the down point, armed, which marks a long press here, and moved; onLongPressed and refresh
 * set those flags, ACTION_DOWN clears them, and on lift isTapGesture decides from them and both
 * points whether the touch was a tap.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SliderTouchListener extends GestureTouchListener {

    public final int width;
    public final int height;
    public final CircularGaugeView state;

    public SliderTouchListener(CircularGaugeView state, Context context, int width, int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        state.armed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.touchX = e.getX();
                state.touchY = e.getY();
                state.armed = false;
                state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = e.getX();
                float y = e.getY();

                if (LauncherUtils.isTapGesture(state.touchX, x, state.touchY, y,
                        state.armed, state.moved)) {

                    // Middle region of the view: width 400 and height 400 give x from 50 to 350
                    // and y from 100 to 300, edges excluded.
                    boolean topSwipe =
                            state.touchX > width / 8f && state.touchX < width - width / 8f &&
                                    state.touchY > height / 4f && state.touchY < 3 * height / 4f;

                    // A column within innerOffset of the view's centerX, from a fifth of the
                    // height down to the bottom; it overlaps the first zone, and a press in either
                    // one is enough.
                    boolean bottomSwipe =
                            state.touchX > state.centerX - state.innerOffset &&
                                    state.touchX < state.centerX + state.innerOffset &&
                                    state.touchY > height / 5f && state.touchY < height;

                    if (topSwipe || bottomSwipe) {
                        LauncherUtils.openPowerUsage(state.context);
                    }
                }
                break;
        }
    }
}
