/*
 * Opens the weather screen when a tap starts inside a fixed rectangle of a CurrentWeatherView4,
 * and shows the launcher overlay on a long press. ACTION_DOWN records the down point and clears
 * the longPressed and moved flags. ACTION_UP checks LauncherUtils.isTapGesture and the rectangle,
 * and only then calls showWeather.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class TouchRegionListener
extends GestureTouchListener {
    public final CurrentWeatherView4 view;
    /**
     * Right edge of the accepted rectangle, fixed at construction.
     */
    public final float finalWidth;
    /**
     * Bottom edge of the accepted rectangle. The top and left edges are 0.
     */
    public final float finalHeight;
    /**
     * Context handed to showWeather. It is kept apart from the one passed to the base class.
     */
    public final Context targetContext;

    public TouchRegionListener(CurrentWeatherView4 view, Context context, float finalWidth, float finalHeight, Context targetContext) {
        super(context);
        this.view = view;
        this.finalWidth = finalWidth;
        this.finalHeight = finalHeight;
        this.targetContext = targetContext;
    }

    @Override
    public final void onLongPressed() {
        this.view.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.view.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            default: {
                return;
            }
            // ACTION_UP. The 0 case is ACTION_DOWN.
            case 1: {
                float upX = motionEvent.getX();
                float upY = motionEvent.getY();
                CurrentWeatherView4 currentWeatherView4 = this.view;
                if (!LauncherUtils.isTapGesture(currentWeatherView4.touchX, upX, currentWeatherView4.touchY, upY, currentWeatherView4.longPressed, currentWeatherView4.moved)) return;
                // The bounds are strict, so a down point exactly on an edge is ignored. With
                // finalWidth 300 and finalHeight 150, (0, 50) and (300, 50) are both rejected.
                if (!(this.view.touchX > 0.0f) || !(this.view.touchX < finalWidth) || !(this.view.touchY > 0.0f) || !(this.view.touchY < finalHeight)) return;
                LauncherUtils.showWeather(targetContext);
                return;
            }
            // Falls through to the recording lines, which start each gesture afresh.
            case 0: 
        }
        this.view.touchX = motionEvent.getX();
        this.view.touchY = motionEvent.getY();
        this.view.longPressed = false;
        this.view.moved = false;
    }
}
