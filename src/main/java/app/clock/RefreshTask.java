package app.clock;

public final class RefreshTask implements Runnable {
    public final DateTileView widget;

    public RefreshTask(DateTileView widget) {
        this.widget = widget;
    }

    /**
     * The labels are assigned before invalidate so the redraw sees all three new values.
     */
    @Override
    public void run() {
        widget.dayLabel = DateTileView.dayOfMonthText(widget);
        widget.monthLabel = DateTileView.monthText(widget);
        widget.weekdayLabel = DateTileView.weekdayText(widget);

        widget.invalidate();
    }
}
