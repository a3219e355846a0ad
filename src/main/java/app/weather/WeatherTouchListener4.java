/*
 * Handles touches for a WeatherWidget4. The down point is kept in the widget's touchAlpha (x) and
 * touchScale (y) fields, alongside the isPressed and isDragging flags. A long press sets isPressed
 * and shows the overlay. On release, a gesture accepted by isTapGesture opens the weather screen
 * if its down point falls in one of five regions: four corner boxes and a horizontal middle band.
 * Each region is inset from the sides by 3 strokeUnit.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class WeatherTouchListener4 extends GestureTouchListener {

    public WeatherTouchListener4(WeatherWidget4 widget4, Context context, int width, int height) {
        super(context);
        this.owner = widget4;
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
        switch (action) {
            case 1: // ACTION_UP
                float x = event.getX();
                float y = event.getY();
                // Region checks use the down point, not the release point, and each bound is
                // strict, so a touch on a region's edge misses.
                if (LauncherUtils.isTapGesture(owner.touchAlpha, x, owner.touchScale, y, owner.isPressed, owner.isDragging)) {
                    // top-left region
                    float touchX = owner.touchAlpha;
                    // Worked example: width 400, height 600 and strokeUnit 10 give a top-left box
                    // of x 30 to 100 and y 50 to 120. The bottom boxes mirror this at y 480 to
                    // 550.
                    if ((touchX > (float) (owner.strokeUnit * 3) && touchX < width / 4.0F) &&
                        (owner.touchScale > height / 12.0F && owner.touchScale < height / 5.0F)) {
                        LauncherUtils.showWeather(owner.context);
                    }
                    // top-right region
                    float touchX2 = owner.touchAlpha;
                    if ((touchX2 < (float) (width - owner.strokeUnit * 3) && touchX2 > width - width / 4.0F) &&
                        (owner.touchScale > height / 12.0F && owner.touchScale < height / 5.0F)) {
                        LauncherUtils.showWeather(owner.context);
                    }
                    // bottom-left region
                    float touchX3 = owner.touchAlpha;
                    if ((touchX3 > (float) (owner.strokeUnit * 3) && touchX3 < width / 4.0F) &&
                        (owner.touchScale < height - height / 12.0F && owner.touchScale > height - height / 5.0F)) {
                        LauncherUtils.showWeather(owner.context);
                    }
                    // bottom-right region
                    float touchX4 = owner.touchAlpha;
                    if ((touchX4 < (float) (width - owner.strokeUnit * 3) && touchX4 > width - width / 4.0F) &&
                        (owner.touchScale < height - height / 12.0F && owner.touchScale > height - height / 5.0F)) {
                        LauncherUtils.showWeather(owner.context);
                    }
                    // middle band
                    float touchX5 = owner.touchAlpha;
                    // The corner boxes lie in the top or bottom fifth of the height, and the band
                    // lies between 40 and 60 percent. No down point is in two regions, so one tap
                    // calls showWeather at most once. With the example above, the band is x 30 to
                    // 370 and y 240 to 360.
                    if ((touchX5 > (float) (owner.strokeUnit * 3) && touchX5 < (float) (width - owner.strokeUnit * 3)) &&
                        (owner.touchScale > height * 40 / 100.0F && owner.touchScale < height * 60 / 100.0F)) {
                        LauncherUtils.showWeather(owner.context);
                    }
                }
                break;
            case 0: // ACTION_DOWN
                // Every press stores the start point and clears both flags for the new gesture.
                owner.touchAlpha = event.getX();
                owner.touchScale = event.getY();
                owner.isPressed = false;
                owner.isDragging = false;
                break;
            default:
                break;
        }
    }

    public final WeatherWidget4 owner;
    public final int width;
    public final int height;
}
