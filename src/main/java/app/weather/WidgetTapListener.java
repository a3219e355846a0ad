/*
 * Opens the weather screen when a tap on an AlataWeatherView starts inside the given width and
 * height, and shows the overlay on a long press. ACTION_DOWN stores the start point on the owner
 * and clears its longPressed and dragged flags. The GestureTouchListener callbacks set those
 * flags, and ACTION_UP checks them.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class WidgetTapListener extends GestureTouchListener {

    public final AlataWeatherView owner;
    public final float width;
    public final float height;
    public final Context context;

    public WidgetTapListener(AlataWeatherView owner, Context paramCtx, float width, float height, Context context) {
        super(paramCtx);
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.context = context;
    }

    @Override
    public final void onLongPressed() {
        this.owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.owner.dragged = true;
    }

    @Override
    public final void onPreTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Because getAction is compared unmasked, move, cancel and second-pointer events return
        // without changing the stored state.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float endX = event.getX();
                float endY = event.getY();
                // The && short-circuits, so the bounds are checked only after isTapGesture
                // accepts. The bounds use the down point with exclusive limits, so a start at x 0
                // or at exactly width fails.
                if (LauncherUtils.isTapGesture(
                        this.owner.touchX, endX,
                        this.owner.touchY, endY,
                        this.owner.longPressed, this.owner.dragged)
                   && this.owner.touchX > 0.0f && this.owner.touchX < this.width
                   && this.owner.touchY > 0.0f && this.owner.touchY < this.height) {
                    LauncherUtils.showWeather(this.context);
                }
            }
            return;
        }
        this.owner.touchX = event.getX();
        this.owner.touchY = event.getY();
        this.owner.longPressed = false;
        this.owner.dragged = false;
    }
}
