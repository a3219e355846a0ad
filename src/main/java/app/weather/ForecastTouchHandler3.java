/*
 * Handles touches on a CloudWeatherView5, storing the down point and the selected and active flags
 * on that view. A long press sets selected and shows the overlay, refresh sets active, and
 * ACTION_UP asks LauncherUtils.isTapGesture whether the gesture counts as a tap.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ForecastTouchHandler3 extends GestureTouchListener {
    public final CloudWeatherView5 dataSource;
    public final float viewWidth;
    public final float viewHeight;
    public final Context context;

    public ForecastTouchHandler3(CloudWeatherView5 view, Context context, float w, float h, Context ctx) {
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
        dataSource.active = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dataSource.touchX = event.getX();
                dataSource.touchY = event.getY();
                dataSource.selected = false;
                dataSource.active = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (LauncherUtils.isTapGesture(dataSource.touchX, upX, dataSource.touchY, upY, dataSource.selected, dataSource.active)) {
                    // Two disjoint zones, both judged by the down position, open the weather
                    // screen: the left fifth within the middle third of the height, and the right
                    // fifth at any height. For a 500 x 300 view that is x 0–100 with y 100–200, or
                    // x 400–500 with y 0–300.
                    if (dataSource.touchX > 0 && dataSource.touchX < viewWidth / 5 && dataSource.touchY > viewHeight / 3 && dataSource.touchY < viewHeight * 2 / 3)
                        LauncherUtils.showWeather(context);
                    if (dataSource.touchX > viewWidth * 4 / 5 && dataSource.touchX < viewWidth && dataSource.touchY > 0 && dataSource.touchY < viewHeight)
                        LauncherUtils.showWeather(context);
                }
                break;
        }
    }
}
