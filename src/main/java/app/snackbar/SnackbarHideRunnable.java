/*
 * A Runnable whose run() calls e() on its BaseTransientBottomBar, the same call that
 * SnackbarExitListener and SnackbarHideListener make at animation end.
 */
package app.snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarHideRunnable implements Runnable {

    public final BaseTransientBottomBar bar;

    public SnackbarHideRunnable(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.e();
    }
}
