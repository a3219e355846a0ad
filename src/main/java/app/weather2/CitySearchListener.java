/*
 * Starts a weather lookup for the city typed in the search panel. It copies the text into
 * SearchViews.pendingCity, hides the keyboard and the forecast and main layouts, and runs a
 * FetchWeatherTask. If the field is empty, it shows a toast instead.
 */
package app.weather2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;
import app.util.ResourceLoader;

public final class CitySearchListener implements View.OnClickListener {
    public final Activity activity;
    public final Context context;
    public final ResourceLoader strings;

    public CitySearchListener(final Activity activity, final Context context, final ResourceLoader strings) {
        this.activity = activity;
        this.context = context;
        this.strings = strings;
    }

    @Override
    public void onClick(View view) {
        SearchViews.pendingCity = SearchViews.cityInput.getText().toString();
        // Only the empty string is rejected, so text made only of spaces still starts a fetch.
        if (!SearchViews.pendingCity.equals("")) {
            LauncherUtils.hideKeyboard(activity);
            SearchViews.forecastView.setVisibility(View.GONE);
            SearchViews.mainLayout.setVisibility(View.GONE);
            new WeatherFragment.FetchWeatherTask(context,false,true).execute(SearchViews.pendingCity);
        } else {
            Toast.makeText(context, strings.getString(R.string.enterCityName), Toast.LENGTH_SHORT).show();
        }
    }
}
