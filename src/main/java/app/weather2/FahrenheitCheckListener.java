/*
 * Handles the Fahrenheit radio button in the unit dialog. When online, it records F or C in
 * UnitState and prefs, sets the unit label, reloads the launcher and refreshes the weather. When
 * offline, it shows a toast. Unlike the Celsius listener, it does not hide the home overlay.
 */
package app.weather2;

import android.content.Context;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.util.ResourceLoader;

public final class FahrenheitCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final AppCompatRadioButton fahrenheitButton;
    public final AppCompatRadioButton celsiusButton;
    public final ResourceLoader strings;
    public final AppPrefs prefs;

    public FahrenheitCheckListener(final Context context,
                                   final AppCompatRadioButton fahrenheitButton,
                                   final AppCompatRadioButton celsiusButton,
                                   final ResourceLoader strings,
                                   final AppPrefs prefs) {
        this.context = context;
        this.fahrenheitButton = fahrenheitButton;
        this.celsiusButton = celsiusButton;
        this.strings = strings;
        this.prefs = prefs;
    }

    /**
     * Called both on checking and on unchecking. Unchecking, which happens when Celsius is picked
     * in the same group, records C.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (LauncherUtils.isNetworkConnected(context)) {
            if (fahrenheitButton.isChecked()) {
                celsiusButton.setChecked(false);
                UnitState.unit = "F";
            } else {
                UnitState.unit = "C";
            }
            WeatherFragment.tempUnitText.setText(strings.getString(R.string.fahrenheit));
            // Storing the unit first means reloadContent and refreshWeather run with the new value
            // already in prefs. The context must be a Launcher, or the cast below throws
            // ClassCastException.
            prefs.putString(R.string.pref_key__temp_unit, UnitState.unit);
            ((Launcher)context).reloadContent();
            WeatherFragment.refreshWeather(prefs);
            Log.d("hiiF", prefs.getTempUnit() + "---" + UnitState.unit);
        } else {
            Toast.makeText(context, strings.getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
        }
    }
}
