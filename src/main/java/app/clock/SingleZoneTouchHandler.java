/*
 * Turns taps on a DayBadgeView into a calendar launch and long presses into the launcher overlay.
 * The handler stores the press position in the view's startX and startY and resets its pressed and
 * moved flags on ACTION_DOWN. onLongPressed and refresh set those flags during the gesture. On
 * ACTION_UP, LauncherUtils.isTapGesture decides whether the gesture was a tap, and the calendar
 * opens only if the press started strictly within zoneWidth by zoneHeight.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

// Handles taps anywhere inside a DayBadgeView
public final class SingleZoneTouchHandler extends GestureTouchListener {

    public final DayBadgeView state;
    public final int zoneWidth;
    public final int zoneHeight;

    public SingleZoneTouchHandler(final DayBadgeView state, Context context, final int zoneWidth, final int zoneHeight){
        super(context);
        this.state = state;
        this.zoneWidth = zoneWidth;
        this.zoneHeight = zoneHeight;
    }

    @Override
    public final void onLongPressed() {

        DayBadgeView state = this.state;

        // Marking the press lets the later ACTION_UP treat it as no tap, so a long press shows
        // only the overlay.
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

                this.state.startX = event.getX();
                this.state.startY = event.getY();
                this.state.pressed = false;
                this.state.moved = false;

                break;

            case MotionEvent.ACTION_UP:
                float X = event.getX();
                float Y = event.getY();

                DayBadgeView state = this.state;

                float startX = state.startX;
                float startY = state.startY;

                // The flags passed here come only from the current gesture, because ACTION_DOWN
                // cleared them.
                boolean isTap = LauncherUtils.isTapGesture(startX, X, startY, Y, state.pressed, state.moved);

                if(isTap){
                    float touchX = state.startX;
                    float touchY = state.startY;
                    // The start point decides the zone, so a tap that ends outside the zone still
                    // counts if it began inside.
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
