/*
 * Runnable that PercentMeter posts 350 ms after construction; it reads memory figures into the
 * meter's fields, computes percent through LayoutHelper.percentOf and redraws once, with no
 * animation.
 */
package app.gauge2;

import layout.LayoutHelper;
import app.util.LauncherUtils;

public final class DelayedStarter implements Runnable {

    public final PercentMeter owner;

    public DelayedStarter(PercentMeter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.animStart = LauncherUtils.getTotalMemory(owner.context);
        owner.animDuration = LauncherUtils.getAvailableMemory(owner.context);
        owner.percent = app.layout.LayoutHelper.percentOf(owner.animStart, owner.animDuration, 100L, owner.animStart);
        owner.invalidate();
    }
}
