/*
 * Runnable that ConnectionPanel posts 350 ms after construction. It retints the panel's three
 * icons from live Wi-Fi, Bluetooth and mobile-data state, then invalidates the panel so onDraw
 * shows the new tints.
 */
package app.quicksettings;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

public final class ConnectionPanelRefresher implements Runnable
{
    public final ConnectionPanel panel;

    public ConnectionPanelRefresher(ConnectionPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        panel.tintIcon(panel.wifiIcon, LauncherUtils.isWifiEnabled(panel.context), R.drawable.wifi);
        panel.tintIcon(panel.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        panel.tintIcon(panel.dataIcon, LauncherUtils.isMobileDataEnabled(panel.context), R.drawable.data);

        panel.invalidate();
    }
}
