/*
 * Turns touches on a WeatherTileView into either a tap that opens the weather screen or a long
 * press that shows the launcher overlay. ACTION_DOWN stores the start point on the owner and
 * clears its pressed and longPressed flags. The GestureTouchListener callbacks set those flags
 * while the gesture runs. ACTION_UP then passes the start point, end point and flags to
 * isTapGesture.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ClockTapListener extends GestureTouchListener {

    /**
     * Gesture state lives on this view rather than in the listener: onLongPressed sets its pressed
     * flag and refresh sets its longPressed flag.
     */
    public final WeatherTileView owner;
    public final int width;
    public final int height;
    public final Context context;

    public ClockTapListener(WeatherTileView paramWeatherTileView, Context paramCtx, int width, int height, Context context) {
        super(paramCtx);
        this.owner = paramWeatherTileView;
        this.width = width;
        this.height = height;
        this.context = context;
    }

    @Override
    public final void onLongPressed() {
        // This flag stays set until the next ACTION_DOWN clears it, and it reaches isTapGesture as
        // the fifth argument.
        this.owner.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.longPressed = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // getAction is compared unmasked, so move, cancel and second-pointer events fall through
        // to the return and leave the stored state unchanged.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float endX = event.getX();
                float endY = event.getY();
                if (LauncherUtils.isTapGesture(
                        this.owner.touchX, endX,
                        this.owner.touchY, endY,
                        this.owner.pressed, this.owner.longPressed)) {
                    // The bounds test uses the ACTION_DOWN point, not the release point, and both
                    // limits are exclusive: with width 200, a touch that starts at x 0 or x 200
                    // fails.
                    if (this.owner.touchX > 0.0f && this.owner.touchX < width
                    && this.owner.touchY > 0.0f && this.owner.touchY < height) {
                        LauncherUtils.showWeather(this.context);
                    }
                }
            }
            return;
        }
        this.owner.touchX = event.getX();
        this.owner.touchY = event.getY();
        this.owner.pressed = false;
        this.owner.longPressed = false;
    }
}
