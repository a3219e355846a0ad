/*
 * Consumes clicks so they stop at the view and do nothing.
 */
package app.home;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
