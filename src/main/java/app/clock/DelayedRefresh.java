/*
 * Runnable that sets a WeekWidget's todayDayAbv from LauncherUtils.getShortDayNameEnglish(), then
 * invalidates the widget so it repaints.
 */
package app.clock;

import app.util.LauncherUtils;

public final class DelayedRefresh implements Runnable {

    public final WeekWidget weekWidget;

    public DelayedRefresh(WeekWidget weekWidget) {
        this.weekWidget = weekWidget;
    }

    @Override
    public void run() {
        weekWidget.todayDayAbv = LauncherUtils.getShortDayNameEnglish();
        weekWidget.invalidate();
    }
}
