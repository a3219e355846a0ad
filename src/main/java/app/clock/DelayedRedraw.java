/*
 * A Runnable that fills the day, month and weekday strings of a TypefaceDateWidget from the
 * current date, then invalidates the widget so it redraws.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DelayedRedraw implements Runnable {
    public final TypefaceDateWidget owner;

    public DelayedRedraw(TypefaceDateWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.day = LauncherUtils.formatCurrentDate("dd");
        owner.month = LauncherUtils.formatCurrentDate("MMMM");
        owner.weekday = LauncherUtils.formatCurrentDate("EEEE");
        owner.invalidate();
    }
}
