/*
 * Sets a DateTileView's day, month and dayOfWeek from its static helpers, then invalidates the
 * view so it redraws them.
 */
package app.clock;

public final class RefreshTask implements Runnable {
    public final DateTileView widget;

    public RefreshTask(DateTileView widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        widget.day = DateTileView.onlyDateOf(widget);
        widget.month = DateTileView.monthOf(widget);
        widget.dayOfWeek = DateTileView.todayDayOf(widget);

        widget.invalidate();
    }
}
