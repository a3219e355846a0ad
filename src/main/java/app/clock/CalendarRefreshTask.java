package app.clock;

import app.util.LauncherUtils;

public final class CalendarRefreshTask implements Runnable {
    public final ClockFaceView2 view;

    public CalendarRefreshTask(ClockFaceView2 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.day = LauncherUtils.formatDateOffset("dd", 0);
        view.weekDay = LauncherUtils.formatDateOffset("EEE", 0);
        // year receives the abbreviated month from "MMM". All three fields are set before a
        // single invalidate.
        view.year = LauncherUtils.formatDateOffset("MMM", 0);
        view.invalidate();
    }
}
