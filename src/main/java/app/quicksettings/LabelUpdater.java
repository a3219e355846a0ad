/*
 * When run, refreshes a QuickSettingsDial's labels. Each toggle label goes through the dial's
 * resolveLabel with the current state from LauncherUtils, and the carrier name is fetched fresh.
 * Every label is cut with an end ellipsis to half of view.size, and the dial is then invalidated.
 */
package app.quicksettings;

import android.text.TextUtils;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class LabelUpdater implements Runnable {
	public final QuickSettingsDial view;

	public LabelUpdater(final QuickSettingsDial settingsView) {
		view = settingsView;
	}

	@Override
	public void run() {
		// Each label is resolved and then ellipsized in place, so the stored text is the truncated
		// form that the next run passes back to resolveLabel.
		view.wifiLabel = view.resolveLabel(view.wifiLabel, view.wifiIcon, LauncherUtils.isWifiEnabled(view.context), R.drawable.wifi);
		view.wifiLabel = (String) TextUtils.ellipsize(view.wifiLabel, view.textPaint, view.size / 2f, TextUtils.TruncateAt.END);
		view.bluetoothLabel = view.resolveLabel(view.bluetoothLabel, view.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
		view.bluetoothLabel = (String) TextUtils.ellipsize(view.bluetoothLabel, view.textPaint, view.size / 2f, TextUtils.TruncateAt.END);
		view.airplaneLabel = view.resolveLabel(view.airplaneLabel, view.airplaneIcon, LauncherUtils.isAirplaneModeOn(view.context), R.drawable.airplane);
		view.airplaneLabel = (String) TextUtils.ellipsize(view.airplaneLabel, view.textPaint, view.size / 2f, TextUtils.TruncateAt.END);
		view.dataLabel = view.resolveLabel(view.dataLabel, view.dataIcon, LauncherUtils.isMobileDataEnabled(view.context), R.drawable.data);
		view.dataLabel = (String) TextUtils.ellipsize(view.dataLabel, view.textPaint, view.size / 2f, TextUtils.TruncateAt.END);
		// The carrier text is replaced outright, not resolved from its previous value.
		view.carrierLabel = LauncherUtils.getCarrierName(view.context);
		view.carrierLabel = (String) TextUtils.ellipsize(view.carrierLabel, view.textPaint, view.size / 2f, TextUtils.TruncateAt.END);
		view.invalidate();
	}
}
