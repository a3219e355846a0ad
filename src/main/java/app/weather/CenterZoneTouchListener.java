/*
 * Turns a short tap on a WeatherGaugeView2 into a call to LauncherUtils.showWeather, and a long
 * press into Launcher.showOverlay. Gesture state lives on the shared view: onPreTouch records the
 * down point and clears longPressed and moved, refresh sets moved, onLongPressed sets longPressed,
 * and the release branch hands all of it to isTapGesture before hit-testing.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class CenterZoneTouchListener extends GestureTouchListener {
    public final WeatherGaugeView2 state;
    public final int width;
    public final int height;

    public CenterZoneTouchListener(WeatherGaugeView2 view, Context context, int width, int height) {
        super(context);
        this.state = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void refresh() {
        this.state.moved = true;
    }

    @Override
    public final void onLongPressed() {
        this.state.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN stores the down X in touchX and the down Y in touchY, and
            // resets both flags.
            this.state.touchX = event.getX();
            this.state.touchY = event.getY();
            this.state.longPressed = false;
            this.state.moved = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // Hit-testing uses the down point, not the release point, against two rectangles with
            // exclusive bounds; for width 1000 and height 800 they are x 200..750 with y 200..600,
            // and x 750..(1000 - 2*unitSize) with y 400..600.
            if (LauncherUtils.isTapGesture(this.state.touchX, x, this.state.touchY, y, this.state.longPressed, this.state.moved) && ((this.state.touchX > this.width / 5.0f && this.state.touchX < (this.width * 3) / 4.0f && this.state.touchY > this.height / 4.0f && this.state.touchY < (this.height * 3) / 4.0f) || (this.state.touchX > (this.width * 3) / 4.0f && this.state.touchX < this.width - (this.state.unitSize * 2) && this.state.touchY > this.height / 2.0f && this.state.touchY < (this.height * 3) / 4.0f))) {
                LauncherUtils.showWeather(this.state.context);
            }
        }
    }
}
