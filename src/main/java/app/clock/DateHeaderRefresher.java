/*
 * Runnable that writes today's full date and weekday name into a ThemeDetailFragment and then
 * invalidates it so the new text is drawn.
 */
package app.clock;

import app.util.LauncherUtils;

/**
 * Refreshes the date and day labels of {@link ThemeDetailFragment}.
 */
public final class DateHeaderRefresher implements Runnable {
    public final ThemeDetailFragment owner;

    public DateHeaderRefresher(ThemeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dateText = LauncherUtils.formatDateOffset("dd, MMMM, yyyy", 0);
        owner.dayName = LauncherUtils.formatDateOffset("EEEE", 0);
        owner.invalidate();
    }
}
