/*
 * When LauncherUtils reports external storage mounted, reads internal storage total and free bytes
 * into a BatteryView, converts them, stores the used percent and redraws. Otherwise the percent is
 * fixed at 50.
 */
package app.widget;

import app.util.LauncherUtils;

public final class DataUsageGaugeRefresher implements Runnable {

    public final BatteryView gauge;

    public DataUsageGaugeRefresher(BatteryView gauge) {
        this.gauge = gauge;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            gauge.startTime = LauncherUtils.getInternalStorageTotal();
            gauge.endTime = LauncherUtils.getInternalAvailableSpace();
            gauge.leftX = LauncherUtils.toGigabytes(gauge.startTime);
            gauge.topY = LauncherUtils.toGigabytes(gauge.endTime);
            // For example, 128 total and 32 free give 100 / 128 × 96 = 75; the int cast truncates.
            gauge.percent = (int) (100.0f / gauge.leftX
                    * (gauge.leftX - gauge.topY));
        } else {
            gauge.percent = 50;
        }
        gauge.invalidate();
    }
}
