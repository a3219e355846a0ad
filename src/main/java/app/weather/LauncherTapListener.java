/*
 * Handles touches on a WeatherWidget3. A press records its point and clears the host's longPressed
 * and moved flags. A long press sets longPressed and shows the launcher overlay, and refresh()
 * sets moved. On release, a gesture that LauncherUtils.isTapGesture accepts opens the weather
 * screen if the press point lies strictly inside the rectangle from the origin to (startX,
 * startY).
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class LauncherTapListener extends GestureTouchListener {
    public final WeatherWidget3 host;
    public final float startX;
    public final float startY;
    public final Context context;

    /**
     * The first context goes to the gesture base class, and launchContext is used to open the
     * weather screen. startX and startY act as the right and bottom bounds of the hit rectangle.
     */
    public LauncherTapListener(WeatherWidget3 host, Context context, float startX, float startY, Context launchContext) {
        super(context);
        this.host = host;
        this.startX = startX;
        this.startY = startY;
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
        // Actions other than down and up return without any change.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                WeatherWidget3 launcherTapState = this.host;
                if (LauncherUtils.isTapGesture(launcherTapState.touchX, x, launcherTapState.touchY, y, launcherTapState.longPressed, launcherTapState.moved)) {
                    launcherTapState = this.host;
                    // The bounds are strict: with startX 300 and startY 150, a press at (10, 10)
                    // opens the weather screen, but one at (0, 10) does not.
                    if (launcherTapState.touchX > 0.0f) {
                        if (launcherTapState.touchX < this.startX && this.host.touchY > 0.0f && this.host.touchY < this.startY) {
                            LauncherUtils.showWeather(this.context);
                        }
                    }
                }
            }
            return;
        }
        this.host.touchX = motionEvent.getX();
        this.host.touchY = motionEvent.getY();
        this.host.longPressed = false;
        this.host.moved = false;
    }
}
