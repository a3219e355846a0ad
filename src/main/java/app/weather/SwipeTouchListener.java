/*
 * Decides taps on a WeatherGaugeView and keeps the down point and the pressed and dragging flags
 * in that view. On the up event, a tap as judged by LauncherUtils.isTapGesture calls showWeather
 * when its down point lies in the dial square or in a band below the top of the view.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SwipeTouchListener extends GestureTouchListener {
    public final WeatherGaugeView state;
    public final float width;
    public final float height;

    public SwipeTouchListener(WeatherGaugeView state, Context activity, float width, float height) {
        super(activity);
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.state.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.dragging = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                state.touchX = event.getX();
                state.touchY = event.getY();
                state.pressed = false;
                state.dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                boolean isTap =   LauncherUtils.isTapGesture(state.touchX, upX, state.touchY, upY, state.pressed, state.dragging);
                if (isTap) {
                    // A tap inside the dial square opens the default screen directly
                    boolean insideDial = false;
                    // This is a strict square test around the dial centre. With centerX 200 and
                    // dialRadius 80, x must lie between 120 and 280 exclusive, and y is tested the
                    // same way around centerY.
                    if (state.touchX > state.centerX - state.dialRadius && state.touchX < state.centerX + state.dialRadius && state.touchY > state.centerY - state.dialRadius && state.touchY < state.centerY + state.dialRadius) {
                        insideDial = true;
                    }
                    if (insideDial) {
                        LauncherUtils.showWeather(state.context);
                        // Returning here keeps the band test below from calling showWeather a
                        // second time for the same tap.
                        return;
                    }
                    float downX = state.touchX;
                    float margin = state.textLarge;
                    // There is a horizontal margin of textLarge on each side, so width 1080 and
                    // textLarge 40 accept 40 < x < 1040. Vertically the band runs from height / 8,
                    // which is 100 for a height of 800, down to rowBottomY + rowHeight.
                    if (downX > margin && downX < this.width - margin) {
                        float downY = state.touchY;
                        if (downY > this.height / 8.0f && downY < state.rowBottomY + state.rowHeight) {
                            LauncherUtils.showWeather(state.context);
                        }
                    }
                }
                break;

        }  
    }
}
