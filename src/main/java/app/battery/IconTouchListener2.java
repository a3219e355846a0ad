/*
 * Opens power usage from taps on a BatteryRingView7. ACTION_DOWN saves the start point on the view
 * and clears longPressed and scrolled, and the long-press and refresh callbacks set those flags.
 * ACTION_UP hands the start point, end point and flags to isTapGesture before checking where the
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
 * Touch listener for BatteryRingView7 that opens the power usage settings when tapped
 * inside the view's touch area.
 */
public final class IconTouchListener2 extends GestureTouchListener {
    public final BatteryRingView7 state;
    public final float width;
    public final float height;
    public final Context context;

    public IconTouchListener2(final BatteryRingView7 state, final Context widgetContext, final float W, final float H, final Context context) {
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
        state.scrolled = true;
    }

    @Override
    public final void onPreTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                final float endX = motionEvent.getX();
                final float endY = motionEvent.getY();
                if(LauncherUtils.isTapGesture(state.touchX, endX, state.touchY, endY, state.longPressed, state.scrolled)){
                    // The vertical bound is twice the stored height, so with H of 150 a tap
                    // starting anywhere between y 0 and 300 counts, across the full stored width.
                    // Points exactly on a bound are excluded.
                    if(state.touchX>0 && state.touchX<width && state.touchY >0 && state.touchY<2*height){
                        LauncherUtils.openPowerUsage(context);
                    }

                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                state.touchX = motionEvent.getX();
                state.touchY = motionEvent.getY();
                state.longPressed = false;
                state.scrolled = false;
                break;
            }
        }
    }
}
