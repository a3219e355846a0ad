/*
 * Tracks one touch gesture on RamRingView2 through coordinates and flags stored on the ring. It
 * opens internal storage settings when the gesture ends as a tap that began inside the bounds.
 */
package app.gauge2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

// Touch handling for the RAM ring; a tap inside its bounds opens the storage settings.
public final class GaugeTouchListener2 extends GestureTouchListener {
    public final RamRingView2 ring;
    public final float maxX;
    public final float maxY;

    public GaugeTouchListener2(RamRingView2 ring, Context context, float maxX, float maxY) {
        super(context);
        this.ring = ring;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public final void onLongPressed() {
        // Marks the gesture as held, a flag isTapGesture gets on UP, and shows the launcher
        // overlay.
        ring.touchHeld = true;
        Launcher.showOverlay();
    }

    @Override
    public final void refresh() {
        ring.touchMoved = true;
    }

    @Override
    public final void onPreTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Every action other than DOWN and UP is ignored here.
            case MotionEvent.ACTION_DOWN:
                // The down point is stored in the ring's strokeWidth and padding fields; both
                // flags are reset so each gesture starts clean.
                ring.strokeWidth = event.getX();
                ring.padding = event.getY();
                ring.touchHeld = false;
                ring.touchMoved = false;
                break;
            case MotionEvent.ACTION_UP:
                // Opens settings only if isTapGesture accepts the down/up points and flags and the
                // down point lies strictly inside 0..maxX by 0..maxY.
                if (LauncherUtils.isTapGesture(ring.strokeWidth, event.getX(), ring.padding, event.getY(), ring.touchHeld, ring.touchMoved)
                        && ring.strokeWidth > 0.0f && ring.strokeWidth < maxX && ring.padding > 0.0f && ring.padding < maxY) {
                    LauncherUtils.openInternalStorageSettings(ring.context);
                }
                break;
        }
    }
}
