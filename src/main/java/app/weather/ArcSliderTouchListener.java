package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Gesture handling for WeatherGaugeView4. The start point and gesture flags are kept in the
 * panel's fields.
 */
public final class ArcSliderTouchListener extends GestureTouchListener {

    public final WeatherGaugeView4 panel;
    public final Context context;
    public final float width;
    public final float height;

    /**
     * context drives gesture detection in the superclass; launchContext is the one used to open
     * the screen.
     */
    public ArcSliderTouchListener(WeatherGaugeView4 panel, Context context, float width, float height, Context launchContext) {
        super(context);
        this.panel = panel;
        this.width = width;
        this.height = height;
        this.context = launchContext;
    }

    /**
     * Setting this flag makes the following UP fail the tap test.
     */
    @Override
    public void onLongPressed() {
        this.panel.isCelsius = true;
        Launcher.showOverlay();
    }

    /**
     * A swipe likewise makes the following UP fail the tap test.
     */
    @Override
    public void refresh() {
        this.panel.isDark = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                // density holds the DOWN x and sizeScale the DOWN y.
                this.panel.density = event.getX();
                this.panel.sizeScale = event.getY();
                this.panel.isCelsius = false;
                this.panel.isDark = false;
                break;
            }
            case MotionEvent.ACTION_UP -> {
                float x = event.getX();
                float y = event.getY();
                // Regions are tested against the DOWN position: the bottom eighth of the height,
                // the strip above bigSize, and two columns of ±textScale around ypos1. One
                // column is centred at 3/4 height ±bigSize; the other runs from textScale to
                // height/6.
                WeatherGaugeView4 gauge = this.panel;
                // A tap opens the screen only inside one of the four active regions.
                if (LauncherUtils.isTapGesture(gauge.density, x, gauge.sizeScale, y, gauge.isCelsius, gauge.isDark)
                        && ((this.panel.density > 0.0F && this.panel.density < this.width) && (this.panel.sizeScale > this.height - this.height / 8.0F && this.panel.sizeScale < this.height)
                        || (this.panel.density > 0.0F && this.panel.density < this.width) && (this.panel.sizeScale > 0.0F && this.panel.sizeScale < this.panel.bigSize)
                        || this.panel.density > this.panel.ypos1 - this.panel.textScale
                        && this.panel.density < this.panel.ypos1 + this.panel.textScale
                        && this.panel.sizeScale > this.height * 3.0F / 4.0F - this.panel.bigSize
                        && this.panel.sizeScale < this.height * 3.0F / 4.0F + this.panel.bigSize
                        || this.panel.density > this.panel.ypos1 - this.panel.textScale
                        && this.panel.density < this.panel.ypos1 + this.panel.textScale
                        && this.panel.sizeScale > this.panel.textScale
                        && this.panel.sizeScale < this.height / 6.0F)) {
                    LauncherUtils.openDefaultFragment(this.context);
                }
            }
        }
    }
}
