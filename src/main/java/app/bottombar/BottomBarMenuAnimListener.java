/*
 * Animator listener that finishes a menu animation on a BottomAppBar. Unless the animation was
 * cancelled, it inflates the id held in the bar's l when that id is nonzero. It then sets the menu
 * view's horizontal offset through BottomBarTranslateTask, posting the task when a menu was just
 * inflated and running it at once otherwise.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BottomBarMenuAnimListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int position;
    public final boolean visible;

    public BottomBarMenuAnimListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.position = i;
        this.visible = z;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so this flag is what skips the
        // menu work for a cancelled run; it is never reset.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bottomAppBar = this.bar;
            boolean z = bottomAppBar.l != 0;
            int i = bottomAppBar.l;
            if (i != 0) {
                // l is zeroed before inflating, so a later end callback will not inflate the same
                // id again; z keeps the earlier test for the post-or-run choice.
                bottomAppBar.l = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.inflateMenu(i);
            }
            Objects.requireNonNull(this.bar);
            BottomBarTranslateTask task = new BottomBarTranslateTask(this.bar, this.menuView, this.position, this.visible);
            // After a menu swap, wait for the next layout pass before translating
            if (z) {
                this.menuView.post(task);
            } else {
                task.run();
            }
        }
    }
}
