/*
 * Touch handling for the home base: a long press shows the launcher overlay, and the
 * scheduleRefresh callback expands the sliding panel.
 */
package app.drawer;

import android.content.Context;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;

public final class SwipeTouchListener extends GestureTouchListener {
    public SwipeTouchListener(Context mContext) {
        super(mContext);
    }

    @Override
    public void onLongPressed() {
    	Launcher.showOverlay();
    }

    @Override
    public void scheduleRefresh() {
        // This uses the static Launcher.slidingPanel that AppListFragment sets before attaching
        // this listener, and it does nothing while isRecentOpen is set.
        if(!LauncherState.isRecentOpen) {
            Launcher.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }
}
