/*
 * Handles touches on a ForecastView3. A press records its point on the host and clears the host's
 * longPressed and moved flags. A long press sets longPressed and shows the launcher overlay, and
 * refresh() sets moved. On release, LauncherUtils.isTapGesture judges the press and release points
 * together with both flags. A tap whose press point lies in one of three full-width horizontal
 * bands opens the weather screen. The gesture state is kept on the host view, not in the listener.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ButtonTouchListener extends GestureTouchListener {
    public final ForecastView3 host;
    public final float maxWidth;
    public final float maxHeight;
    public final Context context;

    /**
     * The first context goes to the gesture base class, and launchContext is the one later used to
     * open the weather screen. maxWidth and maxHeight bound the hit bands.
     */
    public ButtonTouchListener(ForecastView3 host, Context context, float maxWidth, float maxHeight, Context launchContext) {
        super(context);
        this.host = host;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.context = launchContext;
    }

    @Override
    public final void onLongPressed() {
        this.host.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.host.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getAction();
        // Actions other than down and up, such as moves, fall through to the return and change
        // nothing here.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                ForecastView3 forecastView3 = this.host;
                // The bands are tested against the press point, not the release point. All bounds
                // are strict: with maxHeight 400, the top strip is y in (0, 50) and the bottom
                // strip is y in (350, 400). With halfHeight 200 and doubleUnit 20, the middle band
                // is (180, 220).
                if (LauncherUtils.isTapGesture(forecastView3.touchX, x, forecastView3.touchY, y, forecastView3.longPressed, forecastView3.moved)) {
                    forecastView3 = this.host;
                    float touchX = forecastView3.touchX;
                    // middle band, bottom strip or top strip of the view
                    if ((touchX > 0.0f && touchX < this.maxWidth && forecastView3.touchY > forecastView3.halfHeight - forecastView3.doubleUnit && forecastView3.touchY < forecastView3.halfHeight + forecastView3.doubleUnit)
                            || (touchX > 0.0f && touchX < this.maxWidth && forecastView3.touchY > this.maxHeight - (this.maxHeight / 8.0f) && forecastView3.touchY < this.maxHeight)
                            || (touchX > 0.0f && touchX < this.maxWidth && forecastView3.touchY > 0.0f && forecastView3.touchY < this.maxHeight / 8.0f)) {
                        LauncherUtils.showWeather(this.context);
                    }
                }
            }
            return;
        }
        // touchX and touchY hold the press X and Y here. longPressed and moved are
        // cleared for the new gesture.
        this.host.touchX = motionEvent.getX();
        this.host.touchY = motionEvent.getY();
        this.host.longPressed = false;
        this.host.moved = false;
    }
}
