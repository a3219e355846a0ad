/*
 * Runnable that reads live Wi-Fi, Bluetooth and airplane-mode state, passes each value to
 * RadialSignalView.tintIcon with the matching icon, and invalidates the view so its next draw
 * shows the tints.
 */
package app.quicksettings;

import android.content.Context;

import app.util.LauncherUtils;

public final class TogglePanelRefresher implements Runnable
{
    public final RadialSignalView panel;

    public TogglePanelRefresher(RadialSignalView panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        panel.tintIcon(LauncherUtils.isWifiEnabled(panel.context), panel.wifiIcon);
        Context context = panel.context;
        panel.tintIcon(LauncherUtils.isBluetoothEnabled(), panel.bluetoothIcon);
        panel.tintIcon(LauncherUtils.isAirplaneModeOn(panel.context), panel.airplaneIcon);

        panel.invalidate();
    }
}
