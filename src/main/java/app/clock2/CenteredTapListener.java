/*
 * Handles touches on a DigitalClockView8 and keeps the gesture state in that view's fields. A down
 * event records the position and clears pressed and released, onLongPressed sets pressed and shows
 * the launcher overlay, and refresh sets released. On an up event, if LauncherUtils.isTapGesture
 * accepts the points and flags and the down point lies in the central half of the view, the alarms
 * open.
 */
package app.clock2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

public final class CenteredTapListener extends GestureTouchListener {
    public final DigitalClockView8 touchState;
    public final int width;
    public final int height;
    public final Context context;

    /**
     * touchContext goes to the gesture base class, while clockContext is the one used to open the
     * alarms.
     */
    public CenteredTapListener(DigitalClockView8 clockView, Context touchContext, int width, int height, Context clockContext) {
        super(touchContext);
        this.touchState = clockView;
        this.width = width;
        this.height = height;
        this.context = clockContext;
    }

    @Override
    public final void onLongPressed() {
        touchState.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        touchState.released = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                DigitalClockView8 clock = touchState;
                boolean tapped = LauncherUtils.isTapGesture(clock.downX, x, clock.downY, y, clock.pressed, clock.released);
                if (tapped) {
                    DigitalClockView8 clock2 = touchState;
                    // Only the central half of the view in each direction reacts
                    int rightEdge = width * 3 >> 2;
                    float ty = clock2.downX > (width >> 2) && clock2.downX < rightEdge ? 1 : 0;
                    int topEdge = height * 3 >> 2;
                    if (ty != 0 && clock2.downY > (height >> 2) && clock2.downY < topEdge) {
                        LauncherUtils.openAlarms(context);
                    }
                }
            }
        } else {
            // Down clears both flags so state from an earlier gesture doesn't carry into this
            // gesture's tap check.
            touchState.downX = event.getX();
            touchState.downY = event.getY();
            touchState.pressed = false;
            touchState.released = false;
        }
    }
}
