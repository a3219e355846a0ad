/*
 * Handles touches for a widget by storing the down point and the pressed and held flags on a
 * WeatherMarqueeView. On release it opens the weather screen when LauncherUtils.isTapGesture
 * accepts the gesture. The superclass receives applicationContext, while showWeather uses the
 * separate context argument.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;

/**
 * Tap and long-press handling for a widget whose gesture state lives in a WeatherMarqueeView.
 */
public final class StateTouchListener extends GestureTouchListener {
    public final WeatherMarqueeView touchState;
    public final float width, height;
    public final Context context;

    public StateTouchListener(final WeatherMarqueeView touchState, final Context applicationContext, final float width, final float height, final Context context) {
        super(applicationContext);
        this.touchState = touchState;
        this.width = width;
        this.height = height;
        this.context = context;
    }

    @Override
    public final void onLongPressed() {
        // This flag is recorded for the tap check made at release.
        this.touchState.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.touchState.held = true;
    }

    @Override
    public final void onPreTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
                this.touchState.touchX = event.getX();
                this.touchState.touchY = event.getY();
                this.touchState.pressed = false;
                // Both flags are cleared on each down, so they reflect only the current gesture.
                this.touchState.held = false;
                break;
            case android.view.MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                boolean isTap = LauncherUtils.isTapGesture(this.touchState.touchX, upX, this.touchState.touchY, upY, this.touchState.pressed, this.touchState.held);
                // Only the left two-thirds and the top three-quarters of the view count. With
                // width 300 and height 100, the down point needs 0 < x < 200 and 0 < y < 75.
                if (isTap && this.touchState.touchX > 0.0f && this.touchState.touchX < this.width * 2f / 3f
                        && this.touchState.touchY > 0.0f && this.touchState.touchY < this.height * 3f / 4f) {
                    LauncherUtils.showWeather(this.context);
                }
                break;
        }
    }
}
