package app.clock;

// Clock update task
public class ClockRefreshTask2 implements Runnable {

    // Reference to clock view
    public final DateLabelView target;

    // Constructor
    public ClockRefreshTask2(DateLabelView target) {
        this.target = target;
    }

    // Refresh the view's text and redraw
    @Override
    public void run() {
        // The text is recomputed before invalidate, so the redraw uses the new value.
        target.refreshText();
        target.invalidate();
    }
}
