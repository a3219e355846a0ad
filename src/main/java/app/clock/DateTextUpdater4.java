package app.clock;

import app.util.LauncherUtils;

// Runnable that refreshes the year text of a YearView
public final class DateTextUpdater4 implements Runnable {
    public final YearView owner;

    public DateTextUpdater4(YearView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Set before invalidate so the next draw uses the new year.
        this.owner.yearText = LauncherUtils.getCurrentYear();
        this.owner.invalidate();
    }
}
