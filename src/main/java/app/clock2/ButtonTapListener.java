/*
 * Turns touches on a DigitClockView into two actions: a plain tap opens the alarms screen and a
 * long press shows the launcher overlay. ACTION_DOWN stores the start point and clears both flags,
 * refresh marks the gesture as moved, and onLongPressed marks it as long. On ACTION_UP,
 * LauncherUtils.isTapGesture decides from the start and end points and those flags whether it was
 * a tap.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Its gesture fields live on the DigitClockView that owns it, so every gesture here overwrites
 * that object's touch state.
 */
public final class ButtonTapListener extends GestureTouchListener {

    public final int viewWidth;
    public final int viewHeight;
    public final DigitClockView state;

    public ButtonTapListener(DigitClockView state, Context context, int w, int h) {
        super(context);
        this.state = state;
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.touchX=ev.getX();
                state.touchY=ev.getY();
                state.longPressed =false;
                state.moved =false;
                break;
            case MotionEvent.ACTION_UP:
                float x=ev.getX();
                float y=ev.getY();
                boolean isTap = LauncherUtils.isTapGesture(state.touchX,x,state.touchY,y, state.longPressed, state.moved);
                // The bounds test uses the down point, not the up point, and excludes the edges,
                // so a touch that starts exactly at x = 0 never opens alarms.
                if(isTap  && state.touchX>0 && state.touchX< viewWidth && state.touchY>0 && state.touchY< viewHeight){
                    // Alarms are opened with the context stored on the clock view.
                    LauncherUtils.openAlarms(state.context);
                }
        }
    }

    @Override
    public final void refresh() {
        state.moved =true;
    }

    @Override
    public final void onLongPressed() {
        state.longPressed =true;
        Launcher.showOverlay();
    }
}
