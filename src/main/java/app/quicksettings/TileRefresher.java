/*
 * Reads the Wi‑Fi, Bluetooth and mobile data states from LauncherUtils, writes a status string for
 * each into a QuickSettingsDialView's fields, then requests a repaint. Each status is first set to
 * the dial's enabled or disabled label, then passed through the dial's resolveStatus with its
 * icon, then ellipsized. It reads and writes the view's fields directly, so it belongs on the
 * thread that owns the view.
 */
package app.quicksettings;

import android.content.Context;
import android.text.TextUtils;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;

/**
 * Re-reads the current Wi‑Fi, Bluetooth and data states for the
 * quick-settings dial and triggers repaint.
 */
public final class TileRefresher implements Runnable {
    public final QuickSettingsDialView tile;

    public TileRefresher(QuickSettingsDialView tile) {
        this.tile = tile;
    }

    @Override
    public void run() {
        if (LauncherUtils.isWifiEnabled(tile.context)) {
            tile.wifiStatus = tile.enabledLabel;
        } else {
            tile.wifiStatus = tile.disabledLabel;
        }
        tile.wifiStatus = tile.resolveStatus(tile.wifiStatus, tile.wifiIcon,
                LauncherUtils.isWifiEnabled(tile.context), R.drawable.wifi);
        // Cuts the status to half the dial's size with a trailing ellipsis, e.g. 200 px for a dial
        // of size 400.
        tile.wifiStatus = (String) TextUtils.ellipsize(tile.wifiStatus, tile.textPaint,
                tile.size / 2.0F, TextUtils.TruncateAt.END);
        Context context = tile.context;
        if (LauncherUtils.isBluetoothEnabled()) {
            tile.bluetoothStatus = tile.enabledLabel;
        } else {
            tile.bluetoothStatus = tile.disabledLabel;
        }
        tile.bluetoothStatus = tile.resolveStatus(tile.bluetoothStatus, tile.bluetoothIcon,
                LauncherUtils.isBluetoothEnabled(), R.drawable.wifi);
        tile.bluetoothStatus = (String) TextUtils.ellipsize(tile.bluetoothStatus, tile.textPaint,
                tile.size / 2.0F, TextUtils.TruncateAt.END);
        if (LauncherUtils.isMobileDataEnabled(tile.context)) {
            tile.dataStatus = tile.enabledLabel;
        } else {
            tile.dataStatus = tile.disabledLabel;
        }
        tile.dataStatus = tile.resolveStatus(tile.dataStatus, tile.dataIcon,
                LauncherUtils.isMobileDataEnabled(tile.context), R.drawable.wifi);
        tile.dataStatus = (String) TextUtils.ellipsize(tile.dataStatus, tile.textPaint,
                tile.size / 2.0F, TextUtils.TruncateAt.END);
        tile.invalidate();
    }
}
