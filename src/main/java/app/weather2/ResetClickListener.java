/*
 * Returns the search panel to its pre-search state. It clears the typed city, hides the results,
 * shows the forecast and main layouts and blanks the result temperature and city texts.
 */
package app.weather2;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        SearchViews.cityInput.setText("");
        SearchViews.resultsLayout.setVisibility(View.GONE);
        SearchViews.forecastView.setVisibility(View.VISIBLE);
        SearchViews.mainLayout.setVisibility(View.VISIBLE);
        SearchViews.tempView.setText("");
        SearchViews.cityView.setText("");
    }
}
