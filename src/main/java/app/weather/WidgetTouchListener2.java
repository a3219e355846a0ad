package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Touch handler for the widget view; it keeps the down position in the owner's scale and density
 * fields and the gesture flags in showTemperature and showSummary.
 */
public final class WidgetTouchListener2 extends GestureTouchListener {
    public final float width;
    public final float height;
    public final Context context;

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
        // The long-press flag is passed to isTapGesture on release.
        owner.showTemperature = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        owner.showSummary = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.scale = event.getX();
                owner.density = event.getY();
                // Both flags are cleared on every down so an earlier gesture can't affect this
                // one.
                owner.showTemperature = false;
                owner.showSummary = false;
                break;

            case MotionEvent.ACTION_UP:
                float finalX = event.getX();
                float finalY = event.getY();

                // Regions are checked against the down position with edges excluded. In a 400×200
                // view a tap counts anywhere with y between 100 and 200, or with x between 100 and
                // 300 and y between 0 and 100.
                if (LauncherUtils.isTapGesture(owner.scale, finalX, owner.density, finalY, owner.showTemperature, owner.showSummary)) {
                    // Taps count on the whole bottom half or on the middle of the top half
                    if (owner.scale > 0 && owner.scale < width
                            && owner.density > height / 2 && owner.density < (height)) {
                        LauncherUtils.openDefaultFragment(context);
                    } else if ((owner.scale > width / 4 && owner.scale < (width * 3 / 4))
                            && owner.density > 0 && owner.density < ((height / 2))) {
                        LauncherUtils.openDefaultFragment(context);
                    }
                }
                break;
        }
    }
}
