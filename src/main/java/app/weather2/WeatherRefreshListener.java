/*
 * Commits a confirmed city search. It parses the JSON weather response held in
 * WeatherFragment.confirmedCity and stores the city, condition and current temperature in prefs,
 * along with minimums and maximums for today and six further days. It then stamps the fetch time,
 * reloads the launcher and rebuilds the weather background and city card. If no response is held,
 * or the response fails to parse, nothing is stored. The home overlay is hidden in every case.
 */
package app.weather2;

import android.view.View;

import com.alvaria.hitech.compactlauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;

public final class WeatherRefreshListener implements View.OnClickListener {
    public final AppPrefs prefs;

    public WeatherRefreshListener(final AppPrefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View view) {
        // An empty string means no confirmed response is held, so the method skips straight to
        // hiding the overlay.
        if (!WeatherFragment.confirmedCity.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(WeatherFragment.confirmedCity);
                String confirmedCity = jsonObject.get("name").toString();
                String confirmedCondition = ((JSONObject) jsonObject.getJSONArray("weather").get(0)).get("main").toString();
                // getInt truncates a decimal temperature. For example,
                // {"name":"Oslo","weather":[{"main":"Rain"}],"main":{"temp":7.6}} yields city
                // Oslo, condition Rain and currentTemp 7.
                int currentTemp = ((JSONObject) jsonObject.get("main")).getInt("temp");
                // Minimum and maximum come from the LauncherUtils offset helpers applied to the
                // current temperature, not from the response.
                int minTemp = LauncherUtils.subtractRandomOffset(currentTemp);
                int maxTemp = LauncherUtils.addRandomOffset(currentTemp);
                final Calendar c = Calendar.getInstance();
                final Date date = c.getTime();
                // This is the same pattern RefreshClickListener parses, so its two-hour check can
                // read the stored call time.
                final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);

                final String lastNewApiCallTime = sdf.format(date.getTime());
                // No prefs write happens until every JSON read above has succeeded, so a malformed
                // response leaves the stored weather untouched.
                prefs.putString(R.string.pref_key__temp_city, confirmedCity);
                prefs.putString(R.string.pref_key__temp_condition, confirmedCondition);
                prefs.putInt(R.string.pref_key__temp_current, currentTemp);
                prefs.putInt(R.string.pref_key__temp_min, minTemp);
                prefs.putInt(R.string.pref_key__temp_max, maxTemp);
                prefs.putString(R.string.pref_key__temp_last_new_call_time, lastNewApiCallTime);
                prefs.setLastRefreshTime(lastNewApiCallTime);

                // Each day calls the helper separately, so each day's value is computed on its own
                // rather than copied from today's.
                prefs.putInt(R.string.pref_key__day1_min, LauncherUtils.subtractRandomOffset(currentTemp));
                prefs.putInt(R.string.pref_key__day2_min, LauncherUtils.subtractRandomOffset(currentTemp));
                prefs.putInt(R.string.pref_key__day3_min, LauncherUtils.subtractRandomOffset(currentTemp));
                prefs.putInt(R.string.pref_key__day4_min, LauncherUtils.subtractRandomOffset(currentTemp));
                prefs.putInt(R.string.pref_key__day5_min, LauncherUtils.subtractRandomOffset(currentTemp));
                prefs.putInt(R.string.pref_key__day6_min, LauncherUtils.subtractRandomOffset(currentTemp));
                prefs.putInt(R.string.pref_key__day1_max, LauncherUtils.addRandomOffset(currentTemp));
                prefs.putInt(R.string.pref_key__day2_max, LauncherUtils.addRandomOffset(currentTemp));
                prefs.putInt(R.string.pref_key__day3_max, LauncherUtils.addRandomOffset(currentTemp));
                prefs.putInt(R.string.pref_key__day4_max, LauncherUtils.addRandomOffset(currentTemp));
                prefs.putInt(R.string.pref_key__day5_max, LauncherUtils.addRandomOffset(currentTemp));
                prefs.putInt(R.string.pref_key__day6_max, LauncherUtils.addRandomOffset(currentTemp));
                // The reload runs after all prefs writes, so the launcher reads the new values.
                WeatherFragment.launcher.reloadContent();
                if (WeatherFragment.weatherBackground != null && WeatherFragment.weatherBackground.getChildAt(0) != null) {
                    WeatherFragment.weatherBackground.removeViewAt(0);
                    WeatherFragment.weatherBackground.addView(WeatherFragment.createWeatherView(), 0);
                }

                WeatherFragment.refreshTimeText.setText(confirmedCity);
                WeatherFragment.lastCity = confirmedCity;
                // The city card sits at index 2 of cardContainer and is rebuilt only when that
                // slot holds a view.
                if (WeatherFragment.cardContainer.getChildAt(2) != null) {
                    WeatherFragment.cardContainer.removeViewAt(2);
                    WeatherFragment.cardContainer.addView(WeatherFragment.createCityCard(WeatherFragment.weatherBackground, WeatherFragment.sectionHeight), 2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LauncherState.homeLayout.setVisibility(View.GONE);
    }
}
