/*
 * Reads the battery percentage into a BatteryView5 and derives its percentage text and sweep angle
 * from it. It then starts a one-second animator from 0 to the level, whose updates go to an
 * ArcAnimationUpdater.
 */
package app.battery;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

import java.util.Objects;

public final class BatteryLevelUpdater3 implements Runnable {
    public final BatteryView5 state;

    public BatteryLevelUpdater3(BatteryView5 state) {
        this.state = state;
    }

    @Override
    public final void run() {
        BatteryView5 state = this.state;
        // The int cast drops any fraction of the percentage.
        state.level = (int) LauncherUtils.getBatteryLevelPercent(state.context);
        this.state.percentText = ViewUtils.appendIntAndString(new StringBuilder(), this.state.level, "%");
        BatteryView5 state1 = this.state;
        // 3.6 degrees per percent, so 100 maps to a full 360 degrees and 50 maps to 180.
        state1.sweepAngle = state1.level * 3.6f;
        Objects.requireNonNull(state1);
        state1.animator = ValueAnimator.ofFloat(0.0f, (float) state1.level);
        state1.animator.setDuration(1000L);
        state1.animator.addUpdateListener(new ArcAnimationUpdater(state1));
        state1.animator.start();
    }
}
