/*
 * Click handler that closes whichever launcher panel is open. If the dock is showing, it hides the
 * keyboard, reveals the theme content view, resets the system bar colours, and animates the dock
 * down while fading the drawer out, leaving the teardown to the two animation listeners. If only
 * the drawer is visible, it clears and hides the drawer at once, with no animation. When neither
 * is visible, the click does nothing.
 */
package app.home2;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.util.LauncherUtils;

public final class PanelToggleListener implements View.OnClickListener {
    public final Launcher launcher;

    public PanelToggleListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
    
        View dockLayout = LauncherState.dockLayout;
    
        if (dockLayout != null && dockLayout.getVisibility() == View.VISIBLE) {
            LauncherUtils.hideKeyboard(launcher.activity);
            LauncherState.themeConfig.contentView.setVisibility(View.VISIBLE);
            LauncherUtils.setSystemBarColors(launcher.activity, "00000000", "02000000");
            Animation animation = AnimationUtils.loadAnimation(launcher.activity, R.anim.bottom_down);
            LauncherState.dockLayout.startAnimation(animation);
            animation.setAnimationListener(new PanelCloseListener());
        
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(200);
            LauncherState.drawerLayout.startAnimation(alphaAnimation);
            // The dock slide and the 200 ms fade each end with the same teardown, so whichever
            // finishes first already leaves the drawer emptied and dockLayout null before the
            // other repeats it.
            alphaAnimation.setAnimationListener(new OverlayCloseListener());
            
        }   else if (LauncherState.drawerLayout.getVisibility() == View.VISIBLE) {
            LauncherUtils.hideKeyboard(launcher.activity);
            LauncherUtils.setSystemBarColors(launcher.activity, "00000000", "02000000");
        
            LauncherState.drawerLayout.removeAllViews();
            LauncherState.drawerLayout.setVisibility(View.GONE);
            LauncherState.drawerLayout.setBackgroundColor(Color.parseColor("#D9000000"));
        }
    }
}
