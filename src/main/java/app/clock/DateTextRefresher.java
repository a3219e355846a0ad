/*
 * Loads the day-month text, full weekday name and year into a HexDateView and then requests a
 * redraw so onDraw picks them up.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateTextRefresher implements Runnable {
    public final HexDateView owner;

    public DateTextRefresher(HexDateView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dateText = LauncherUtils.formatCurrentDate("dd-MM");
        owner.dayName = LauncherUtils.formatCurrentDate("EEEE");
        owner.yearText = LauncherUtils.getCurrentYear();
        owner.invalidate();
    }
}
