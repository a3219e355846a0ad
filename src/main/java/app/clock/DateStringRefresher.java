/*
 * A Runnable that sets a CircleDateView's text to the current date in the pattern "EEE MMM dd" and
 * then invalidates the view so it redraws.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DateStringRefresher implements Runnable {
    public final CircleDateView view;

    public DateStringRefresher(CircleDateView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.text = LauncherUtils.formatCurrentDate("EEE MMM dd");
        this.view.invalidate();
    }
}
