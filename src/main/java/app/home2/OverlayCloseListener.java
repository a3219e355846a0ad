/*
 * Animation listener that tears down the shared drawer once its fade-out ends: the drawer's
 * children are removed, the dock reference in LauncherState is cleared, its default background
 * colour is restored and it is hidden.
 */
package app.home2;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import app.util.LauncherState;

public final class OverlayCloseListener implements Animation.AnimationListener {
        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            LauncherState.drawerLayout.removeAllViews();
            // With dockLayout null, PanelToggleListener treats the dock as closed on its next
            // click.
            LauncherState.dockLayout = null;
            LauncherState.drawerLayout.setBackgroundColor(Color.parseColor("#D9000000"));
            LauncherState.drawerLayout.setVisibility(View.GONE);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }
    }
