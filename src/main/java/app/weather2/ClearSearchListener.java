/*
 * Clears the typed city, hides the message view and shows the forecast and main layouts again.
 */
package app.weather2;

import android.view.View;

public final class ClearSearchListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        SearchViews.cityInput.setText("");
        SearchViews.messageView.setVisibility(View.GONE);
        SearchViews.forecastView.setVisibility(View.VISIBLE);
        SearchViews.mainLayout.setVisibility(View.VISIBLE);
    }
}
