/*
 * Turns a tap on a ThermometerGaugeView into a request for the weather screen. ACTION_DOWN saves
 * the press point in the panel and clears its isCelsius and isAnimating fields, which
 * onLongPressed and refresh then set during the gesture. ACTION_UP passes both points and both
 * fields to LauncherUtils.isTapGesture and tests the saved DOWN point against one middle band and
 * two side squares. The panel's own context is what showWeather receives.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class BarSliderTouchListener extends GestureTouchListener {

    public final ThermometerGaugeView panel;
    public final float width;
    public final float height;

    public BarSliderTouchListener(ThermometerGaugeView panel, Context context, float width, float height) {
        super(context);
        this.panel = panel;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        // The long press is recorded in the panel's isCelsius field, which ACTION_UP passes to
        // isTapGesture as its first flag.
        this.panel.isCelsius = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        // isAnimating is the second flag that isTapGesture receives on ACTION_UP.
        this.panel.isAnimating = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                this.panel.touchX = event.getX();
                this.panel.touchY = event.getY();
                // Cleared on every press so the test on ACTION_UP sees only the callbacks of this
                // gesture.
                this.panel.isCelsius = false;
                this.panel.isAnimating = false;
                break;
            }
            case MotionEvent.ACTION_UP -> {
                // Side squares by example: with seventhFrameWidth 40 and size3 15 the left square
                // spans x and y 25 to 55, and with width 400 the right one spans x 345 to 375 at
                // the same y.
                float x = event.getX();
                float y = event.getY();
                // The DOWN position is tested. Band: x between quaterFrameWidth and 3/4 width, y
                // between height/6 and height/2 (100 to 300 for height 600). Spots: ±size3 squares
                // around (seventhFrameWidth, seventhFrameWidth) and (width - seventhFrameWidth, seventhFrameWidth).
                ThermometerGaugeView gauge = this.panel;
                // A tap opens the screen only inside the middle band or one of the two side spots.
                if (LauncherUtils.isTapGesture(gauge.touchX, x, gauge.touchY, y, gauge.isCelsius, gauge.isAnimating)
                        && ((this.panel.touchX > this.panel.quaterFrameWidth && this.panel.touchX < this.width * 3.0F / 4.0F)
                        && (this.panel.touchY > this.height / 6.0F && this.panel.touchY < this.height / 2.0F)
                    || (this.panel.touchX > this.panel.seventhFrameWidth - this.panel.size3
                        && this.panel.touchX < this.panel.seventhFrameWidth + this.panel.size3)
                        && (this.panel.touchY > this.panel.seventhFrameWidth - this.panel.size3
                        && this.panel.touchY < this.panel.seventhFrameWidth + this.panel.size3)
                    || (this.panel.touchX > this.width - this.panel.seventhFrameWidth - this.panel.size3
                        && this.panel.touchX < this.width - this.panel.seventhFrameWidth + this.panel.size3)
                        && (this.panel.touchY > this.panel.seventhFrameWidth - this.panel.size3
                        && this.panel.touchY < this.panel.seventhFrameWidth + this.panel.size3))) {
                    LauncherUtils.showWeather(this.panel.context);
                }
            }
        }
    }
}
