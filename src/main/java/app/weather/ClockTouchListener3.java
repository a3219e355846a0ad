/*
 * Turns touches on a WeatherForecastView3 into taps that open the weather screen, keeping all
 * gesture state in the owner's fields rather than in the listener. ACTION_DOWN stores the start
 * point and clears sampleMode and animated. A long press then sets sampleMode and shows the
 * overlay, and the refresh hook sets animated. On ACTION_UP those flags and both points go to
 * LauncherUtils.isTapGesture, and only a tap that began inside one of two strips calls
 * showWeather.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class ClockTouchListener3 extends GestureTouchListener {
    public final WeatherForecastView3 owner;
    public final Context context;
    public final int maxX;
    public final int maxY;

    /**
     * colorRes is kept as the x limit maxX and drawable as the y limit maxY; factory only reaches
     * the superclass, while context is the one handed to showWeather.
     */
    public ClockTouchListener3(WeatherForecastView3 owner, Context factory, int colorRes,
                            int drawable, Context context) {
        super(factory);
        this.owner = owner;
        this.maxX = colorRes;
        this.maxY = drawable;
        this.context = context;
    }

    @Override
    public final void onLongPressed() {
        owner.sampleMode = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.animated = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = motionEvent.getX();
                owner.touchY = motionEvent.getY();
                owner.sampleMode = false;
                owner.animated = false;
                break;

            case MotionEvent.ACTION_UP:
                float ux = motionEvent.getX();
                float uy = motionEvent.getY();
                WeatherForecastView3 owner = this.owner;
                if (LauncherUtils.isTapGesture(owner.touchX, ux, owner.touchY, uy, owner.sampleMode, owner.animated)) {
                    // a tap in either the leading or the trailing strip opens the default fragment
                    WeatherForecastView3 owner1 = this.owner;
                    if (owner1.touchX > owner1.strokeWidth && owner1.touchX < maxX && owner1.touchY > owner1.strokeUnit && owner1.touchY < maxY) {
                        LauncherUtils.showWeather(context);
                        return;
                    }
                    WeatherForecastView3 owner2 = this.owner;
                    // The trailing strip mirrors the leading one from the far edge: with height
                    // 1000 and maxX 200, touchX must lie strictly between 800 and 1000.
                    if (owner2.touchX > owner2.height - maxX && owner2.touchX < owner2.height && owner2.touchY > owner2.strokeUnit && owner2.touchY < maxY) {
                        LauncherUtils.showWeather(context);
                        return;
                    }
                    return;
                }
                break;
        }
    }
}
