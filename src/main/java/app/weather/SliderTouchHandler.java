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
        state.loaded=true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        state.animating=true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // unit and size store the press-down position, and both flags are reset so an
                // earlier long press or refresh does not carry over.
                state.unit = event.getX();
                state.size = event.getY();
                state.loaded=false;
                state.animating= false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // The tap must start strictly inside the view bounds. The check uses the
                // press-down position, not where the finger lifts.
                if (LauncherUtils.isTapGesture(state.unit, event.getX(), state.size, event.getY(), state.loaded, state.animating)) {
                    if (state.unit>0 && state.unit < width && state.size>0 && state.size < height) LauncherUtils.openDefaultFragment(state.context);
                }
                break;
            }
        }
    }
}
