/*
 * Animator listener tied to one BottomAppBar: when an animation ends it sets the bar's field d to
 * null, and when one starts it only checks that the bar is non-null.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BottomBarAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomBarAnimListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BottomAppBar bottomAppBar = this.bar;
        Objects.requireNonNull(bottomAppBar);
        // Android calls onAnimationEnd after onAnimationCancel as well, so d is cleared on both
        // outcomes.
        bottomAppBar.d = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Objects.requireNonNull(this.bar);
    }
}
