/*
 * Turns a tap on an OutsideTempView2 into LauncherUtils.showWeather and a long press into
 * Launcher.showOverlay. ACTION_DOWN records the down point in the view's touchX and touchY and
 * clears pressed and released. onLongPressed and refresh set those flags while the gesture runs.
 * ACTION_UP hands both points and flags to isTapGesture and also requires the down point to lie in
 * the right three fifths of the width.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DragTouchListener2 extends GestureTouchListener {

    public final float maxX;
    public final float maxY;
    public final OutsideTempView2 touchState;
    public final Context context;

    /**
     * Two contexts are taken: the first goes only to GestureTouchListener, while contextRef is the
     * one later passed to showWeather.
     */
    public DragTouchListener2(OutsideTempView2 view, Context context, float width, float height,
                              Context contextRef) {
        super(context);
        touchState = view;
        maxX = width;
        maxY = height;
        this.context = contextRef;
    }

    @Override
    public final void onLongPressed() {
        touchState.pressed = true;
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

                // Only the down point is boxed: with maxX 500 and maxY 200 the down x must lie in
                // (200, 500) and the down y in (0, 200), all bounds exclusive.
                if (LauncherUtils.isTapGesture(touchState.touchX, x, touchState.touchY, y,
                        touchState.pressed, touchState.released)
                        && touchState.touchX > (2 * maxX) / (float) 5
                        && touchState.touchX < maxX
                        && touchState.touchY > (float) 0
                        && touchState.touchY < maxY) {
                    LauncherUtils.showWeather(context);
                }
                break;
            // Resetting both flags at each ACTION_DOWN stops state from an earlier gesture leaking
            // into this one's ACTION_UP check.
            case MotionEvent.ACTION_DOWN:
                touchState.touchX = event.getX();
                touchState.touchY = event.getY();
                touchState.pressed = false;
                touchState.released = false;
                break;
        }

    }
}
