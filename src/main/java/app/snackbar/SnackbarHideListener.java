/*
 * An animator listener that acts only at animation end, where it calls e() on the
 * BaseTransientBottomBar it was given together with a duration.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarHideListener extends AnimatorListenerAdapter {

    public final int duration;
    public final BaseTransientBottomBar bar;

    public SnackbarHideListener(BaseTransientBottomBar bar, int duration) {
        this.bar = bar;
        this.duration = duration;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        bar.e();
    }
}
