/*
 * Decides whether a finished touch on a WeatherGaugeView4 is a tap inside one of its hot regions
 * and, if so, opens the weather screen through LauncherUtils.showWeather. ACTION_DOWN stores the
 * press point and clears the panel's longPressed and moved flags. The GestureTouchListener
 * callbacks onLongPressed and refresh set those flags during the gesture. ACTION_UP hands both
 * points and both flags to LauncherUtils.isTapGesture and then tests the stored DOWN point. All
 * gesture state lives in fields of the panel, not in this listener.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class ArcSliderTouchListener extends GestureTouchListener {

    public final WeatherGaugeView4 panel;
    public final Context context;
    public final float width;
    public final float height;

    /**
     * The first Context goes to GestureTouchListener; launchContext is kept in the context field
     * and is the one showWeather later receives.
     */
    public ArcSliderTouchListener(WeatherGaugeView4 panel, Context context, float width, float height, Context launchContext) {
        super(context);
        this.panel = panel;
        this.width = width;
        this.height = height;
        this.context = launchContext;
    }

    @Override
    public void onLongPressed() {
        // The flag stays set until the next ACTION_DOWN, so it reaches isTapGesture on the
        // ACTION_UP that ends this gesture.
        this.panel.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        this.panel.moved = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                this.panel.touchX = event.getX();
                this.panel.touchY = event.getY();
                // Both flags are cleared on each press so values left by an earlier gesture never
                // reach isTapGesture.
                this.panel.longPressed = false;
                this.panel.moved = false;
                break;
            }
            case MotionEvent.ACTION_UP -> {
                // With height 600 the bottom strip accepts DOWN y from 525 to 600, the lower
                // column y 450 ± bigSize, and the upper column stops at y 100. The whole OR group
                // is parenthesised, so isTapGesture must pass before any region counts.
                float x = event.getX();
                float y = event.getY();
                // Regions are tested against the DOWN position: the bottom eighth of the height,
                // the strip above bigSize, and two columns of ±textScale around centerX. One
                // column is centred at 3/4 height ±bigSize; the other runs from textScale to
                // height/6.
                WeatherGaugeView4 gauge = this.panel;
                // A tap opens the screen only inside one of the four active regions.
                if (LauncherUtils.isTapGesture(gauge.touchX, x, gauge.touchY, y, gauge.longPressed, gauge.moved)
                        && ((this.panel.touchX > 0.0F && this.panel.touchX < this.width) && (this.panel.touchY > this.height - this.height / 8.0F && this.panel.touchY < this.height)
                        || (this.panel.touchX > 0.0F && this.panel.touchX < this.width) && (this.panel.touchY > 0.0F && this.panel.touchY < this.panel.bigSize)
                        || this.panel.touchX > this.panel.centerX - this.panel.textScale
                        && this.panel.touchX < this.panel.centerX + this.panel.textScale
                        && this.panel.touchY > this.height * 3.0F / 4.0F - this.panel.bigSize
                        && this.panel.touchY < this.height * 3.0F / 4.0F + this.panel.bigSize
                        || this.panel.touchX > this.panel.centerX - this.panel.textScale
                        && this.panel.touchX < this.panel.centerX + this.panel.textScale
                        && this.panel.touchY > this.panel.textScale
                        && this.panel.touchY < this.height / 6.0F)) {
                    LauncherUtils.showWeather(this.context);
                }
            }
        }
    }
}
