/*
 * Sends a short tap that starts inside a maxX by maxY area of a ForecastView5 to showWeather, and
 * a long press to the launcher overlay. The view's loaded flag is set on long press and selected
 * by refresh; both are cleared on ACTION_DOWN along with storing the start point, and both reach
 * isTapGesture on ACTION_UP.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ZoneTouchListener2 extends GestureTouchListener {
    public final Context context;
    public final ForecastView5 state;
    public final float maxX;
    public final float maxY;

    /**
     * The first context goes to the gesture base class, while c is the one handed to
     * showWeather.
     */
    public ZoneTouchListener2(ForecastView5 view, Context context, float maxX, float maxY, Context c) {
        super(context);
        this.state = view;
        this.maxX = maxX;
        this.maxY = maxY;
        this.context = c;
    }

    @Override
    public final void refresh() {
        this.state.selected = true;
    }

    @Override
    public final void onLongPressed() {
        this.state.loaded = true;
        Launcher.showOverlay();
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.state.touchX = event.getX();
            this.state.touchY = event.getY();
            this.state.loaded = false;
            this.state.selected = false;
        } else if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // loaded fills the long-press slot and selected the movement slot, matching which
            // callback sets each; the area test uses only the down point, with the edges excluded.
            if (LauncherUtils.isTapGesture(this.state.touchX, x, this.state.touchY, y, this.state.loaded, this.state.selected) && this.state.touchX > 0.0f && this.state.touchX < this.maxX && this.state.touchY > 0.0f && this.state.touchY < this.maxY) {
                LauncherUtils.showWeather(this.context);
            }
        }
    }
}
