/*
 * Detects a tap on a CloudWeatherView7 and opens the weather screen. The view's offsetX and
 * offsetY fields hold the down position, and hasContent and hasIcon act as gesture flags. Both
 * flags are cleared on down; onLongPressed sets hasContent and shows the overlay, and refresh sets
 * hasIcon. On up, the stored down point, the up point and both flags go to
 * LauncherUtils.isTapGesture.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class DayTouchListener extends GestureTouchListener {

    public final CloudWeatherView7 storage;
    public final int width;
    public final int height;

    public DayTouchListener(CloudWeatherView7 storageView, Context context,
                            int width, int height) {
        super(context);
        this.storage = storageView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLongPressed() {
        this.storage.hasContent = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.storage.hasIcon = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getAction();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.storage.offsetX = motionEvent.getX();
            this.storage.offsetY = motionEvent.getY();
            this.storage.hasContent = false;
            this.storage.hasIcon = false;
            return;
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            float one = motionEvent.getX();
            float two = motionEvent.getY();
            // The down point must lie strictly inside the left three fifths of the view and within
            // its full height; for width 500 that means 0 < x < 300.
            if (LauncherUtils.isTapGesture(this.storage.offsetX, one, this.storage.offsetY, two,
                    this.storage.hasContent, this.storage.hasIcon)
                    && this.storage.offsetX > 0.0f && this.storage.offsetX < (this.width * 3) / 5.0f
                    && this.storage.offsetY > 0.0f && this.storage.offsetY < ((float) this.height)) {
                LauncherUtils.showWeather(this.storage.context);
            }
        }
    }
}
