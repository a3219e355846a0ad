/*
 * Handles the weather refresh button. When online, it compares the stored time of the last weather
 * fetch with the current time minus two hours. If the fetch is older, it starts a new fetch for
 * the stored city and rebuilds the weather background. Otherwise it only records a new refresh
 * time. When offline, it reports the missing connection by snackbar or toast.
 */
package app.weather2;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alvaria.hitech.compactlauncher.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.util.LauncherUtils;

public final class RefreshClickListener implements View.OnClickListener {
    public final RelativeLayout layout;

    public RefreshClickListener(final RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (LauncherUtils.isNetworkConnected(WeatherFragment.context)) {
            // The fallback timestamp lies in the past, so a missing entry counts as stale and the
            // first tap fetches.
            final String lastCall = WeatherFragment.prefs.getString(R.string.pref_key__temp_last_new_call_time, "01-01-2019 10:10:40 AM");

            // Starts as true, so a stored time that fails to parse falls through to a fetch.
            boolean hasTwoHoursPassed = true;
            try {
                final DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                final Calendar cal = Calendar.getInstance();
                cal.add(Calendar.HOUR, -2);
                final Date twoHoursBefore = cal.getTime();
                final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                // Formatting and reparsing the cutoff drops its milliseconds, so both sides
                // compare at second precision. For example, at 2:00:00 PM the cutoff is 12:00:00
                // PM. A last call at 11:30:00 AM the same day is earlier, so a fetch runs. A last
                // call at 1:00:00 PM is not earlier, so no fetch runs.
                final Date twoHorsBeforeTime = formatter.parse(sdf.format(twoHoursBefore));
                final Date lastTime = formatter.parse(lastCall);
                hasTwoHoursPassed = twoHorsBeforeTime != null && twoHorsBeforeTime.compareTo(lastTime) > 0;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (hasTwoHoursPassed) {
                String city = WeatherFragment.prefs.getTempCity();
                new WeatherFragment.FetchWeatherTask(WeatherFragment.context, true,false).execute(city);
                // Child 0 of the background is swapped for a new weather view only when the
                // container and that child both exist.
                if (WeatherFragment.weatherBackground != null && WeatherFragment.weatherBackground.getChildAt(0) != null) {
                    WeatherFragment.weatherBackground.removeViewAt(0);
                    WeatherFragment.weatherBackground.addView(WeatherFragment.createWeatherView(), 0);
                }
            } else {
                // Within the two-hour window no request is made. Only the refresh time is updated,
                // both in prefs and on screen.
                final Calendar c = Calendar.getInstance();
                final Date date = c.getTime();
                final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);

                final String newRefreshTime = sdf.format(date);
                WeatherFragment.prefs.setLastRefreshTime(newRefreshTime);
                WeatherFragment.lastRefreshText.setText(newRefreshTime);
            }
        } else {
            String errorText = WeatherFragment.stringsProvider.getString(R.string.connectToInternet);
            // API 22 and above get a snackbar anchored on layout; older versions get a toast.
            if (Build.VERSION.SDK_INT >= 22) {
                LauncherUtils.showSnackbar(WeatherFragment.context, layout, errorText, WeatherFragment.cityName);
            } else {
                Toast.makeText(WeatherFragment.context, errorText, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
