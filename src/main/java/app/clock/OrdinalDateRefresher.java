/*
 * Runnable that refreshes a DateHeaderView's day, its headline (greeting plus day), month and
 * year, and the composed long date, then invalidates the view.
 */
package app.clock;

import app.util.LauncherUtils;
import layout.LayoutHelper;

/**
 * Builds the long date as day, its ordinal suffix, " OF ", month, then year.
 */
public final class OrdinalDateRefresher implements Runnable {
    public final DateHeaderView target;

    public OrdinalDateRefresher(DateHeaderView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.dayNumber = LauncherUtils.formatCurrentDate("dd");
        this.target.headline = this.target.greeting + " " + DateHeaderView.dayOf(this.target);
        this.target.monthName = DateHeaderView.getMonth();
        this.target.yearText = LauncherUtils.getCurrentYear();
        DateHeaderView view = this.target;
        StringBuilder builder = new StringBuilder();
        // parseInt drops the leading zero of the dd text, so 05 becomes 5 before the suffix is
        // added; a non-numeric day would throw NumberFormatException.
        int day = Integer.parseInt(this.target.dayNumber);
        builder.append(day);
        builder.append(DateHeaderView.ordinalSuffix(day)).append(" OF ");
        LayoutHelper.appendWithSeparator(this.target.monthName, builder, ", ");
        view.fullDate = builder.append(this.target.yearText).toString();
        this.target.invalidate();
    }
}
