/*
 * Turns touches on an ArcGaugeView into a power-usage shortcut. ACTION_DOWN stores the start point
 * on the view and clears its pressed and moved flags, and the long-press and refresh callbacks set
 * those flags. ACTION_UP opens power usage when isTapGesture accepts the gesture and the touch
 * started inside the target region.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener for ArcGaugeView that opens the power usage settings when the user
 * taps within the central region of the gauge.
 */
public final class ChargeTouchListener extends GestureTouchListener {
    public final ArcGaugeView state;
    public final float width;
    public final float height;
    public final Context context;

    /**
     * widgetContext goes to the gesture base class, while context is the one used to open the
     * power usage screen.
     */
    public ChargeTouchListener(final ArcGaugeView state, final Context widgetContext, final float width, final float height, final Context context) {
        super(widgetContext);
        this.state = state;
        this.width = width;
        this.height = height;
        this.context = context;
    }

    @Override
    public final void onLongPressed() {
        state.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.moved = true;
    }

    @Override
    public final void onPreTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_UP: {
                final float endX = motionEvent.getX();
                final float endY = motionEvent.getY();
                if (LauncherUtils.isTapGesture(state.touchX, endX, state.touchY, endY, state.pressed, state.moved)) {
                    // The test uses the start point, not endX and endY. It accepts the middle half
                    // horizontally and everything from a third of the height down; with width 400
                    // and height 300 that means x between 100 and 300 and y between 100 and 300.
                    if (state.touchX > width / 4.0f && state.touchX < width - width / 4.0f && state.touchY > height / 3.0f && state.touchY < height) {
                        LauncherUtils.openPowerUsage(context);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                state.touchX = motionEvent.getX();
                state.touchY = motionEvent.getY();
                state.pressed = false;
                state.moved = false;
                break;
            }
        }
    }
}
