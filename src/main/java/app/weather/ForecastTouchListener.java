/*
 * Opens the weather screen when a WeatherCardView2 is tapped inside the card. The card's
 * cloudWidth and cloudHeight fields hold the down coordinates, and isLoaded and isCelsius act as
 * gesture flags. Both flags are cleared on down; onLongPressed sets isLoaded and refresh sets
 * isCelsius. On up, these values and the up point go to LauncherUtils.isTapGesture, and the down
 * point must also lie strictly inside width by height.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ForecastTouchListener extends GestureTouchListener {

    public final WeatherCardView2 card;
    public final float width;
    public final float height;
    public final Context context;

    /**
     * The first context goes to the gesture base class; showWeather uses context1.
     */
    public ForecastTouchListener(WeatherCardView2 card, Context context, float width, float height,
                                 Context context1) {
        super(context);
        this.card = card;
        this.width = width;
        this.height = height;
        this.context = context1;
    }

    @Override
    public final void onLongPressed() {
        this.card.isLoaded = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.card.isCelsius = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getAction();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.card.cloudWidth = motionEvent.getX();
            this.card.cloudHeight = motionEvent.getY();
            this.card.isLoaded = false;
            this.card.isCelsius = false;
            return;
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            // Only isTapGesture sees the up point. The bounds test below uses the stored down
            // point, so a drag that ends outside the card still counts if isTapGesture accepts it.
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            if (LauncherUtils.isTapGesture(this.card.cloudWidth, x, this.card.cloudHeight, y,
                    this.card.isLoaded, this.card.isCelsius) && this.card.cloudWidth > 0.0f
                    && this.card.cloudWidth < this.width && this.card.cloudHeight > 0.0f
                    && this.card.cloudHeight < this.height) {
                LauncherUtils.showWeather(context);
            }
        }
    }
}
