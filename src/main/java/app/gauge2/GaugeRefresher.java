package app.gauge2;

import app.util.LauncherUtils;

// Reads the memory figures into the RAM ring, recomputes its percentage and redraws it.
public final class GaugeRefresher implements Runnable {
    public final RamRingView2 state;

    public GaugeRefresher(RamRingView2 state) {
        this.state = state;
    }

    @Override
    public final void run() {
        // Both memory figures are stored before the percentage is recomputed from them.
        state.totalMemory = LauncherUtils.getTotalMemory(state.context);
        state.usedMemory = LauncherUtils.getAvailableMemory(state.context);
        state.percent = app.layout.LayoutHelper.percentOf(state.totalMemory, state.usedMemory, 100L, state.totalMemory);
        // invalidate must be called on the UI thread.
        state.invalidate();
    }
}
