/*
 * Recomputes the owning QuickPanelView's status labels when run. Each of the four toggles goes
 * through owner.resolveLabel, which picks the enabled or disabled text from the live LauncherUtils
 * check and tints the icon. The text is then ellipsized to half of owner.radius. The carrier name
 * is read straight from LauncherUtils, and a final invalidate makes the panel redraw with the new
 * strings.
 */
package app.quicksettings;

import android.text.TextUtils;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class LabelRefresher implements Runnable
{
	public final QuickPanelView owner;

	public LabelRefresher(QuickPanelView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.wifiLabel = owner.resolveLabel(owner.wifiLabel, owner.wifiIcon, LauncherUtils.isWifiEnabled(this.owner.context), R.drawable.wifi);
		owner.wifiLabel = (String) TextUtils.ellipsize(owner.wifiLabel, owner.textPaint, owner.radius / 2, TextUtils.TruncateAt.END);

		owner.bluetoothLabel = owner.resolveLabel(owner.bluetoothLabel, owner.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
		owner.bluetoothLabel = (String) TextUtils.ellipsize(owner.bluetoothLabel, owner.textPaint, owner.radius / 2, TextUtils.TruncateAt.END);

		owner.airplaneLabel = owner.resolveLabel(owner.airplaneLabel, owner.airplaneIcon, LauncherUtils.isAirplaneModeOn(owner.context), R.drawable.airplane);
		owner.airplaneLabel = (String) TextUtils.ellipsize(owner.airplaneLabel, owner.textPaint, owner.radius / 2, TextUtils.TruncateAt.END);

		owner.dataLabel = owner.resolveLabel(owner.dataLabel, owner.dataIcon, LauncherUtils.isMobileDataEnabled(owner.context), R.drawable.data);
		owner.dataLabel = (String) TextUtils.ellipsize(owner.dataLabel, owner.textPaint, owner.radius / 2, TextUtils.TruncateAt.END);

		// The carrier label skips resolveLabel, so it shows the operator name itself rather than
		// enabled or disabled text, and its icon is not retinted.
		owner.carrierLabel = LauncherUtils.getCarrierName(owner.context);
		owner.carrierLabel = (String) TextUtils.ellipsize(owner.carrierLabel, owner.textPaint, owner.radius / 2, TextUtils.TruncateAt.END);

		owner.invalidate();
	}
}
