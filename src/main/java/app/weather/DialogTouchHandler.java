/*
 * Turns touches on a ForecastWidget into actions. A long press sets the owner's loaded flag and
 * shows the overlay, refresh sets fetched, and a touch down records the start point and clears
 * both flags. On touch up, LauncherUtils.isTapGesture gets both points and both flags; if it
 * returns true and the start point lies inside 0..maxX by 0..maxY, LauncherUtils.showWeather runs
 * with the stored context.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class DialogTouchHandler extends GestureTouchListener {
    public final ForecastWidget owner;
    public final float maxX;
    public final float maxY;
    public final Context context;

    public DialogTouchHandler(ForecastWidget owner, Context ctx, float maxX, float maxY, Context context) {
        super(ctx);
        this.owner = owner;
        this.maxX = maxX;
        this.maxY = maxY;
        this.context = context;
    }

    @Override
    public final void onLongPressed() {
        owner.loaded = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.fetched = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                owner.touchX = motionEvent.getX();
                owner.touchY = motionEvent.getY();
                owner.loaded = false;
                owner.fetched = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float eventX = motionEvent.getX();
                float eventY = motionEvent.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, eventX, owner.touchY, eventY, owner.loaded, owner.fetched)) {
                    // The bounds test uses the down position, not the up position, and the edges
                    // themselves do not count.
                    if (owner.touchX > 0 && owner.touchX < this.maxX) {
                        if (owner.touchY > 0 && owner.touchY < this.maxY) {
                            LauncherUtils.showWeather(this.context);
                        }
                    }
                }
                break;
            }
        }
    }
}
