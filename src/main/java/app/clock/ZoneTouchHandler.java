/*
 * Opens the calendar when a tap on a WeekdayDateView lands in one of two zones, given as
 * percentages of zoneWidth and zoneHeight, and shows the launcher overlay on a long press. The
 * press position and the touchDown and touchMoved flags are stored in the view; ACTION_DOWN resets
 * them and the callbacks set them during the gesture. On ACTION_UP, LauncherUtils.isTapGesture
 * first decides whether the gesture was a tap. The upper zone covers 30–70% of the width and 3–28%
 * of the height; the lower zone covers 27–70% and 73–98%.
 */
package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

// Handles taps on the upper and lower zones of a WeekdayDateView
public final class ZoneTouchHandler extends GestureTouchListener {

    public final WeekdayDateView state;
    public final int zoneWidth;
    public final int zoneHeight;

    public ZoneTouchHandler(final WeekdayDateView state, Context context, final int zoneWidth, final int zoneHeight){
        super(context);
        this.state = state;
        this.zoneWidth = zoneWidth;
        this.zoneHeight = zoneHeight;
    }

    @Override
    public final void onLongPressed() {

        WeekdayDateView state = this.state;

        state.touchDown = true;
        Launcher.showOverlay();

    }

    @Override
    public final void refresh() {

        this.state.touchMoved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {

        int action = event.getAction();

        switch(action){

            case MotionEvent.ACTION_DOWN:

                this.state.touchX = event.getX();
                this.state.touchY = event.getY();
                // Resetting on each press means only flags raised during this gesture can stop it
                // from counting as a tap.
                this.state.touchDown = false;
                this.state.touchMoved = false;
                break;

            case MotionEvent.ACTION_UP:
                float X = event.getX();
                float Y = event.getY();

                WeekdayDateView state = this.state;

                float startX = state.touchX;
                float startY = state.touchY;

                boolean isTap = LauncherUtils.isTapGesture(startX, X, startY, Y, state.touchDown, state.touchMoved);

                if(isTap){
                    float touchX = state.touchX;
                    float touchY = state.touchY;
                    // Example with zoneWidth 1000 and zoneHeight 800: the upper zone is x 300–700
                    // by y 24–224.
                    if (touchX > zoneWidth * 30 / 100.0F && touchX < zoneWidth * 70 / 100.0F) {

                        if (touchY > zoneHeight * 3 / 100.0F && touchY < zoneHeight * 28 / 100.0F) {

                            LauncherUtils.openCalendar(state.context, state.activity);


                        }
                    }
                    // The lower zone in the same example is x 270–700 by y 584–784. Its height
                    // band does not overlap the upper one, so a tap opens the calendar at most
                    // once.
                    if (touchX > zoneWidth * 27 / 100.0F && touchX < zoneWidth * 70 / 100.0F) {

                        if (touchY > zoneHeight * 73 / 100.0F && touchY < zoneHeight * 98 / 100.0F) {

                            LauncherUtils.openCalendar(state.context, state.activity);


                        }
                    }

                }
                break;
        }
    }
}
