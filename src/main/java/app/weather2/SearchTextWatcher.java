/*
 * Restores the search panel's pre-search layout as soon as the user edits the city text after a
 * search. The before and after callbacks do nothing.
 */
package app.weather2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // forecastView is hidden only while a search is in progress or showing, so typing before
        // any search changes nothing here.
        if (SearchViews.forecastView.getVisibility() != View.VISIBLE) {
            SearchViews.resultsLayout.setVisibility(View.GONE);
            SearchViews.forecastView.setVisibility(View.VISIBLE);
            SearchViews.mainLayout.setVisibility(View.VISIBLE);
            SearchViews.messageView.setVisibility(View.GONE);
            SearchViews.tempView.setText("");
            SearchViews.cityView.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
