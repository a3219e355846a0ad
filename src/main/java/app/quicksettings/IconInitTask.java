/*
 * Loads the Wi-Fi, Bluetooth, mobile-data and airplane drawables into a StatusToggleView's icon
 * fields, tints each one by the current system state, and invalidates the view so its next draw
 * shows them. StatusToggleView posts it 350 ms after construction when the view is not built from
 * cache, so it runs on the thread whose Looper that Handler was bound to. It assigns every field
 * unconditionally, so it replaces any icon a setter loaded earlier.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;
import androidx.core.graphics.drawable.DrawableCompat;

public final class IconInitTask
  implements Runnable
{
  public final StatusToggleView owner;
  
  public IconInitTask(StatusToggleView owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    // All four fields are assigned before any tinting, because each tint step wraps the stored
    // field.
    this.owner.wifiIcon = this.owner.getResources().getDrawable(R.drawable.wifi);
    this.owner.bluetoothIcon = this.owner.getResources().getDrawable(R.drawable.bluetooth);
    this.owner.dataIcon = this.owner.getResources().getDrawable(R.drawable.data);
    this.owner.airplaneIcon = this.owner.getResources().getDrawable(R.drawable.airplane);
    
    Drawable wrappedDrawable = DrawableCompat.wrap(this.owner.wifiIcon);
    // An enabled state gets tint -1 and a disabled one gets -7829368, the same pair that
    // StatusToggleView's setters use. The Bluetooth check below takes no context.
    if (LauncherUtils.isWifiEnabled(this.owner.context)) {
      DrawableCompat.setTint(wrappedDrawable, -1);
    } else {
      DrawableCompat.setTint(wrappedDrawable, -7829368);
    }
    wrappedDrawable = DrawableCompat.wrap(this.owner.bluetoothIcon);
    Context context = this.owner.context;
    if (LauncherUtils.isBluetoothEnabled()) {
      DrawableCompat.setTint(wrappedDrawable, -1);
    } else {
      DrawableCompat.setTint(wrappedDrawable, -7829368);
    }
    wrappedDrawable = DrawableCompat.wrap(this.owner.airplaneIcon);
    if (LauncherUtils.isAirplaneModeOn(this.owner.context)) {
      DrawableCompat.setTint(wrappedDrawable, -1);
    } else {
      DrawableCompat.setTint(wrappedDrawable, -7829368);
    }
    wrappedDrawable = DrawableCompat.wrap(this.owner.dataIcon);
    if (LauncherUtils.isMobileDataEnabled(this.owner.context)) {
      DrawableCompat.setTint(wrappedDrawable, -1);
    } else {
      DrawableCompat.setTint(wrappedDrawable, -7829368);
    }
    this.owner.invalidate();
  }
}
