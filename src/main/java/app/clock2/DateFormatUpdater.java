/*
 * Replaces the three SimpleDateFormat fields of an AnalogClockView3 with fresh default-locale
 * formats for seconds, minutes and 12-hour hours.
 */
package app.clock2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatUpdater implements Runnable {
	public final AnalogClockView3 clockView;

	public DateFormatUpdater(AnalogClockView3 clockView) {
		this.clockView = clockView;
	}

	@Override
	public final void run() {
		clockView.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
		clockView.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
		clockView.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
	}
}
