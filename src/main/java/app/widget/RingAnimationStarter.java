/*
 * Reads internal storage total and available space into the ring view, derives a used percentage
 * in arcIndex and its text, then animates from 0 to arcIndex over one second with a
 * RingUpdateListener. When LauncherUtils.isExternalStorageMounted() returns false, 50 is used and
 * usedVal is left unchanged.
 */
package app.widget;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

import java.util.Objects;

public final class RingAnimationStarter implements Runnable {
    public final CircleGaugeView ring;

    public RingAnimationStarter(CircleGaugeView ring) {
        this.ring = ring;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            ring.lastFrameTime = LauncherUtils.getInternalStorageTotal();
            ring.startTime = LauncherUtils.getInternalAvailableSpace();
            ring.downX = LauncherUtils.toGigabytes(ring.lastFrameTime);
            ring.downY = LauncherUtils.toGigabytes(ring.startTime);
            // Used share of the total. For example, 32 total and 8 available give 100 / 32 * 24 =
            // 75.
            ring.arcIndex = (int)(100.0F / ring.downX * (ring.downX - ring.downY));
            ring.usedVal = ViewUtils.appendIntAndString(new StringBuilder(), ring.arcIndex, "%");
        } else {
            ring.arcIndex = 50;
        }
        Objects.requireNonNull(ring);
        ring.animator = ValueAnimator.ofFloat(0, ring.arcIndex);
        ring.animator.setDuration(1000L);
        ring.animator.addUpdateListener(new RingUpdateListener(ring));
        ring.animator.start();
    }
}
