/*
 * Opens the power-usage screen when a BatteryIconView5 is tapped and the press began inside the
 * rectangle from (0, 0) to (maxX, maxY), with all edges excluded. The down point and the
 * long-press and moved flags live on the view; onLongPressed and refresh set the flags, and on
 * lift isTapGesture weighs them with both points.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class PanelTouchListener extends GestureTouchListener {

    public final float maxX, maxY;
    public final BatteryIconView5 state;
    public final Context launchContext;

    public PanelTouchListener(BatteryIconView5 state,
                              Context context,
                              float maxX, float maxY,
                              Context launchContext) {
        super(context);
        this.state = state;
        this.maxX = maxX;
        this.maxY = maxY;
        // The power-usage screen is launched from this context, not from the one passed to the
        // superclass.
        this.launchContext = launchContext;
    }

    @Override
    public final void onLongPressed() {
        state.longPressed = true;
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
                // Stored and reset on every press, so flags left from an earlier gesture do not
                // carry into this one.
                state.touchX = e.getX();
                state.touchY = e.getY();
                state.longPressed = false;
                state.moved = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = e.getX();
                float y = e.getY();

                if (LauncherUtils.isTapGesture(state.touchX, x,
                        state.touchY, y,
                        state.longPressed, state.moved)
                        && state.touchX > 0 && state.touchX < maxX
                        && state.touchY > 0 && state.touchY < maxY) {

                    LauncherUtils.openPowerUsage(launchContext);
                }
                break;
        }
    }
}
