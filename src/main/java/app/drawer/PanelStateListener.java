/*
 * Links the sliding panel to the dock seat and the all-apps layout. While the panel slides it
 * crossfades the two and writes the offset to Launcher.scaleFactor; when it settles, it fixes the
 * end values and switches view-pager paging.
 */
package app.drawer;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import app.util.LauncherState;

public final class PanelStateListener implements PanelSlideListener {
    public final AppListFragment fragment;
    public final RelativeLayout layout;

    public PanelStateListener(AppListFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // The two alphas always add up to 1; offset 0.25 gives the list 0.25 and the dock 0.75.
        fragment.allAppsLayout.setAlpha(slideOffset);
        Launcher.scaleFactor = slideOffset;
        layout.setAlpha(1-slideOffset);
        layout.setClickable(true);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        // Only COLLAPSED and EXPANDED are handled; other states leave the views as the last slide
        // left them.
        if (newState.equals(PanelState.COLLAPSED)) {
            fragment.allAppsLayout.setAlpha(0);
            layout.setAlpha(1);
            layout.setClickable(true);
            layout.setVisibility(View.VISIBLE);
            Launcher.scaleFactor = 0;
            
            if(LauncherState.themeConfig != null) {
            	if(LauncherState.themeConfig.viewPager != null) {
            		LauncherState.themeConfig.viewPager.setPagingEnabled(true);
            	}
            }
        } else if (newState.equals(PanelState.EXPANDED)) {
            fragment.allAppsLayout.setAlpha(1);
            // Once expanded, the dock is hidden and stops taking clicks, and paging is turned off
            // below while the list is open.
            layout.setVisibility(View.GONE);
            layout.setAlpha(0);
            layout.setClickable(false);
            Launcher.scaleFactor = 1;
            
            if(LauncherState.themeConfig != null) {
            	if(LauncherState.themeConfig.viewPager != null) {
            		LauncherState.themeConfig.viewPager.setPagingEnabled(false);
            	}
            }
        }
    }
}
