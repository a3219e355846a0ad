/*
 * Recomputes a CurvedTextClock's time and requests a redraw each time it runs.
 */
package app.clock2;

public final class ViewRedrawTask implements Runnable {

	private final CurvedTextClock view;

	public ViewRedrawTask(CurvedTextClock view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.updateTime();
		view.invalidate();
	}

}
