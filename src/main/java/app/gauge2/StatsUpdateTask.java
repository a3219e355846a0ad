package app.gauge2;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils2;

/**
 * StatsUpdateTask — reads fresh memory metrics,
 * formats them into value strings, and triggers a redraw.
 */
public final class StatsUpdateTask implements Runnable {

    // ── Owner ──
    public final MemoryGaugeView state;

    public StatsUpdateTask(MemoryGaugeView state) {
        this.state = state;
    }

    /**
     * Reads total/available memory, builds the three metric value strings,
     * then invalidates the view.
     */
    @Override
    public void run() {

        // ── 1. Read raw memory values ─────────────────────────────────
        state.lastUpdate = LauncherUtils.getTotalMemory(state.context);
        // duration is computed from both readings, so it must come after both.
        state.startTime  = LauncherUtils.getAvailableMemory(state.context);
        // Used equals total minus available; for example, total 8 and available 3 give 5.
        state.duration   = state.lastUpdate - state.startTime;

        // ── 2. Build formatted value strings ─────────────────────────
        state.freeValue  = ViewUtils2.formatSize(state.startTime,
                new StringBuilder().append(state.freeLabel).append(" : "));

        // Each string is prefixed with its label and " : ", e.g. the used label followed by " : "
        // and the formatted amount.
        state.usedValue  = ViewUtils2.formatSize(state.duration,
                new StringBuilder().append(state.usedLabel).append(" : "));

        state.totalValue = ViewUtils2.formatSize(state.lastUpdate,
                new StringBuilder().append(state.totalLabel).append(" : "));

        // ── 3. Redraw ─────────────────────────────────────────────────
        state.invalidate();
    }
}
