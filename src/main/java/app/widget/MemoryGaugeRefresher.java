/*
 * Fills a MemoryGaugeView's byte counts, converted sizes, progress, sweep and centre text, then
 * redraws. Without mounted external storage it only sets progress to 50, leaving sweepAngle and
 * centerText as they were.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class MemoryGaugeRefresher implements Runnable {

    public final MemoryGaugeView owner;

    public MemoryGaugeRefresher(MemoryGaugeView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            this.owner.totalBytes = LauncherUtils.getInternalStorageTotal();
            this.owner.availBytes = LauncherUtils.getInternalAvailableSpace();
            this.owner.totalGb = LauncherUtils.toGigabytes(this.owner.totalBytes);
            this.owner.availGb = LauncherUtils.toGigabytes(this.owner.availBytes);
            // Total 64 and free 16 give 100 / 64 × 48 = 75, so sweepAngle becomes 75 × 3.6 = 270°.
            this.owner.progress = (int) (100 / this.owner.totalGb
                    * (this.owner.totalGb - this.owner.availGb));

            this.owner.centerText = ViewUtils.appendIntAndString(new StringBuilder(),
                    this.owner.progress, "%");

            this.owner.sweepAngle = this.owner.progress * 3.6f;

            // This replaces the text built above; the last write is what onDraw shows.
            this.owner.centerText = Math.round(this.owner.progress) + "%";
        } else {
            this.owner.progress = 50;
        }
        this.owner.invalidate();
    }
}
