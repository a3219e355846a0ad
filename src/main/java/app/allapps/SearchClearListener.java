/*
 * Click handler that empties the controller's search field and puts focus back in it; setting the
 * text also runs the field's text watchers.
 */
package app.allapps;

import android.view.View;

public final class SearchClearListener implements android.view.View.OnClickListener {

    public final AllAppsController owner;

    public SearchClearListener(AllAppsController allAppsController) { owner = allAppsController; }

    @Override
    public void onClick(View view) {
        owner.searchEdit.setText("");
        owner.searchEdit.requestFocus();
    }
}
