package app.drawer;

import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class LauncherLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
    	Launcher.showOverlay();
        // Returning true reports the long click as consumed.
        return true;
    }
}
