/*
 * Turns touches on an AnalogClockView23 into two actions: a plain tap anywhere inside the view
 * opens the alarms screen, and a long press shows the launcher overlay. refresh marks the gesture
 * as moved and onLongPressed marks it as long. On ACTION_UP, LauncherUtils.isTapGesture combines
 * those flags with the start and end points.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Its gesture fields live on the owning AnalogClockView23 and are overwritten on every
 * ACTION_DOWN.
 */
public final class TapListener2 extends GestureTouchListener {

    public final int viewWidth;
    public final int viewHeight;
    public final AnalogClockView23 state;

    public TapListener2(AnalogClockView23 state, Context context, int w, int h) {
        super(context);
        this.state = state;
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            // A new gesture starts clean: its start point is stored and both flags are reset.
            case MotionEvent.ACTION_DOWN:
                state.touchX=ev.getX();
                state.touchY=ev.getY();
                state.longPressed=false;
                state.moved=false;
                break;
            case MotionEvent.ACTION_UP:
                float x = ev.getX();
                float y = ev.getY();
                boolean isTap = LauncherUtils.isTapGesture(state.touchX,x,state.touchY,y, state.longPressed, state.moved);
                // The test uses the down point with exclusive edges; for a 400 x 400 view only
                // starts from 1 to 399 qualify.
                if (isTap  && state.touchX>0 && state.touchX< viewWidth && state.touchY>0 && state.touchY< viewHeight){
                    // Alarms are opened with the context stored on the clock view.
                    LauncherUtils.openAlarms(state.context);
                }
        }
    }

    @Override
    public final void refresh() {
        state.moved=true;
    }

    @Override
    public final void onLongPressed() {
        state.longPressed=true;
        // The overlay is shown as soon as the long press is reported, before the finger lifts.
        Launcher.showOverlay();
    }
}
