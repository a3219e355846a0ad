/*
 * Turns a short tap anywhere on a view into a weather display, with DigitalClockState as shared
 * state. onLongPressed and refresh set the longPressed and moved flags, ACTION_DOWN records the
 * press point and clears them, and ACTION_UP passes the press point, release point and both flags
 * to LauncherUtils.isTapGesture.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class SliderTouchHandler extends GestureTouchListener {
    public final DigitalClockState state;
    public final int width,height;
    public SliderTouchHandler(DigitalClockState state, Context context, int width, int height ){
        super(context);
        this.state=state;
        this.width=width;
        this.height=height;
    }

    @Override
    public final void onLongPressed() {
        // Besides showing the launcher overlay, this flag reaches isTapGesture on the following
        // release.
        state.longPressed=true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.moved=true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // touchX and touchY store the press-down position, and both flags are reset so an
                // earlier long press or refresh does not carry over.
                state.touchX = event.getX();
                state.touchY = event.getY();
                state.longPressed=false;
                state.moved= false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (LauncherUtils.isTapGesture(state.touchX, event.getX(), state.touchY, event.getY(), state.longPressed, state.moved)) {
                    // Only the press point is checked, and strictly inside the view, so a press
                    // exactly at x 0 or x width does nothing.
                    if (state.touchX>0 && state.touchX < width && state.touchY>0 && state.touchY < height) LauncherUtils.showWeather(state.context);
                }
                break;
            }
        }
    }
}
