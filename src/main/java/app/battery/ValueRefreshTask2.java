/*
 * Copies the current battery level, cut down to an int, into the MeterView, then invalidates it so
 * it redraws.
 */
package app.battery;

import app.util.LauncherUtils;

public final class ValueRefreshTask2 implements Runnable {
    private final MeterView owner;

    public ValueRefreshTask2(MeterView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.level = ((int) LauncherUtils.getBatteryLevelPercent(owner.context));
        owner.invalidate();
    }

}
