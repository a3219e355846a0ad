/*
 * When run, sets the AnalogClockView2's second, minute and hour formats to SimpleDateFormat
 * patterns "ss", "mm" and "hh" in the default locale.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PanelFormatInitializer implements Runnable {

	public final AnalogClockView2 host;

	public PanelFormatInitializer(AnalogClockView2 host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
		host.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
		// "hh" yields the 12-hour hour, 01–12.
		host.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
	}
}
