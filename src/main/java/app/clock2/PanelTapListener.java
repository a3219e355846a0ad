/*
 * Turns touches on a PlainTimeView into two actions: a plain tap in the central part of the view
 * opens the alarms screen, and a long press shows the launcher overlay. ACTION_DOWN stores the
 * start point and clears the flags on the view, refresh marks the gesture as moved, and
 * onLongPressed marks it as long. On ACTION_UP, LauncherUtils.isTapGesture judges the gesture from
 * those values.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Its gesture state is kept on the given PlainTimeView. Alarms are opened with the last
 * constructor argument, not the context passed to super.
 */
public final class PanelTapListener extends GestureTouchListener {

    public final int viewWidth;
    public final int viewHeight;
    public final PlainTimeView state;
    public final Context context;

    /**
     * Argument order matters: the second argument goes to the superclass, while the last one is
     * the context later used to open alarms.
     */
    public PanelTapListener(PlainTimeView state, Context appContext, int w, int h, Context context) {
        super(appContext);
        this.state = state;
        viewWidth = w;
        viewHeight = h;
        this.context = context;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state.touchX=ev.getX();
                state.touchY=ev.getY();
                state.longPressed=false;
                state.moved=false;
                break;
            case MotionEvent.ACTION_UP:
                float x=ev.getX();
                float y=ev.getY();
                boolean isTap = LauncherUtils.isTapGesture(state.touchX,x,state.touchY,y, state.longPressed, state.moved);
                // Only a down point strictly inside the central band counts. For 500 x 300 that
                // means x between 100 and 400 and y between 50 and 250, so taps near the edges are
                // ignored.
                if(isTap  && state.touchX>viewWidth /5f && state.touchX< viewWidth *4/5f && state.touchY> viewHeight /6f && state.touchY< viewHeight *5/6f){
                    LauncherUtils.openAlarms(context);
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
        Launcher.showOverlay();
    }
}
