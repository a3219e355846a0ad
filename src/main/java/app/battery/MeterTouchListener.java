/*
 * Opens power usage from taps on a BatteryIconView2. ACTION_DOWN stores the start point on the
 * view and resets longPressed and moved, and the long-press and refresh callbacks set them.
 * ACTION_UP passes the start point, end point and flags to isTapGesture and then checks where the
 * touch began.
 */
package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch listener for BatteryIconView2 that opens the power usage settings when the user
 * taps in the view below three stroke widths from the top.
 */
public final class MeterTouchListener extends GestureTouchListener {
    public final BatteryIconView2 state;
    public final float width;
    public final float height;
    public final Context context;

    /**
     * W and H are kept as width and height and bound the accepted region, while widgetContext goes
     * to the base class.
     */
    public MeterTouchListener(final BatteryIconView2 state, final Context widgetContext, final float W, final float H, final Context context) {
        super(widgetContext);
        this.state = state;
        this.width = W;
        this.height = H;
        this.context = context;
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
    public final void onPreTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                final float endX = motionEvent.getX();
                final float endY = motionEvent.getY();
                if(LauncherUtils.isTapGesture(state.touchX, endX, state.touchY, endY, state.longPressed, state.moved)){
                    // The top limit reads state.strokeWidth at release time. With a stroke width
                    // of 8, a tap must start at a y greater than 24 and less than the stored
                    // height, anywhere strictly inside the width.
                    if(state.touchX>0 && state.touchX<width && state.touchY >3* state.strokeWidth && state.touchY<height){
                        LauncherUtils.openPowerUsage(context);
                    }

                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                state.touchX = motionEvent.getX();
                state.touchY = motionEvent.getY();
                state.longPressed = false;
                state.moved = false;
                break;
            }
        }
    }
}
