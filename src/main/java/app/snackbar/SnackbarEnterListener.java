/*
 * When an animation on a BaseTransientBottomBar starts, this fades two children of the bar's
 * SnackbarContentLayout from alpha 0 to 1, using interpolator e. It calls f() on the bar when that
 * animation ends.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarEnterListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    public SnackbarEnterListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The fade waits totalDuration − fadeDuration before starting. For example, with c = 250
        // and a = 180 it starts after 70 ms and ends at 250 ms.
        int totalDuration = bar.c;
        int fadeDuration = bar.a;
        SnackbarContentLayout layout = (SnackbarContentLayout) bar.j;

        // fade the content in during the last part of the animation
        layout.c.setAlpha(0f);
        layout.c.animate().alpha(1f).setDuration(fadeDuration).setInterpolator(layout.e)
                .setStartDelay(totalDuration - fadeDuration).start();

        // d is faded only when it is VISIBLE; otherwise its alpha is left untouched.
        if (layout.d.getVisibility() == View.VISIBLE) {
            layout.d.setAlpha(0f);
            layout.d.animate().alpha(1f).setDuration(fadeDuration).setInterpolator(layout.e)
                    .setStartDelay(totalDuration - fadeDuration).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        bar.f();
    }
}
