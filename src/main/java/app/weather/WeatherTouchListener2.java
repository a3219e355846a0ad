/*
 * Handles touches for a WeatherInfoView. On ACTION_DOWN it records the press position and clears
 * the owner's dragged and held flags, which the long-press and refresh callbacks then set. On
 * ACTION_UP it opens the weather screen if isTapGesture accepts the gesture and the press lay
 * inside the view's bounds. All gesture state lives on the owner, not in the listener.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class WeatherTouchListener2 extends GestureTouchListener {
    public final float width;
    public final float height;
    public final Context context;

    public WeatherTouchListener2(WeatherInfoView owner, Context context, float width, float height, Context c) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        // The second context is the one used to open the weather screen; the first goes only to
        // the superclass.
        this.context = c;
    }

    public final WeatherInfoView owner;

    @Override
    public final void onLongPressed() {
        owner.dragged = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.held = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.dragged = false;
                owner.held = false;
                break;

            case MotionEvent.ACTION_UP:
                float finalX = event.getX();
                float finalY = event.getY();

                if (LauncherUtils.isTapGesture(owner.touchX, finalX, owner.touchY, finalY, owner.dragged, owner.held)) {
                    // The bounds are strict, so a press exactly on an edge does not count.
                    if ((owner.touchX > 0 && owner.touchX < (width))
                            && (owner.touchY > 0 && owner.touchY < (height))) {
                        LauncherUtils.showWeather(context);
                    }

                }
                break;
        }
    }
}
