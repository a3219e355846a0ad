/*
 * Runnable that reads live Wi-Fi, Bluetooth, airplane-mode and mobile-data state, tints each
 * matching ToggleRailView icon through its tintIcon, and invalidates the rail so the next draw
 * shows the tints.
 */
package app.quicksettings;

import android.content.Context;

import app.util.LauncherUtils;

public final class PanelIconRefresher implements Runnable
{
    public final ToggleRailView panel;

    public PanelIconRefresher(ToggleRailView panel)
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
        panel.tintIcon(LauncherUtils.isMobileDataEnabled(panel.context), panel.dataIcon);

        panel.invalidate();
    }
}
