/*
 * Callback contract for the quick-settings views: one setter per radio state, plus a typeface
 * setter and a refresh hook; both views here implement it.
 */
package app.quicksettings;

import android.graphics.Typeface;

public abstract interface ToggleStateListener
{
  public abstract void setTypeface(Typeface typeface);
  
  public abstract void setWifiEnabled(boolean enabled);
  
  public abstract void setBluetoothEnabled(boolean enabled);
  
  public abstract void setAirplaneEnabled(boolean enabled);
  
  public abstract void setDataEnabled(boolean enabled);
  
  public abstract void refresh();
}
