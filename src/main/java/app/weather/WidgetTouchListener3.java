/*
 * Handles gestures for a GreetingWidgetView, keeping the touch state in that view's touchX,
 * touchY, longPressed and swiped fields. ACTION_DOWN records the point and clears both flags, a
 * long press sets longPressed and calls Launcher.showOverlay, and the refresh callback sets
 * swiped. On ACTION_UP, showWeather is called with the second Context if
 * LauncherUtils.isTapGesture accepts the points and flags and the down point lies strictly between
 * 0 and limitX and between 0 and limitY.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class WidgetTouchListener3 extends GestureTouchListener {
    public final Context context;
    public final float limitY;
    public final float limitX;
    public final GreetingWidgetView touchState;

    public WidgetTouchListener3(GreetingWidgetView touchState, Context context, float limitX, float limitY, Context context2) {
        // The first Context goes to the base listener; the second is kept only for the showWeather
        // call.
        super(context);
        this.touchState = touchState;
        this.limitX = limitX;
        this.limitY = limitY;
        this.context = context2;
    }

    @Override
    public final void onLongPressed() {
        this.touchState.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.touchState.swiped = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                GreetingWidgetView touchState2 = this.touchState;
                if (LauncherUtils.isTapGesture(touchState2.touchX, x, touchState2.touchY, y, touchState2.longPressed, touchState2.swiped)) {
                    GreetingWidgetView touchState3 = this.touchState;
                    if (touchState3.touchX > 0.0f && touchState3.touchX < this.limitX && touchState3.touchY > 0.0f && touchState3.touchY < this.limitY) {
                        LauncherUtils.showWeather(this.context);
                    }
                }
            }
        } else {
            this.touchState.touchX = motionEvent.getX();
            this.touchState.touchY = motionEvent.getY();
            GreetingWidgetView touchState4 = this.touchState;
            touchState4.longPressed = false;
            touchState4.swiped = false;
        }
    }
}
