/*
 * On each run, fills the AnalogClock3 host's second, minute and 12-hour hour formats with
 * SimpleDateFormat patterns "ss", "mm" and "hh" in the default locale.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ClockStarter implements Runnable {
	public final AnalogClock3 host;

	public ClockStarter(AnalogClock3 analogClock) {
		this.host = analogClock;
	}

	@Override
	public final void run() {
		host.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
		host.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
		host.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
	}
}
