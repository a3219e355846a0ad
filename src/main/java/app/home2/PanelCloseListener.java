/*
 * Animation listener that resets the shared drawer when the dock's slide-down animation ends: it
 * empties the drawer, clears the dock reference in LauncherState, hides the drawer and restores
 * its default background colour.
 */
package app.home2;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import app.util.LauncherState;

public final class PanelCloseListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(Animation animation) {
        LauncherState.drawerLayout.removeAllViews();
        LauncherState.dockLayout = null;
        LauncherState.drawerLayout.setVisibility(View.GONE);
        LauncherState.drawerLayout.setBackgroundColor(Color.parseColor("#D9000000"));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
