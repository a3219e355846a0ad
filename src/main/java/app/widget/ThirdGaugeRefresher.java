/*
 * Computes a MemoryGaugeView2's used storage share when external storage is mounted, then redraws.
 * Otherwise it sets percent to 55 and leaves percentText as it was.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class ThirdGaugeRefresher implements Runnable {

    public final MemoryGaugeView2 owner;

    public ThirdGaugeRefresher(MemoryGaugeView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (LauncherUtils.isExternalStorageMounted()) {
            owner.lastUpdate = LauncherUtils.getInternalStorageTotal();
            owner.startTime = LauncherUtils.getInternalAvailableSpace();

            owner.valueAngle = LauncherUtils.toGigabytes(this.owner.lastUpdate);
            owner.targetAngle = LauncherUtils.toGigabytes(owner.startTime);
            owner.animationProgress = owner.valueAngle - owner.targetAngle;
            // percent is scaled by 1.1 while the text is not. Total 64 and free 16 give used 48,
            // percent 82.5 and text "75%".
            owner.percent = 100.0f / owner.valueAngle * owner.animationProgress * 1.1f;
            StringBuilder sb = new StringBuilder();
            owner.percentText = ViewUtils.appendIntAndString(sb,
                    (int) (100.0f / owner.valueAngle * owner.animationProgress), "%");
        } else {
            owner.percent = 55f;
        }
        owner.invalidate();
    }
}
