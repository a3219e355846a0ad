/*
 * Reads memory figures for a TricolorRamGauge, computes its target percent with
 * LayoutHelper.percentOf and animates from 0 to it over one second, with AnimationUpdater applying
 * each frame.
 */
package app.gauge2;

import android.animation.ValueAnimator;

import layout.LayoutHelper;
import app.util.LauncherUtils;

public final class PercentAnimStarter implements Runnable {

    public final TricolorRamGauge owner;

    public PercentAnimStarter(TricolorRamGauge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.ramUsed = LauncherUtils.getTotalMemory(owner.context);
        owner.ramTotal = LauncherUtils.getAvailableMemory(owner.context);
        owner.animTarget = app.layout.LayoutHelper.percentOf(owner.ramUsed, owner.ramTotal, 100L, owner.ramUsed);
        // A fresh animator is built on every run and replaces owner.animator.
        owner.animator = ValueAnimator.ofFloat(0f, owner.animTarget);
        owner.animator.setDuration(1000L);
        owner.animator.addUpdateListener(new AnimationUpdater(owner));
        owner.animator.start();
    }
}
