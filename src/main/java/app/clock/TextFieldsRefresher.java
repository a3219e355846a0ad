/*
 * Runnable that sets a MonthView's day, short weekday and short month from the current date and
 * invalidates it so they are redrawn.
 */
package app.clock;

import app.util.LauncherUtils;

public final class TextFieldsRefresher implements Runnable {
    public final MonthView target;

    public TextFieldsRefresher(MonthView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.day = LauncherUtils.getCurrentDayOfMonth();
        this.target.weekDay = LauncherUtils.getShortDayName();
        this.target.month = LauncherUtils.getCurrentMonthShort();
        this.target.invalidate();
    }
}
