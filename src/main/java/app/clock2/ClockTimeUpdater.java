package app.clock2;

import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Runs once per post and does not reschedule itself.
 */
public final class ClockTimeUpdater implements Runnable {
	public final CountdownWidget widget;

	public ClockTimeUpdater(CountdownWidget countdownWidget) {
		widget = countdownWidget;
	}

	@Override
	public final void run() {
		widget.dateText = CountdownWidget.formatDate(widget);
		if (widget.calendar == null) {
			widget.calendar = Calendar.getInstance();
		}

		widget.calendar.setTimeInMillis(System.currentTimeMillis());
		if (DateFormat.is24HourFormat(widget.context)) {
			widget.hourText = (String)DateFormat.format("HH", widget.calendar);
		} else {
			widget.hourText = (String)DateFormat.format("hh", widget.calendar);
		}
		widget.minuteText = (String)DateFormat.format("mm", widget.calendar);

		// Splits both two-digit strings into single digits. hourText "09" gives dayOffset 0 and
		// hourValue 9, and minuteText "47" gives minuteValue 4 and secondValue 7.
		widget.dayOffset = Integer.parseInt(widget.hourText) / 10;
		widget.hourValue = Integer.parseInt(widget.hourText) % 10;
		widget.minuteValue = Integer.parseInt(widget.minuteText) / 10;

		widget.secondValue = Integer.parseInt(widget.minuteText) % 10;

		widget.invalidate();
	}
}
