/*
 * When run, updates the widget's time and then invalidates it, so the redraw shows the new value.
 */
package app.clock2;

public final class WidgetRefreshTask implements Runnable {
    public final ColoredTimeView widget;

    public WidgetRefreshTask(ColoredTimeView coloredTimeView0) {
        this.widget = coloredTimeView0;
    }

    public void run() {
        this.widget.updateTime();
        this.widget.invalidate();
    }
}
