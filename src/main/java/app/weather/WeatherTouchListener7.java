/*
 * Handles touches for a TodayWeatherView tile and keeps the gesture state in the tile's own
 * fields. A down event records the position and clears the long-press and scroll flags, which the
 * callbacks below set. An up event opens the weather screen only when LauncherUtils.isTapGesture
 * accepts the gesture and the gesture began strictly inside tileWidth by tileHeight; a long press
 * shows the launcher overlay instead.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class WeatherTouchListener7 extends GestureTouchListener {
    public final TodayWeatherView tile;
    public final float tileWidth;
    public final float tileHeight;
    public final Context context;

    /**
     * gestureContext goes to the base listener; context is kept only for opening the weather
     * screen.
     */
    public WeatherTouchListener7(final TodayWeatherView tile, final Context gestureContext, final float tileWidth, final float tileHeight, final Context context) {
        super(gestureContext);
        this.tile = tile;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.context = context;
    }

    @Override
    public final void onLongPressed() {
        tile.longPressFired = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        // Marks the gesture as a scroll, so the following up event is not taken as a tap.
        tile.scrolled = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tile.touchX = event.getX();
                tile.touchY = event.getY();
                tile.longPressFired = false;
                tile.scrolled = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(tile.touchX, upX, tile.touchY, upY, tile.longPressFired, tile.scrolled) && tile.touchX > 0.0F && tile.touchX < tileWidth && tile.touchY > 0.0F && tile.touchY < tileHeight) {
                    LauncherUtils.showWeather(context);
                }
        }
    }
}
