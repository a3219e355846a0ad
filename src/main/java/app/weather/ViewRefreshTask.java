/*
 * Runnable that has a WeatherCardView3 rebuild its text and then redraw, in that order.
 */
package app.weather;

public final class ViewRefreshTask implements Runnable {

    public final WeatherCardView3 view;

    public ViewRefreshTask(WeatherCardView3 view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.updateText();
        this.view.invalidate();
    }
}
