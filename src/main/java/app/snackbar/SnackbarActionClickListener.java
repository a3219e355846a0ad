/*
 * Wraps an action click listener for a Material Snackbar. onClick runs the wrapped listener first
 * and only then calls b(1) on the snackbar.
 */
package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarActionClickListener implements View.OnClickListener {

    public final Snackbar snackbar;
    public final View.OnClickListener clickListener;

    public SnackbarActionClickListener(Snackbar snackbar, View.OnClickListener clickListener) {
        this.snackbar = snackbar;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        clickListener.onClick(view);
        snackbar.b(1);
    }
}
