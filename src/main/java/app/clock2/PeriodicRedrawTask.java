/*
 * Recomputes a GreetingClock's time and requests a redraw each time it runs.
 */
package app.clock2;

public final class PeriodicRedrawTask implements Runnable {

	private final GreetingClock view;

	public PeriodicRedrawTask(GreetingClock view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.updateTime();
		view.invalidate();
	}

}
