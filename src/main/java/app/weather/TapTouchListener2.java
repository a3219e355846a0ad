/*
 * Treats a tap anywhere inside a ForecastRangeView of the given width and height as a request for
 * the weather screen. ACTION_DOWN stores the press point in the view's topMargin and bottomMargin
 * fields and clears selected and active. onLongPressed and refresh set those flags, and ACTION_UP
 * passes points and flags to LauncherUtils.isTapGesture.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class TapTouchListener2 extends GestureTouchListener {

    public final ForecastRangeView tap;
    public final int width;
    public final int height;


    public TapTouchListener2(ForecastRangeView view, Context context, int width, int height) {
        super(context);
        this.tap = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        this.tap.selected = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        this.tap.active = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                // topMargin receives the DOWN x and bottomMargin the DOWN y; ACTION_UP reads them
                // back in that order as the x and y pair.
                this.tap.topMargin = event.getX();
                this.tap.bottomMargin = event.getY();
                this.tap.selected = false;
                this.tap.active = false;
                break;
            }
            case MotionEvent.ACTION_UP -> {
                float x = event.getX();
                float y = event.getY();
                ForecastRangeView rangeView = this.tap;
                if (LauncherUtils.isTapGesture(rangeView.topMargin, x, rangeView.bottomMargin, y, rangeView.selected, rangeView.active)
                        && (this.tap.topMargin > 0 && this.tap.topMargin < width)
                        && (this.tap.bottomMargin > 0 && this.tap.bottomMargin < height)) {
                    LauncherUtils.showWeather(this.tap.context);
                }
            }
        }
    }
}
