/*
 * Decides when a gesture on a MonthHeaderView counts as a tap in its zone and opens the calendar.
 * The handler keeps no gesture state of its own: it writes the press position and the longPressed
 * and dragged flags into the view. The GestureTouchListener callbacks onLongPressed and refresh
 * set those flags during the gesture. On ACTION_UP, LauncherUtils.isTapGesture weighs the start
 * and end positions against the flags. A long press instead shows the launcher overlay.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

// Handles taps anywhere inside a MonthHeaderView
public final class FloatZoneTouchHandler extends GestureTouchListener {

    public final MonthHeaderView state;
    public final float zoneWidth;
    public final float zoneHeight;

    public FloatZoneTouchHandler(final MonthHeaderView state, Context context, final float zoneWidth, final float zoneHeight){
        super(context);
        this.state = state;
        this.zoneWidth = zoneWidth;
        this.zoneHeight = zoneHeight;
    }

    @Override
    public final void onLongPressed() {

        MonthHeaderView state = this.state;

        state.longPressed = true;
        Launcher.showOverlay();

    }

    @Override
    public final void refresh() {

        this.state.dragged = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {

        // getAction is compared whole, so pointer actions from a second finger, which carry index
        // bits, match neither case and are ignored.
        int action = event.getAction();

        switch(action){

            case MotionEvent.ACTION_DOWN:

                // Each press stores its position and clears longPressed and dragged. onLongPressed and
                // refresh set these flags, so only the current gesture feeds isTapGesture.
                this.state.touchX = event.getX();
                this.state.touchY = event.getY();
                this.state.longPressed = false;
                this.state.dragged = false;

                break;

            case MotionEvent.ACTION_UP:
                float X = event.getX();
                float Y = event.getY();

                MonthHeaderView state = this.state;

                float startX = state.touchX;
                float startY = state.touchY;

                // Only a gesture that isTapGesture accepts can open the calendar, given the start
                // and end points and the flags set during this gesture.
                boolean isTap = LauncherUtils.isTapGesture(startX, X, startY, Y, state.longPressed, state.dragged);

                if(isTap){
                    // The zone test uses the press position, not the release position.
                    float touchX = state.touchX;
                    float touchY = state.touchY;
                    // Strict bounds exclude the edges; a press at exactly 0 or zoneWidth does
                    // nothing.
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
