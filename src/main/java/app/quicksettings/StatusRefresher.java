/*
 * Sets the StatusLabelView's Wi-Fi, Bluetooth and flight-mode status strings to its onText or
 * offText from the current LauncherUtils checks, then invalidates the view so its next draw shows
 * them.
 */
package app.quicksettings;

import app.util.LauncherUtils;

public final class StatusRefresher implements Runnable {
	public final StatusLabelView owner;

	public StatusRefresher(StatusLabelView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (LauncherUtils.isWifiEnabled(owner.context))
			owner.wifiStatus = owner.onText;
		else
			owner.wifiStatus = owner.offText;

		if (LauncherUtils.isBluetoothEnabled())
			owner.bluetoothStatus = owner.onText;
		else
			owner.bluetoothStatus = owner.offText;

		if (LauncherUtils.isAirplaneModeOn(owner.context))
			owner.flightModeStatus = owner.onText;
		else
			owner.flightModeStatus = owner.offText;

		owner.invalidate();
	}
}
