/*
 * Decides whether a touch on a StorageBarView5 was a tap inside its bounds and, if so, opens the
 * internal-storage settings; a long press shows the launcher overlay instead. The down position
 * and the long-press and scroll flags are kept on the owner from ACTION_DOWN until ACTION_UP reads
 * them.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class GaugeTouchListener3 extends GestureTouchListener {
    public final int width;

    public final int height;

    public final StorageBarView5 owner;

    public GaugeTouchListener3(StorageBarView5 owner, Context appContext, int width, int height) {
        super(appContext);
        this.owner=owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPressed() {
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    @Override
    public void refresh() {
        owner.scrolled = true;
    }

    @Override
    public void onPreTouch(View view, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The down coordinates are stored in the owner's freePercent and usedPercent
                // fields, and the ACTION_UP branch reads them back as the press origin.
                owner.freePercent = ev.getX();
                owner.usedPercent = ev.getY();
                owner.longPressed = false;
                owner.scrolled = false;
            }
            break;
            case MotionEvent.ACTION_UP: {
                float upX = ev.getX();
                float upY = ev.getY();
                if (LauncherUtils.isTapGesture(owner.freePercent, upX, owner.usedPercent, upY, owner.longPressed, owner.scrolled)) {
                    // Only a press that began strictly inside width × height counts. Settings are
                    // opened with the owner's own context, since this listener keeps none of its
                    // own.
                    if (owner.freePercent > 0 && owner.freePercent < width && owner.usedPercent > 0 && owner.usedPercent < height)
                        LauncherUtils.openInternalStorageSettings(owner.context);
                }
            }
            break;
        }
    }
}
