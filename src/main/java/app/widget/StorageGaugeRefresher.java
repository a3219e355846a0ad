/*
 * Updates a TickGauge with internal storage total and free bytes, their converted sizes, and the
 * used percent with its text, then redraws. Without mounted external storage it shows 50%.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class StorageGaugeRefresher implements Runnable {

    public final TickGauge gauge;

    public StorageGaugeRefresher(TickGauge gauge) {
        this.gauge = gauge;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            gauge.startValue = LauncherUtils.getInternalStorageTotal();
            gauge.endValue = LauncherUtils.getInternalAvailableSpace();
            // percentValue holds the converted total and labelX the converted free size; they are
            // the two inputs of the percent that labelY receives.
            gauge.percentValue = LauncherUtils.toGigabytes(gauge.startValue);
            gauge.labelX = LauncherUtils.toGigabytes(gauge.endValue);
            // Used percentage is 100 / total * (total - available), in the unit toGigabytes
            // returns. For example, total 64 and free 16 gives 100 / 64 * 48 = 75. The int cast
            // truncates toward zero.
            gauge.labelY = (int) (100.0f / gauge.percentValue
                    * (gauge.percentValue - gauge.labelX));
            gauge.percentText = ViewUtils.appendIntAndString(new StringBuilder(),
                    gauge.labelY, "%");
        } else {
            // The fallback sets both the number and its text, so in this branch the text always
            // matches 50.
            gauge.labelY = 50;
            gauge.percentText = ViewUtils.appendIntAndString(new StringBuilder(), gauge.labelY,
                    "%");
        }
        gauge.invalidate();
    }
}
