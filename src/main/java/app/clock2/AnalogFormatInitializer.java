/*
 * When run, gives the host AnalogClockView SimpleDateFormat instances for seconds ("ss"), minutes
 * ("mm") and the 12-hour hour ("hh", 01–12), all in the default locale.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class AnalogFormatInitializer implements Runnable {

	public final AnalogClockView host;

	public AnalogFormatInitializer(AnalogClockView host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
		host.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
		host.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
	}
}
