package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Opens the default fragment on a tap that starts in one of three horizontal bands, each spanning
 * X from 0 to maxWidth.
 */
public final class ButtonTouchListener extends GestureTouchListener {
    public final ForecastView3 host;
    public final float maxWidth;
    public final float maxHeight;
    public final Context context;

    public ButtonTouchListener(ForecastView3 forecastView3, Context context, float f, float f2, Context context2) {
        super(context);
        this.host = forecastView3;
        this.maxWidth = f;
        this.maxHeight = f2;
        this.context = context2;
    }

    @Override
    public final void onLongPressed() {
        this.host.isLoaded = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.host.isNightMode = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getAction();
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                ForecastView3 forecastView3 = this.host;
                if (LauncherUtils.isTapGesture(forecastView3.cornerRadius, x, forecastView3.textSize, y, forecastView3.isLoaded, forecastView3.isNightMode)) {
                    forecastView3 = this.host;
                    // With maxHeight 400, the bottom strip is Y in (350, 400) and the top strip is
                    // (0, 50). The middle band is halfHeight ± doubleUnit.
                    float f = forecastView3.cornerRadius;
                    // middle band, bottom strip or top strip of the view
                    if ((f > 0.0f && f < this.maxWidth && forecastView3.textSize > forecastView3.halfHeight - forecastView3.doubleUnit && forecastView3.textSize < forecastView3.halfHeight + forecastView3.doubleUnit)
                            || (f > 0.0f && f < this.maxWidth && forecastView3.textSize > this.maxHeight - (this.maxHeight / 8.0f) && forecastView3.textSize < this.maxHeight)
                            || (f > 0.0f && f < this.maxWidth && forecastView3.textSize > 0.0f && forecastView3.textSize < this.maxHeight / 8.0f)) {
                        LauncherUtils.openDefaultFragment(this.context);
                    }
                }
            }
            return;
        }
        // cornerRadius and textSize hold the press X and Y here. isLoaded and isNightMode are
        // cleared for the new gesture.
        this.host.cornerRadius = motionEvent.getX();
        this.host.textSize = motionEvent.getY();
        this.host.isLoaded = false;
        this.host.isNightMode = false;
    }
}
