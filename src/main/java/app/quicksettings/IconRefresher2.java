/*
 * Runnable that reads live Wi-Fi, Bluetooth, airplane-mode and mobile-data state and passes each
 * value to ToggleGridView2.tintIcon with the matching icon field. It then invalidates the grid so
 * its next draw shows the tints.
 */
package app.quicksettings;

import android.annotation.SuppressLint;
import android.content.Context;

import app.util.LauncherUtils;

public final class IconRefresher2 implements Runnable
{
    public final ToggleGridView2 panel;

    public IconRefresher2(ToggleGridView2 panel)
    {
        this.panel = panel;
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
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
