/*
 * Turns a tap on a ForecastView10 into LauncherUtils.showWeather and a long press into
 * Launcher.showOverlay. ACTION_DOWN stores the down point in the view's rightPadding and
 * leftPadding fields and clears held and released. onLongPressed and refresh set those flags
 * during the gesture. ACTION_UP passes the stored point, the up point and both flags to
 * isTapGesture.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ActionTouchListener extends GestureTouchListener {

    public final int viewWidth;
    public final int viewHeight;
    /**
     * Gesture state lives on the view, not in this listener: rightPadding holds the down x,
     * leftPadding the down y, plus the held and released flags.
     */
    public final ForecastView10 touchState;

    public ActionTouchListener(ForecastView10 view, Context context, int width, int height) {
        super(context);
        touchState = view;
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public final void onLongPressed() {
        touchState.held = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        touchState.released = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();

                // Besides isTapGesture, the down point (not the up point) must fall inside an
                // inset box; with spacing 10, viewWidth 300 and viewHeight 200 the down x must lie
                // in (10, 300) and the down y in (20, 180), all bounds exclusive.
                if (LauncherUtils.isTapGesture(touchState.rightPadding, x, touchState.leftPadding, y,
                        touchState.held, touchState.released)
                        && touchState.rightPadding > (float) touchState.spacing
                        && touchState.rightPadding < (float) viewWidth
                        && touchState.leftPadding > (float) (2 * touchState.spacing)
                        && touchState.leftPadding < (float) (viewHeight - (2 * touchState.spacing))) {
                    LauncherUtils.showWeather(touchState.context);
                }
                break;
            // Clearing both flags here keeps a long press or refresh from an earlier gesture out
            // of the next ACTION_UP check.
            case MotionEvent.ACTION_DOWN:
                touchState.rightPadding = event.getX();
                touchState.leftPadding = event.getY();
                touchState.held = false;
                touchState.released = false;
                break;
        }
    }
}
