/*
 * Turns touches on a ClockWeatherView into actions. It writes the touch-down point and two state
 * flags into the owner view, opens an overlay on long press, and, when a tap is recognised, opens
 * weather only if the tap began inside one of two hotspot rectangles.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class WidgetTouchHandler2 extends GestureTouchListener {
    public final ClockWeatherView owner;
    public final int widthPx;
    public final int heightPx;

    public WidgetTouchHandler2(ClockWeatherView owner, Context context, int widthPx, int heightPx) {
        super(context);
        this.owner = owner;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    @Override
    public final void onLongPressed() {
        // Setting hasData means the isTapGesture check on release receives true for this gesture.
        owner.hasData = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.loaded = true;
    }

    @Override
    public final void onPreTouch(View target, MotionEvent event) {
        switch (event.getAction()) {
            // Each new press records its start point and clears both flags, so state from an
            // earlier gesture is not passed to isTapGesture.
            case MotionEvent.ACTION_DOWN: {
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.hasData = false;
                owner.loaded = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                final float x = event.getX();
                final float y = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.hasData, owner.loaded)) {
                    // The hit tests use the touch-down point, not the release point. First
                    // hotspot: x between unit and half the width minus unit, y within 2·unit of
                    // the vertical middle. For 500×300 with unit 10 that is x 10–240, y 130–170.
                    if (owner.touchX > owner.unit && owner.touchX < widthPx / 2.0f - owner.unit && owner.touchY > heightPx / 2.0f - owner.unit * 2 && owner.touchY < heightPx / 2.0f + owner.unit * 2) {
                        LauncherUtils.showWeather(owner.context);
                    }
                    // Second hotspot: the right fifth of the width, with y from 20% of the height
                    // to three units below that. For 500×300 with unit 10 that is x 400–500, y
                    // 60–90.
                    if (owner.touchX > widthPx * 80 / 100.0f && owner.touchX < widthPx && owner.touchY > heightPx * 20 / 100.0f && owner.touchY < heightPx * 20 / 100.0f + owner.unit * 3) {
                        LauncherUtils.showWeather(owner.context);
                    }
                }
                break;
            }
        }
    }
}
