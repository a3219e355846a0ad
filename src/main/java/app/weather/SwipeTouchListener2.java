/*
 * Turns taps on a WeatherCardView3 into LauncherUtils.showWeather, and long presses into
 * Launcher.showOverlay. ACTION_DOWN saves the point on the card and clears its dragged and held
 * flags. onLongPressed sets dragged and refresh sets held. ACTION_UP asks
 * LauncherUtils.isTapGesture whether the press still counts as a tap.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class SwipeTouchListener2 extends GestureTouchListener {
    public final float width;
    public final float height;
    public final WeatherCardView3 owner;
    public final Context ctx;

    /**
     * context goes to GestureTouchListener, while ctx is the one passed to showWeather.
     */
    public SwipeTouchListener2(WeatherCardView3 owner, Context context, float width, float height, Context ctx) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.ctx = ctx;

    }

    @Override
    public void onLongPressed() {
        owner.dragged = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.held = true;
    }

    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.dragged = false;
                owner.held = false;
                break;

            case MotionEvent.ACTION_UP:
                float mX = event.getX();
                float mY = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, mX, owner.touchY, mY, owner.dragged, owner.held)) {
                    // The hit area is a square of side 2h/3 centred at (width - h/3 - margin,
                    // h/2), tested on the down point. For width 600, height 300 and margin 20 the
                    // centre is (480, 150), and the press must start inside x 380–580, y 50–250.
                    if (owner.touchX > (width - (height / 3f) - owner.margin) - (height / 3f) && owner.touchX < (width - (height / 3f) - owner.margin) + (height / 3f) && owner.touchY > (height / 2f) - (height / 3f) && owner.touchY < (height / 2f) + (height / 3f)) {
                        LauncherUtils.showWeather(ctx);
                    }
                }
                break;
        }
    }
}
