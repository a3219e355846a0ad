/*
 * Handles touches for a WeatherWidget5 and keeps all gesture state in the widget's public fields.
 * ACTION_DOWN records the start point and clears isPressed and isDragging, and a long press sets
 * isPressed and shows the launcher overlay. On ACTION_UP, the weather screen opens when
 * isTapGesture accepts the gesture and the down point lies strictly inside width by height.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class HourlyTouchListener extends GestureTouchListener {

    public HourlyTouchListener(WeatherWidget5 widget5, Context context, int width, int height) {
        super(context);
        this.owner = widget5;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        owner.isPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.isDragging = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                // Both the stored down point and the release point go to isTapGesture, but the
                // bounds check applies to the down point only.
                if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.isPressed, owner.isDragging) &&
                    owner.touchX > 0.0F && owner.touchX < width &&
                    owner.touchY > 0.0F && owner.touchY < height) {
                    LauncherUtils.showWeather(owner.context);
                }
            }
        } else {
            owner.touchX = event.getX();
            owner.touchY = event.getY();
            owner.isPressed = false;
            owner.isDragging = false;
        }
    }

    public final WeatherWidget5 owner;
    public final int width;
    public final int height;
}
