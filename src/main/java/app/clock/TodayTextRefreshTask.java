/*
 * Runnable that refreshes a MonthHeaderView2's day, day name, month and year. It then rebuilds
 * todayText from "TODAY'S ", the day with its ordinal suffix, " OF ", the month appended by
 * LayoutHelper with a ", " separator, and the year. Last, it invalidates the view so one redraw
 * sees every field.
 */
package app.clock;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import layout.LayoutHelper;

import java.util.Calendar;

public final class TodayTextRefreshTask implements Runnable {
    public final MonthHeaderView2 owner;
    public TodayTextRefreshTask(MonthHeaderView2 owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        owner.day = String.valueOf(day);
        owner.dayName = MonthHeaderView2.dayOf(owner);
        owner.month = MonthHeaderView2.getMonth();
        owner.year = LauncherUtils.getCurrentYear();
        StringBuilder builder = ViewHelper.newBuilder("TODAY'S ");
        builder.append(owner.day);
        builder.append(DateHeaderView.ordinalSuffix(day)).append(" OF ");
        LayoutHelper.appendWithSeparator(owner.month, builder, ", ");
        owner.todayText = builder.append(owner.year).toString();
        owner.invalidate();
    }
}
