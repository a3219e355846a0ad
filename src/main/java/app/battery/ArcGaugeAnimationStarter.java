package app.battery;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class ArcGaugeAnimationStarter implements Runnable {
    public final LiquidBatteryView owner;

    public ArcGaugeAnimationStarter(LiquidBatteryView owner) {
        this.owner = owner;
    }

    @Override public void run() {
        // The battery percent, truncated.
        owner.percent = ((int) LauncherUtils.getBatteryLevelPercent(owner.context));
        owner.percentText = ViewUtils.appendIntAndString(new StringBuilder(), owner.percent, "%");
        owner.sweepAngle = (owner.percent*3.6f);
        // Draws the final values once before the animator starts.
        owner.invalidate();
        // Kept on owner so it stays reachable after this run. It runs from 0 to percent over a fixed
        // 1000 ms.
        owner.animator = ValueAnimator.ofFloat(0.0f, owner.percent);
        owner.animator.setDuration(1000);
        owner.animator.addUpdateListener(new LevelAnimationListener(owner));
        owner.animator.start();
    }
}
