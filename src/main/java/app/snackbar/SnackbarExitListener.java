/*
 * The counterpart of SnackbarEnterListener for leaving. At animation start it fades c, and d when
 * it is visible, from 1 to 0 over bar.b milliseconds. When the animation ends it calls e() on the
 * bar.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarExitListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;
    public final int duration;

    public SnackbarExitListener(BaseTransientBottomBar bar, int duration) {
        this.bar = bar;
        this.duration = duration;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int fadeDuration = bar.b;
        SnackbarContentLayout layout = (SnackbarContentLayout) bar.j;

        // fade the content out right away
        layout.c.setAlpha(1f);
        // View.animate() returns the same animator for a view, so the start delay set by the enter
        // fade would carry over; setStartDelay(0) clears it.
        layout.c.animate().alpha(0f).setDuration(fadeDuration).setInterpolator(layout.e)
                .setStartDelay(0).start();

        if (layout.d.getVisibility() == View.VISIBLE) {
            layout.d.setAlpha(1f);
            layout.d.animate().alpha(0f).setDuration(fadeDuration).setInterpolator(layout.e)
                    .setStartDelay(0).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        bar.e();
    }
}
