/*
 * Touch handler for a SpeedometerView. It opens the internal storage settings on a plain tap that
 * began inside 0 < x < maxWidth, 0 < y < limit, and shows the launcher overlay on long press.
 * ACTION_DOWN records the start point and clears the pressed and dragging flags that onLongPressed
 * and refresh later set; ACTION_UP passes both points and both flags to
 * LauncherUtils.isTapGesture.
 */
package app.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class ScrollTouchListener extends GestureTouchListener {

    public final SpeedometerView state;
    public final float maxWidth;


    public final Context appContext;
    public final float limit;

    /**
     * Full constructor.
     * @param maxWidth  horizontal bound of the tap area
     */
    public ScrollTouchListener(
            SpeedometerView state,
            Context context,
            float maxWidth,
            float limit,
            Context appContext) {

        super(context);

        this.state      = state;
        this.maxWidth   = maxWidth;
        this.limit      = limit;
        this.appContext = appContext;
    }

    // -----------------------------------------------------------------
    // Long-press entry point
    // -----------------------------------------------------------------
    @Override
    public void onLongPressed() {

        state.pressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        state.dragging = true;
    }

    // -----------------------------------------------------------------
    // Raw-touch lifecycle
    // -----------------------------------------------------------------

    @Override
    public void onPreTouch(View v, MotionEvent event) {

        // Moves, cancels and other actions match neither case and change nothing here.
        switch (event.getAction()) {

            // Touch starts — initialise tracking
            case MotionEvent.ACTION_DOWN:

            // touchOffsetY receives the down x and touchOffsetX the down y, which is why
            // touchOffsetY is compared with maxWidth below.
            state.touchOffsetY = event.getX();
            state.touchOffsetX = event.getY();
            state.pressed  = false;
            state.dragging = false;
            break;

            // Touch ends — classify gesture
            case MotionEvent.ACTION_UP:

            float upX = event.getX();
            float upY = event.getY();

            boolean isTap = LauncherUtils.isTapGesture(
                    state.touchOffsetY, upX,
                    state.touchOffsetX, upY,
                    state.pressed,      state.dragging);

            if (isTap) {

                // The bounds are strict and test the down point, not the up point, so a press
                // starting exactly at 0 or at maxWidth is ignored.
                if(state.touchOffsetY > 0 && state.touchOffsetY < maxWidth) {
                    if(state.touchOffsetX > 0 && state.touchOffsetX < limit) {
                        LauncherUtils.openInternalStorageSettings(appContext);
                    }
                }

            }
            break;
        }
    }
}
