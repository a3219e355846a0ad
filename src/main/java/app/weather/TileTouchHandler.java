/*
 * Touch listener for a WeatherWidgetView3 that keeps each gesture's state in fields on the tile.
 * ACTION_DOWN records the start point and clears the longPressed and weatherLoaded flags. A long
 * press sets its flag and shows the launcher overlay. ACTION_UP opens the weather screen only when
 * LauncherUtils.isTapGesture accepts the gesture and the down point lay strictly inside
 * 0..maxWidth by 0..maxHeight.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class TileTouchHandler extends GestureTouchListener {

    public final WeatherWidgetView3 tile;
    public final float maxWidth;
    public final float maxHeight;
    public final Context context;

    /**
     * Two contexts are taken: the first goes to the superclass and the second is kept for
     * launching the weather screen.
     */
    public TileTouchHandler(WeatherWidgetView3 tile, Context context, float maxWidth, float maxHeight, Context context1) {
        super(context);
        this.tile = tile;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.context = context1;
    }

    @Override
    public final void onLongPressed() {
        tile.longPressed = true;
        Launcher.showOverlay();
    }

    /**
     * Sets weatherLoaded, one of the flags passed to isTapGesture on release; the next ACTION_DOWN
     * clears it again.
     */
    @Override
    public final void refresh() {
        tile.weatherLoaded = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();

                if (!LauncherUtils.isTapGesture(tile.downX,
                        x,
                        tile.downY,
                        y,
                        tile.longPressed,
                        tile.weatherLoaded)) {
                    break;
                }

                // The bounds are checked on the down point, not the release point. With maxWidth
                // 300, a press at x 0 or at x 300 is ignored.
                if (tile.downX <= 0) {
                    break;
                }

                if (tile.downX >= this.maxWidth) {
                    break;
                }

                if (tile.downY <= 0) {
                    break;
                }

                if (tile.downY >= this.maxHeight) {
                    break;
                }

                LauncherUtils.showWeather(context);
                break;

            case MotionEvent.ACTION_DOWN:
                tile.downX = event.getX();
                tile.downY = event.getY();
                tile.longPressed = false;
                tile.weatherLoaded = false;
        }
    }
}
