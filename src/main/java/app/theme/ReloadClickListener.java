/*
 * Starts a fresh ThemeLoadTask of the owner fragment on each click; a new instance is needed
 * because an AsyncTask can execute only once.
 */
package app.theme;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final ThemePickerFragment owner;

    public ReloadClickListener(ThemePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.new ThemeLoadTask().execute();
    }
}
