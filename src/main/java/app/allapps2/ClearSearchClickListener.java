/*
 * Click handler for the search clear icon that empties the query, which the search watcher then
 * filters, and keeps focus in the input.
 */
package app.allapps2;

import android.view.View;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final AllAppsFragment owner;

    public ClearSearchClickListener(AllAppsFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.searchInput.setText("");
        owner.searchInput.requestFocus();
    }
}
