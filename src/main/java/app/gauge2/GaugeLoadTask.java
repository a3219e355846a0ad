package app.gauge2;

import app.layout.LayoutHelper;
import app.util.LauncherUtils;

/**
 * GaugeLoadTask
 * <p>
 * Computes current memory usage ratio and pushes
 * the percentage value to RamBarGauge for rendering.
 */
public final class GaugeLoadTask implements Runnable {

    /** Target bar gauge that needs to be updated */
    public final RamBarGauge view;

    /**
     * Creates a new loader bound to a specific bar gauge.
     *
     * @param view RAM bar gauge instance
     */
    public GaugeLoadTask(RamBarGauge view) {
        this.view = view;
    }

    /**
     * Total is read before available. Both go to percentOf, with total in the first and last
     * slots. startTime and endTime hold memory amounts here, not times.
     */
    @Override
    public void run() {

        // ---------------------------------------------------------
        // Step 1: Sample current system memory (total)
        // ---------------------------------------------------------
        view.startTime = LauncherUtils.getTotalMemory(view.context);

        // ---------------------------------------------------------
        // Step 2: Sample currently available memory
        // ---------------------------------------------------------
        view.endTime = LauncherUtils.getAvailableMemory(view.context);

        // ---------------------------------------------------------
        // Step 3: Compute usage percentage
        // ---------------------------------------------------------
        view.percent =
                LayoutHelper.percentOf(
                        view.startTime,
                        view.endTime,
                        100,
                        view.startTime
                );

        // ---------------------------------------------------------
        // Step 4: Push new value to UI layer
        // ---------------------------------------------------------
        view.invalidate();
    }

}
