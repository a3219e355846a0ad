/*
 * Turns touches on a WeatherLayout into either a tap that opens the weather screen or a long press
 * that shows the launcher overlay. On down, it stores the touch point on the layout and clears the
 * loaded and ready flags; onLongPressed and refresh set them again. On up,
 * LauncherUtils.isTapGesture decides from both points and both flags whether to act.
 */
package app.weather;

import app.util.GestureTouchListener;

public final class TapTouchListener3 extends GestureTouchListener {
    public final WeatherLayout state;
    public final android.content.Context context;
    public final float maxX;
    public final float maxY;

    /**
     * context goes to GestureTouchListener, but the field keeps targetContext, and that is the
     * context showWeather receives.
     */
    public TapTouchListener3(WeatherLayout weatherLayout, android.content.Context context, float maxX, float maxY, android.content.Context targetContext) {
        super(context);
        this.state = weatherLayout;
        this.maxX = maxX;
        this.maxY = maxY;
        this.context = targetContext;
    }

    @Override
    public final void onLongPressed() {
        this.state.loaded = true;
        com.alvaria.hitech.compactlauncher.Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.ready = true;
    }

    @Override
    public final void onPreTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and action 1 is ACTION_UP; every other action is ignored.
        if (action != 0) {
            if (action == 1) {
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                final WeatherLayout weatherLayout = this.state;
                if (app.util.LauncherUtils.isTapGesture(weatherLayout.textX, x, weatherLayout.textY, y, weatherLayout.loaded, weatherLayout.ready)) {
                    final WeatherLayout weatherLayout2 = this.state;
                    final float textX = weatherLayout2.textX;
                    // Acts only when the down point lies strictly inside (0, maxX) by (0, maxY); a
                    // down at exactly 0 or at maxX does nothing.
                    if (textX > 0.0f && textX < this.maxX) {
                        final float textY = weatherLayout2.textY;
                        if (textY > 0.0f && textY < this.maxY) {
                            app.util.LauncherUtils.showWeather(this.context);
                        }
                    }
                }
            }
        } else {
            final WeatherLayout weatherLayout3 = this.state;
            weatherLayout3.textX = motionEvent.getX();
            weatherLayout3.textY = motionEvent.getY();
            weatherLayout3.loaded = false;
            weatherLayout3.ready = false;
        }
    }
}
