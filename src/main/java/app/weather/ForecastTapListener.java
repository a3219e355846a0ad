/*
 * Handles touches on a WeatherForecastView: a tap inside one of two hit boxes around the view's
 * centre opens the weather screen, and a long press shows the overlay. All gesture state is kept
 * on the owner under its own field names. rightMargin holds the down X, leftMargin holds the down
 * Y, and isLoaded and isSelected are the two flags passed to isTapGesture. ACTION_DOWN resets that
 * state, the GestureTouchListener callbacks set the flags, and ACTION_UP makes the decision.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ForecastTapListener extends GestureTouchListener {

    public final WeatherForecastView owner;
    public final Context context;

    public ForecastTapListener(WeatherForecastView paramWeatherForecastView, Context paramCtx, Context context) {
        super(paramCtx);
        this.owner = paramWeatherForecastView;
        this.context = context;
    }

    @Override
    public final void onLongPressed() {
        // This flag reaches isTapGesture as the fifth argument and stays set until the next
        // ACTION_DOWN clears it.
        this.owner.isLoaded = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.isSelected = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Because getAction is compared unmasked, move, cancel and second-pointer events return
        // here with the stored state unchanged.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float endX = event.getX();
                float endY = event.getY();
                // The hit boxes below test the down point stored on the owner, not endX and endY.
                // They read the owner's centerX, centerY, unitX and unitY as they are at release
                // time.
                if (LauncherUtils.isTapGesture(
                        this.owner.rightMargin, endX,
                        this.owner.leftMargin, endY,
                        this.owner.isLoaded, this.owner.isSelected)) {
                    // Two hit boxes, both within ±9 unitX of centerX. Vertically, one runs 15
                    // to 8 unitY above centerY and the other ±5 unitY around it. They do
                    // not overlap, so at most one fires per tap.
                    if (this.owner.rightMargin > this.owner.centerX - this.owner.unitX * 9 && this.owner.rightMargin < this.owner.centerX + this.owner.unitX * 9
                        && this.owner.leftMargin > this.owner.centerY - this.owner.unitY * 15 && this.owner.leftMargin < this.owner.centerY - this.owner.unitY * 8) {
                        LauncherUtils.showWeather(this.context);
                    }
                    // With centerX 200, centerY 300 and both units 10, this box spans x 110 to 290
                    // and y 250 to 350, while the upper box spans y 150 to 220.
                    if (this.owner.rightMargin > this.owner.centerX - this.owner.unitX * 9 && this.owner.rightMargin < this.owner.centerX + this.owner.unitX * 9
                        && this.owner.leftMargin > this.owner.centerY - this.owner.unitY * 5 && this.owner.leftMargin < this.owner.centerY + this.owner.unitY * 5) {
                        LauncherUtils.showWeather(this.context);
                    }
                }
            }
            return;
        }
        this.owner.rightMargin = event.getX();
        this.owner.leftMargin = event.getY();
        this.owner.isLoaded = false;
        this.owner.isSelected = false;
    }
}
