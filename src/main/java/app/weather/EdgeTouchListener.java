/*
 * Turns touches on a WeatherCard3 into actions. A long press flags the gesture and shows the
 * Launcher overlay. A release that passes the tap check and began inside the left three quarters
 * of the view opens the weather screen. The gesture state lives in fields of the card: it is
 * written on the down event and by the two callbacks, then read on release. A down event must
 * therefore come first for the release check to mean anything.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/** Gesture listener that shows the overlay on long-press and opens the default fragment on tap. */
public final class EdgeTouchListener extends GestureTouchListener {
    public final WeatherCard3 state;
    public final float width;
    public final float height;
    public final Context appContext;

    public EdgeTouchListener(WeatherCard3 state, Context context, float width, float height, Context appContext) {
        super(context);
        this.state = state;
        this.width = width;
        this.height = height;
        this.appContext = appContext;
    }

    /**
     * The swiping flag set here is one of the two flags handed to the tap check on release.
     */
    @Override
    public final void onLongPressed() {
        this.state.swiping = true;
        Launcher.showOverlay();
    }

    /**
     * Records holding on the card. Like swiping, it is cleared on the next down event and passed
     * into the tap check.
     */
    @Override
    public final void refresh() {
        this.state.holding = true;
    }

    @Override
    public final void onPreTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0: {
                // Stores the down position for the release check. Both flags are cleared so a
                // previous gesture cannot block this one.
                this.state.touchX = motionEvent.getX();
                this.state.touchY = motionEvent.getY();
                this.state.swiping = false;
                this.state.holding = false;
                break;
            }
            // Action 1 is MotionEvent.ACTION_UP, and 0 above is ACTION_DOWN; other actions such as
            // moves are ignored.
            case 1: {
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                final WeatherCard3 model = this.state;
                final float touchY = model.touchX;
                final boolean swiping = model.swiping;
                final boolean holding = model.holding;
                // Besides the tap test, the stored down point must lie strictly inside 0 < x <
                // 3·width/4 and 0 < y < height. With width 400, a press that started at x 320 is
                // rejected, since 3·400/4 = 300.
                if (LauncherUtils.isTapGesture(touchY, x, model.touchY, y, swiping, holding) && this.state.touchX > 0.0f && this.state.touchX < 3 * this.width / 4.0f && this.state.touchY > 0.0f && this.state.touchY < this.height) {
                    LauncherUtils.showWeather(this.appContext);
                }
                break;
            }
        }
    }
}
