/*
 * Runnable that sets an ActionMenuView's horizontal translation to the value the bar's f returns
 * for that view, position and visible flag; BottomBarMenuAnimListener either runs it at once or
 * posts it to the menu view.
 */
package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarTranslateTask implements Runnable {
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int position;
    public final boolean visible;

    public BottomBarTranslateTask(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.position = i;
        this.visible = z;
    }

    @Override
    public final void run() {
        this.menuView.setTranslationX(this.bar.f(this.menuView, this.position, this.visible));
    }
}
