/*
 * Touch listener that opens settings on a plain tap and shows an overlay on a long press. Its
 * gesture state lives in fields of the SpeedGauge object it is given. A down event records the
 * start point and clears the flags. The parent class's callbacks then set those flags, and the up
 * event checks them together with the border test.
 */
package app.ui.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapDetector extends GestureTouchListener {
    public final SpeedGauge state;
    public final int width;
    public final int height;

    public TapDetector(SpeedGauge state, Context context, int width, int height) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    /**
     * Marks the gesture as pressed, and this flag is passed to LauncherUtils.isTapGesture when the
     * finger lifts.
     */
    @Override
    public void refresh() { state.pressed = true; }

    @Override
    public void onPreTouch(View v, MotionEvent ev) {
        // Only down and up events are handled, and moves and other actions are ignored.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.touchX = ev.getX();
                state.touchY = ev.getY();
                // A new touch clears both flags so that values from an earlier gesture do not
                // carry over.
                state.active = false;
                state.pressed = false;
                break;

            case MotionEvent.ACTION_UP:
                float x = ev.getX();
                float y  = ev.getY();
                // Only a tap that started away from the gauge's border counts
                if (LauncherUtils.isTapGesture(state.touchX, x, state.touchY, y, state.active, state.pressed) &&
                        state.touchX > state.tickWidth * 2 && state.touchX < width - state.tickWidth * 2 &&
                        state.touchY > state.tickWidth * 2 && state.touchY < height - state.tickWidth * 2) {
                    // The start point is tested, not the release point. With width 300 and
                    // tickWidth 10 the start x must lie strictly between 20 and 280, and the same
                    // test applies to y against height.
                    Context context = state.context;
                    LauncherUtils.showSettings(context);
                }
                break;
        }
    }

    @Override
    public void onLongPressed() {
        // active is set before the overlay opens, so the next release passes it to the tap check.
        state.active = true;
        Launcher.showOverlay();
    }
}
