/*
 * Turns touches on a WeatherCircleView into actions: a long press marks the view selected and
 * shows the launcher overlay, and a tap that starts inside the view's bounds opens the weather
 * screen. Gesture state lives in the view's touchX, touchY, selected and dragging fields, which
 * ACTION_DOWN resets and ACTION_UP reads.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class CloudTouchHandler extends GestureTouchListener {
    public final WeatherCircleView dataSource;
    public final float viewWidth;
    public final float viewHeight;
    public final Context context;

    public CloudTouchHandler(WeatherCircleView view, Context context, float w, float h, Context ctx) {
        super(context);
        dataSource = view;
        viewWidth = w;
        viewHeight = h;
        this.context = ctx;
    }

    @Override
    public void onLongPressed() {
        dataSource.selected = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // Sets dragging, which ACTION_UP passes to LauncherUtils.isTapGesture together with
        // selected.
        dataSource.dragging = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dataSource.touchX = event.getX();
                dataSource.touchY = event.getY();
                dataSource.selected = false;
                dataSource.dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(dataSource.touchX, upX, dataSource.touchY, upY, dataSource.selected, dataSource.dragging)) {
                    // Bounds are tested on the down position, strictly inside 0..width and
                    // 0..height, so a touch that starts exactly on an edge does nothing.
                    if (dataSource.touchX > 0 && dataSource.touchX < viewWidth && dataSource.touchY > 0 && dataSource.touchY < viewHeight)
                        LauncherUtils.showWeather(context);
                }
                break;
        }
    }
}
