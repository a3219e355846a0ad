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
		host.hourFormat = new SimpleDateFormat("ss", Locale.getDefault());
		host.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
		host.secondFormat = new SimpleDateFormat("hh", Locale.getDefault());
	}
}
