/*
 * Turns taps on a WeekWidget into a calendar launch and long presses into the launcher overlay.
 * Gesture state lives in the widget: ACTION_DOWN stores downX and downY and clears pressed and
 * moved; onLongPressed and refresh set those flags while the gesture is in progress. On ACTION_UP,
 * LauncherUtils.isTapGesture judges the gesture, and only an accepted tap that started strictly
 * inside 0..zoneWidth by 0..zoneHeight opens the calendar.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

// Handles taps anywhere inside a WeekWidget
public final class RegionTouchHandler extends GestureTouchListener {

    public final WeekWidget state;
    public final int zoneWidth;
    public final int zoneHeight;

    public RegionTouchHandler(final WeekWidget state, Context context, final int zoneWidth, final int zoneHeight){
        super(context);
        this.state = state;
        this.zoneWidth = zoneWidth;
        this.zoneHeight = zoneHeight;
    }

    @Override
    public final void onLongPressed() {

        WeekWidget state = this.state;

        state.pressed = true;
        Launcher.showOverlay();

    }

    @Override
    public final void refresh() {

        this.state.moved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {

        int action = event.getAction();

        switch(action){

            case MotionEvent.ACTION_DOWN:

                this.state.downX = event.getX();
                this.state.downY = event.getY();
                // Clearing both flags on every press keeps a previous gesture's long press or
                // movement from blocking this tap.
                this.state.pressed = false;
                this.state.moved = false;

                break;

            case MotionEvent.ACTION_UP:
                float X = event.getX();
                float Y = event.getY();

                WeekWidget state = this.state;

                float startX = state.downX;
                float startY = state.downY;

                // Accepts the gesture as a tap from the start and end points and the flags set
                // during this gesture.
                boolean isTap = LauncherUtils.isTapGesture(startX, X, startY, Y, state.pressed, state.moved);

                if(isTap){
                    float touchX = state.downX;
                    float touchY = state.downY;
                    // The int zone sizes are promoted to float for the comparison; the edges
                    // themselves count as outside.
                    if (touchX > 0 && touchX < zoneWidth) {

                        if (touchY > 0 && touchY < zoneHeight) {

                            LauncherUtils.openCalendar(state.context, state.activity);
                        }
                    }

                }

                break;
        }
    }
}
