/*
 * Gesture handler for an ArcGaugeView: a long press sets the view's pressed flag and shows the
 * launcher overlay, and refresh marks the gesture as dragging. A release that
 * LauncherUtils.isTapGesture classifies as a tap opens the internal storage settings, provided the
 * press started strictly inside 0..maxWidth horizontally and 0..limit vertically. Each ACTION_DOWN
 * clears both flags, so they describe the current gesture alone.
 */
package app.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class SlideTouchListener
        extends GestureTouchListener {

    public final ArcGaugeView state;
    public final Context appContext;
    public final float maxWidth;
    public final float limit;

    public SlideTouchListener(
            ArcGaugeView state,
            Context context,
            float maxWidth,
            float limit,
            Context appContext
    ) {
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
    // Typed raw-touch dispatcher
    // -----------------------------------------------------------------
    @Override
    public void onPreTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            // --- START: initialise and wait for long-press ---
            case MotionEvent.ACTION_DOWN:
                // The down x is kept in touchOffsetY and the down y in touchOffsetX; the bound
                // checks below rely on that crossing.
                state.touchOffsetY = event.getX();
                state.touchOffsetX = event.getY();
                state.pressed      = false;
                state.dragging     = false;
                break;

            // --- END: classify as tap and react accordingly ---
            case MotionEvent.ACTION_UP:

                float endX = event.getX();
                float endY = event.getY();

                boolean isTap = LauncherUtils.isTapGesture(
                        state.touchOffsetY, endX,
                        state.touchOffsetX, endY,
                        state.pressed, state.dragging);

                if (isTap) {
                    // For example, with maxWidth 300 and limit 200, a tap that started at (150,
                    // 120) opens the settings, while one started at (150, 200) does not, because
                    // the bounds are exclusive.
                    if  (state.touchOffsetY > 0 && state.touchOffsetY < maxWidth) {
                        if(state.touchOffsetX > 0 && state.touchOffsetX < limit) {
                            LauncherUtils.openInternalStorageSettings(appContext);
                        }
                    }
                }
                break;
        }
    }
}
