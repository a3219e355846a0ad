/*
 * Turns touches on a WeatherDialView into actions. A long press marks the dial as animating and
 * shows the overlay, and a short tap whose press point falls in one of five regions opens the
 * weather screen. The press point and both flags live on the dial object, and ACTION_UP hands
 * them, along with the release point, to LauncherUtils.isTapGesture before any region is tested.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SlideTouchListener3 extends GestureTouchListener {

    public final WeatherDialView widget;
    public final int width;
    public final int height;

    public SlideTouchListener3(WeatherDialView widget, Context context, int width, int height) {
        super(context);
        this.widget = widget;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        widget.animating = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        widget.attached = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The press point is stored in the dial's sweepScale (x) and baseAngle (y) fields, and
            // the flags are cleared so that only a long press or refresh during this gesture sets
            // them again. The region test on release reads these stored press coordinates, not the
            // release coordinates.
            widget.sweepScale = event.getX();
            widget.baseAngle = event.getY();
            widget.animating = false;
            widget.attached = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float tapX = event.getX();
            float tapY = event.getY();
            if (LauncherUtils.isTapGesture(widget.sweepScale, tapX, widget.baseAngle, tapY, widget.animating, widget.attached)) {
                float sweepScale = widget.sweepScale;
                float baseAngle = widget.baseAngle;
                // Region bounds come from width and height. With 400 by 400, unitS is 40, so the
                // left band is x in (40, 100) with y in (100, 300). The right band is x in (300,
                // 360), and the top band is x in (133.3, 266.7) with y in (0, 66.7). The shifts
                // truncate, so a width of 401 still gives 401 >> 2 = 100.
                float unitS = width / 10.0f;
                // a tap inside any of these regions opens the default screen
                if ((sweepScale > unitS && sweepScale < (width >> 2) && baseAngle > (height >> 2) && baseAngle < ((height * 3) >> 2))
                        || (sweepScale > (width * 3 >> 2) && sweepScale < width - unitS && baseAngle > (height >> 2) && baseAngle < ((height * 3) >> 2))
                        || (sweepScale > width / 3.0f && sweepScale < (width * 2) / 3.0f && baseAngle > 0 && baseAngle < height / 6.0f)
                        || (sweepScale > width>>2 && sweepScale < (width * 3 >> 2) && baseAngle > (height * 3 >> 2) && baseAngle < height - widget.unit * 3)
                        || (sweepScale > widget.centerX - widget.unit * 3 && sweepScale < widget.centerX + widget.unit * 3
                                && baseAngle > widget.centerY - widget.unit * 3 && baseAngle < widget.centerY + widget.unit * 3)) {
                    LauncherUtils.showWeather(widget.context);
                }
            }
        }
    }
}
