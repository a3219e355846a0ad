/*
 * Animator listener that sets field e of the held BottomAppBar to null when an animation ends, and
 * only null-checks the bar when one starts; a null bar throws NullPointerException in either
 * callback.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BottomBarExitListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomBarExitListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BottomAppBar bottomAppBar2 = this.bar;
        Objects.requireNonNull(bottomAppBar2);
        Objects.requireNonNull(bottomAppBar2);
        bottomAppBar2.e = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Objects.requireNonNull(this.bar);
    }
}
