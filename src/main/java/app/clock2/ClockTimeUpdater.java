/*
 * Refreshes a CountdownWidget once per run. It sets the widget's date, formats the current hour
 * and minute, and splits them into four digits before redrawing.
 */
package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

public final class ClockTimeUpdater implements Runnable {
	public final CountdownWidget widget;

	public ClockTimeUpdater(CountdownWidget countdownWidget) {
		widget = countdownWidget;
	}

	@Override
	public final void run() {
		widget.date = CountdownWidget.formatDate(widget);
		if (widget.calendar == null) {
			widget.calendar = Calendar.getInstance();
		}

		widget.calendar.setTimeInMillis(System.currentTimeMillis());
		if (DateFormat.is24HourFormat(widget.context)) {
			widget.hour = (String)DateFormat.format("HH", widget.calendar);
		} else {
			widget.hour = (String)DateFormat.format("hh", widget.calendar);
		}
		widget.minute = (String)DateFormat.format("mm", widget.calendar);

		// Example at 21:47 in 24-hour mode: days 2, hours 1, minutes 4, seconds 7. In 12-hour
		// mode, 9:05 pm gives 0, 9, 0, 5.
		widget.days = Integer.parseInt(widget.hour) / 10;
		widget.hours = Integer.parseInt(widget.hour) % 10;
		widget.minutes = Integer.parseInt(widget.minute) / 10;

		widget.seconds = Integer.parseInt(widget.minute) % 10;

		widget.invalidate();
	}
}
