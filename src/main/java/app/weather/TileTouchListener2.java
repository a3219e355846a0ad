/*
 * Touch listener for a WeatherWidget6 that keeps its gesture state in the owner's fields.
 * ACTION_DOWN records the point and clears hasWeather and showDetails. A long press sets
 * hasWeather and shows the overlay, and the refresh hook sets showDetails. On ACTION_UP both flags
 * and the two points go to isTapGesture, and a tap that went down inside the bounds opens the
 * weather screen.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class TileTouchListener2 extends GestureTouchListener {

    public final Context context;

    public final float maxX;

    public final float maxY;

    public final WeatherWidget6 owner;

    /**
     * The slide distances become the bounds. context2, not the context given to the superclass, is
     * the one passed to showWeather.
     */
    public TileTouchListener2(WeatherWidget6 owner, Context context, float slideDistanceX, float slideDistanceY, Context context2) {
        super(context);
        this.owner = owner;
        this.maxX = slideDistanceX;
        this.maxY = slideDistanceY;
        this.context = context2;
    }

    @Override
    public final void onLongPressed() {
        owner.hasWeather = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.showDetails = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = motionEvent.getX();
                owner.touchY = motionEvent.getY();
                owner.hasWeather = false;
                owner.showDetails = false;
                break;

            case MotionEvent.ACTION_UP:
                float ux = motionEvent.getX();
                float uy = motionEvent.getY();
                if (LauncherUtils.isTapGesture(
                        owner.touchX, ux, owner.touchY, uy, owner.hasWeather, owner.showDetails)) {
                    // Bounds are exclusive and anchored at the origin: with maxX 200 and maxY 100,
                    // a touch down at (0, 50) or (200, 50) does nothing, while (199, 99) opens the
                    // screen.
                    if (owner.touchX > 0
                            && owner.touchX < maxX
                            && owner.touchY > 0
                            && owner.touchY < maxY) {
                        LauncherUtils.showWeather(context);
                    }
                }
                break;
        }
    }
}
