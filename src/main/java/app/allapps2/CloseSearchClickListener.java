/*
 * Click handler for the search icon that closes the search through AllAppsFragment.closeSearch.
 */
package app.allapps2;

import android.view.View;

public final class CloseSearchClickListener implements View.OnClickListener {
    public final AllAppsFragment owner;

    public CloseSearchClickListener(AllAppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.closeSearch();
    }
}
