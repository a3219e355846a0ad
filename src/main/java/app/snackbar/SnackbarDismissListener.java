/*
 * An animator listener that does nothing at animation start; when the animation ends, it calls f()
 * on the BaseTransientBottomBar passed to its constructor.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarDismissListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    public SnackbarDismissListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        bar.f();
    }
}
