/*
 * Samples total and available memory for a SpeedometerView and derives a gauge value with
 * LayoutHelper.percentOf. It has the view build its needle at that value times 1.8 degrees, then
 * starts a one-second animation from 0 to the value, driven by a SweepListener. All results are
 * stored in the view's public fields, and the needle is built before the animator starts.
 */
package app.gauge2;

import app.layout.LayoutHelper;
import app.util.LauncherUtils;

import android.animation.ValueAnimator;

public final class GaugeStartTask implements Runnable {

    // Gauge state holder
    public final SpeedometerView state;

    public GaugeStartTask(SpeedometerView state) {
        this.state = state;
    }

    /**
     * startTime ends up holding total memory and endTime available memory; a lastTime of 50 hands
     * buildNeedle 90 degrees.
     */
    @Override
    public void run() {

        // -----------------------------------------------------------------
        // Step 1: Read current total memory
        // -----------------------------------------------------------------
        state.startTime = LauncherUtils.getTotalMemory(
                state.context
        );

        // -----------------------------------------------------------------
        // Step 2: Read available memory
        // -----------------------------------------------------------------
        state.endTime = LauncherUtils.getAvailableMemory(
                state.context
        );

        // -----------------------------------------------------------------
        // Step 3: Calculate percentage value
        // -----------------------------------------------------------------
        state.lastTime = LayoutHelper.percentOf(
                state.startTime,
                state.endTime,
                100,
                state.startTime
        );

        // -----------------------------------------------------------------
        // Step 4: Build gauge needle shape
        // -----------------------------------------------------------------
        state.buildNeedle(state.lastTime * 1.8f);

        // -----------------------------------------------------------------
        // Step 5: Animate sweep value from 0 → target
        // -----------------------------------------------------------------
        state.animator =
                ValueAnimator.ofFloat(0, state.lastTime);

        // Each run replaces state.animator with a new animator lasting 1000 ms.
        state.animator.setDuration(1000);

        state.animator.addUpdateListener(
                new SweepListener(state)
        );

        state.animator.start();

    }

}
