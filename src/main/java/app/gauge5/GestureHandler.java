/*
 * Turns touches on this screen into launcher actions through the shared LoadingSpinner state. A
 * long press sets state.animating and shows the launcher overlay, and refresh sets state.hidden.
 * On press, onPreTouch stores the down position and clears both flags. On release it passes that
 * position, the release position and both flags to LauncherUtils.isTapGesture, and opens settings
 * only for a tap that started inside an edge margin.
 */
package app.gauge5;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class GestureHandler extends GestureTouchListener {

    public final LoadingSpinner state;

    /**
     * Size of the touch area, used only to place the right and bottom edge margins.
     */
    public final int maxWidth, maxHeight;

    public GestureHandler(LoadingSpinner state, Context context, int maxWidth, int maxHeight) {
        super(context);
        this.state = state;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public void onLongPressed() {
        state.animating = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        state.hidden = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept in state because the margin test on release checks
                // where the press started, not where it ended.
                state.touchX = ev.getX();
                state.touchY = ev.getY();
                // Both flags are cleared on each press so a long press or refresh from an earlier
                // gesture cannot reach this gesture's tap check.
                state.animating = false;
                state.hidden = false;
                break;
            case MotionEvent.ACTION_UP:
                float currentX = ev.getX();
                float currentY = ev.getY();
                if (LauncherUtils.isTapGesture(state.touchX, currentX, state.touchY, currentY, state.animating, state.hidden)) {
                    // Only taps away from the edges count.
                    int margin = state.unit * 2;
                    // Margin is two units; with unit 18 and maxWidth 1080 the press must start
                    // with touchX strictly between 36 and 1044, and likewise for Y against
                    // maxHeight.
                    if (state.touchX > margin && state.touchX < maxWidth - margin &&
                            state.touchY > margin && state.touchY < maxHeight - margin ) {
                        LauncherUtils.showSettings(state.context);
                    }
                }
                break;
        }
    }
}
