/*
 * Opens the weather screen when a tap starts in one of three areas of a ForecastView7, and shows
 * the launcher overlay on a long press. onPreTouch records the down point on ACTION_DOWN and
 * clears the longPressed and moved flags, which onLongPressed and refresh set. On ACTION_UP it
 * lets LauncherUtils.isTapGesture decide whether the gesture is a tap, then checks the down point
 * against the regions in order.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class TimeBarTouchListener
extends GestureTouchListener {
    public final ForecastView7 view;
    /**
     * Vertical extent that scales the regions. The first region ends at start, and the other two
     * are cut at fractions of it.
     */
    public final float start;

    public TimeBarTouchListener(ForecastView7 forecastView7, Context context, float f) {
        super(context);
        this.view = forecastView7;
        this.start = f;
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
            // ACTION_UP. The 0 case below is ACTION_DOWN.
            case 1: {
                float upX = motionEvent.getX();
                float upY = motionEvent.getY();
                ForecastView7 forecastView7 = this.view;
                if (!LauncherUtils.isTapGesture(forecastView7.touchX, upX, forecastView7.touchY, upY, forecastView7.longPressed, forecastView7.moved)) return;
                ForecastView7 forecastView72 = this.view;
                float f = forecastView72.touchX;
                float downY;
                // First region, in the top left: x in (0, width / 5) and y in (0, start). A down
                // point inside it goes straight to showWeather. With width 500 and start 400, that
                // is x < 100 and y < 400.
                if (!(f > 0.0f) || !(f < forecastView72.width / 5.0f) || !((downY = forecastView72.touchY) > 0.0f) || !(downY < this.start)) {
                    float width = forecastView72.width;
                    float f3 = width / 2.0f;
                    float f4 = forecastView72.blockWidth;
                    float y = forecastView72.touchY;
                    // Middle band. With width 800, blockWidth 50 and start 400, it spans x in
                    // (300, 700) and y in (200, 300).
                    boolean inMiddle = f > f3 - f4 * 2.0f && f < width - width / 8.0f && y > this.start / 2.0f && y < this.start * 3.0f / 4.0f;
                    if (!inMiddle) {
                        // Last region, one blockWidth wider on the left. With the same numbers it
                        // needs x in (250, 700) and y in (100, 400), since the top is start / 4
                        // and the height is 4 * blockWidth.
                        if (!(f > f3 - 3.0f * f4) || !(f < width - width / 8.0f)) return;
                        float quarter = this.start / 4.0f;
                        if (!(y > quarter) || !(y < f4 * 4.0f + quarter)) return;
                    }
                }
                LauncherUtils.showWeather(forecastView72.context);
                return;
            }
            // ACTION_DOWN falls out of the switch into the recording lines below.
            case 0: 
        }
        // Begins a gesture: records the down point and clears both flags left over from the
        // previous touch.
        this.view.touchX = motionEvent.getX();
        this.view.touchY = motionEvent.getY();
        this.view.longPressed = false;
        this.view.moved = false;
    }
}
