/*
 * Handles touches for a WeatherWidgetView2. On ACTION_DOWN the press is recorded and both flags
 * are cleared, and the long-press and refresh callbacks later set them. On ACTION_UP, isTapGesture
 * and the press position decide whether the weather screen opens. The flags are passed to
 * isTapGesture in the order longPressed, then moved.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch handler for the widget view; it keeps the down position in the owner's touchX and touchY
 * fields and the gesture flags in longPressed and moved.
 */
public final class WidgetTouchListener2 extends GestureTouchListener {
    public final float width;
    public final float height;
    public final Context context;

    /**
     * The second context is the one used to open the weather screen; the first goes only to the
     * superclass.
     */
    public WidgetTouchListener2(WeatherWidgetView2 owner, Context context, float width, float height, Context c) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.context = c;
    }

    public final WeatherWidgetView2 owner;

    @Override
    public final void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.moved = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                owner.longPressed = false;
                owner.moved = false;
                break;

            case MotionEvent.ACTION_UP:
                float finalX = event.getX();
                float finalY = event.getY();

                // Example for a 400 x 200 widget: a press at (50, 150) opens the weather screen,
                // (50, 50) does not because x is under 100, and (200, 50) does. A press at exactly
                // y = 100 fits neither region.
                if (LauncherUtils.isTapGesture(owner.touchX, finalX, owner.touchY, finalY, owner.longPressed, owner.moved)) {
                    // Taps count on the whole bottom half or on the middle of the top half
                    if (owner.touchX > 0 && owner.touchX < width
                            && owner.touchY > height / 2 && owner.touchY < (height)) {
                        LauncherUtils.showWeather(context);
                    } else if ((owner.touchX > width / 4 && owner.touchX < (width * 3 / 4))
                            && owner.touchY > 0 && owner.touchY < ((height / 2))) {
                        LauncherUtils.showWeather(context);
                    }
                }
                break;
        }
    }
}
