package app.clock;

import app.util.LauncherUtils;

/**
 * Refreshes the date line of {@link TextWidget}.
 */
public final class MonthLabelRefresher implements Runnable {
    public final TextWidget owner;

    public MonthLabelRefresher(TextWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Shows the full weekday, full month name and two-digit day.
        owner.text = LauncherUtils.formatCurrentDate("EEEE, MMMM dd");
        owner.invalidate();
    }
}
