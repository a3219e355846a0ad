package app.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * Handles tap detection for RAM slide gauge.
 */
public final class RamSlideTouchListener extends GestureTouchListener {

    // RAM gauge state holder
    public final MemoryGaugeView state;

    // View bounds for tap validation
    public final int maxWidth;

    // Used to determine valid tap area
    public final int limit;

    // Context passed to the tap action
    public final Context appContext;

    /**
     * maxWidth and limit bound the down point that counts as a tap. appContext is what the storage
     * settings call receives.
     */
    public RamSlideTouchListener(
            MemoryGaugeView state,
            Context context,
            int maxWidth,
            int limit,
            Context appContext
    ) {
        super(context);

        this.state = state;
        this.maxWidth = maxWidth;
        this.limit = limit;
        this.appContext = appContext;
    }

    /**
     * Triggered on long press.
     */
    @Override
    public void onLongPressed() {

        // Setting pressed makes the following ACTION_UP pass a true flag to isTapGesture.
        state.pressed = true;

        Launcher.showOverlay();
    }

    /**
     * Called when gesture refresh occurs.
     */
    @Override
    public void refresh() {

        // Mark gauge as interacted
        state.dragging = true;
    }

    /**
     * Handles touch down and up events.
     */
    @Override
    public void onPreTouch(
            View v,
            MotionEvent event
    ) {

        // getAction() is not masked, so secondary-pointer events match neither case and are
        // ignored.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // Store initial touch position
                state.touchOffsetY = event.getX();
                state.touchOffsetX = event.getY();

                // Both flags are reset on every down so a previous gesture's long press or drag
                // cannot block this one.
                state.pressed = false;
                state.dragging = false;

                break;

            case MotionEvent.ACTION_UP:

                float upX = event.getX();
                float upY = event.getY();

                boolean isTap =
                        LauncherUtils.isTapGesture(
                                state.touchOffsetY,
                                upX,
                                state.touchOffsetX,
                                upY,
                                state.pressed,
                                state.dragging
                        );

                // The bounds use the down point, not the up point. The down X is held in
                // touchOffsetY and must lie strictly inside (0, maxWidth - strokeUnit); the down Y
                // is in touchOffsetX and must lie inside (0, limit).
                if (
                        isTap &&
                                state.touchOffsetY > 0
                                        && state.touchOffsetY < (maxWidth - state.strokeUnit)
                                        && state.touchOffsetX > 0
                                        && state.touchOffsetX < limit
                ) {

                    // Show internal storage details
                    LauncherUtils.openInternalStorageSettings(
                            appContext
                    );
                }

                break;
        }
    }

}
