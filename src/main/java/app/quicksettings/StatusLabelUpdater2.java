/*
 * Rebuilds the Wi-Fi, Bluetooth and airplane status strings of a StatusTextView2 from the states
 * LauncherUtils reports now. Each string is the name, then " : ", then the holder's on or off
 * text, with no shortening to fit. It then invalidates so the next draw shows the new strings.
 */
package app.quicksettings;

import app.util.LauncherUtils;

public final class StatusLabelUpdater2 implements Runnable {
    public final StatusTextView2 holder;
    public StatusLabelUpdater2(StatusTextView2 holder) { this.holder = holder; }

    @Override
    public void run() {
        if (LauncherUtils.isWifiEnabled(holder.context))
            holder.wifiStatus = holder.wifiName + " : " + holder.onText;
        else holder.wifiStatus = holder.wifiName + " : " + holder.offText;

        if (LauncherUtils.isBluetoothEnabled())
            holder.bluetoothStatus = holder.bluetoothName + " : " + holder.onText;
        else holder.bluetoothStatus = holder.bluetoothName + " : " + holder.offText;

        if (LauncherUtils.isAirplaneModeOn(holder.context))
            holder.flightStatus = holder.flightModeName + " : " + holder.onText;
        else holder.flightStatus = holder.flightModeName + " : " + holder.offText;

        holder.invalidate();
    }
}
