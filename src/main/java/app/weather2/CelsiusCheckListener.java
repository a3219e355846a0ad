/*
 * Handles the Celsius radio button in the unit dialog. When online, it records the chosen unit in
 * UnitState and prefs, sets the unit label, reloads the launcher and refreshes the weather. When
 * offline, it shows a toast. In both cases it then hides the shared home overlay, which closes the
 * dialog.
 */
package app.weather2;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ResourceLoader;

public final class CelsiusCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final AppCompatRadioButton celsiusButton;
    public final AppCompatRadioButton fahrenheitButton;
    public final ResourceLoader strings;
    public final AppPrefs prefs;

    public CelsiusCheckListener(final Context context,
                                final AppCompatRadioButton celsiusButton,
                                final AppCompatRadioButton fahrenheitButton,
                                final ResourceLoader strings,
                                final AppPrefs prefs) {
        this.context = context;
        this.celsiusButton = celsiusButton;
        this.fahrenheitButton = fahrenheitButton;
        this.strings = strings;
        this.prefs = prefs;
    }

    /**
     * Runs when Celsius becomes checked and also when it becomes unchecked because Fahrenheit was
     * picked in the same group. The else branch covers that second case by recording F.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (LauncherUtils.isNetworkConnected(context)) {
            if (celsiusButton.isChecked()) {
                fahrenheitButton.setChecked(false);
                UnitState.unit = "C";
            } else {
                UnitState.unit = "F";
            }
            WeatherFragment.tempUnitText.setText(strings.getString(R.string.celsius));
            // The unit is stored before reloadContent and refreshWeather run, so they find the new
            // value in prefs. The context must be a Launcher, because any other Context throws
            // ClassCastException at the cast below.
            prefs.putString(R.string.pref_key__temp_unit, UnitState.unit);
            ((Launcher)context).reloadContent();
            WeatherFragment.refreshWeather(prefs);
            Log.d("hiiC", prefs.getTempUnit() + "---" + UnitState.unit);
        } else {
            Toast.makeText(context, strings.getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the network check passed.
        LauncherState.homeLayout.setVisibility(View.GONE);
    }
}
