/*
 * Turns raw touches on a WeatherIconView2 into a tap that opens the weather screen and a long
 * press that shows the launcher overlay. ACTION_DOWN records the press point in the state's alpha
 * and scrollOffset and clears its visible and pressed flags. onLongPressed and refresh set those
 * flags during the gesture, and ACTION_UP passes all of them to the tap test.
 */
package app.weather;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

public final class GraphTouchListener extends GestureTouchListener {
    public final WeatherIconView2 state;
    public final Context missingContext;
    public final float limitX;
    public final float limitY;

    public GraphTouchListener(WeatherIconView2 state, Context displayContext, float limitX, float limitY, Context missingContext) {
        super(displayContext);
        this.state = state;
        this.limitX = limitX;
        this.limitY = limitY;
        this.missingContext = missingContext;
    }

    @Override
    public final void onPreTouch(View context, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.state.alpha = event.getX();
                this.state.scrollOffset = event.getY();
                this.state.visible = false;
                this.state.pressed = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // The tap must also start strictly inside (0, limitX) by (0, limitY), so a press
                // exactly on an edge, such as x = 0, opens nothing. Other actions, such as moves,
                // change no state.
                if (LauncherUtils.isTapGesture(this.state.alpha, x, this.state.scrollOffset, y, this.state.visible, this.state.pressed)
                        && this.state.alpha > 0.0F
                        && this.state.alpha < this.limitX
                        && this.state.scrollOffset > 0.0F
                        && this.state.scrollOffset < this.limitY) {
                    LauncherUtils.showWeather(missingContext);
                }
                break;
        }
    }

    @Override
    public final void onLongPressed() {
        // Marks the gesture so that the ACTION_UP tap test receives the long press.
        this.state.visible = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        this.state.pressed = true;
    }
}
