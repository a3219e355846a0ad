package app.clock;

/**
 * Refreshes a date text view and redraws it.
 */
public final class ViewRefreshTask2 implements Runnable {

    public final DateTextView owner;

    public ViewRefreshTask2(DateTextView widget) {
        owner = widget;
    }

    @Override
    public void run() {
        // The date is updated before invalidate, so the redraw shows the new value.
        owner.updateDate();
        owner.invalidate();
    }
}
