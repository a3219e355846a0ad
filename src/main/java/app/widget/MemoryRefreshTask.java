/*
 * Reads external storage totals and writes the results into the owning LevelView. The free and
 * used sizes become its labels, and the gigabyte figures become its two band sweeps. It then asks
 * the view to redraw.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.R;

public final class MemoryRefreshTask implements Runnable {

    public final LevelView owner;

    public MemoryRefreshTask(LevelView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Used space is derived as total minus free rather than read separately.
        long total = LauncherUtils.getExternalStorageTotal();
        long free = LauncherUtils.getExternalAvailableSpace();
        long used = total - free;

        StringBuilder stringbuilder = new StringBuilder();
        ViewUtils.appendResourceString(owner.context, R.string.free, stringbuilder, ": ");
        owner.freeText = ViewUtils2.formatSize(free, stringbuilder);
        StringBuilder stringbuilder1 = new StringBuilder();
        ViewUtils.appendResourceString(owner.context, R.string.used, stringbuilder1, ": ");
        owner.usedText = ViewUtils2.formatSize(used, stringbuilder1);

        // Both sizes are divided by 1024 cubed, so totalGb / 100 is one percent of the total.
        float totalGb = (float) ((double) total / Math.pow(1024D, 3D));
        float freeGb = (float) ((double) free / Math.pow(1024D, 3D));
        float usedGb = totalGb - freeGb;
        // the dial spans 87 degrees, so 0.87 degrees per percent
        double arcScale = 0.87;

        owner.freeSweep = (float) (paint.AngleMath.stepToRadians(usedGb, usedGb, usedGb, arcScale) / (double) (totalGb / 100F));
        // usedSweep is freeGb as a percentage of totalGb, times 0.87: 64 GB total with 16 GB free
        // gives 25 percent, or 21.75 degrees. A zero total makes the divisor zero and the float
        // result non-finite instead of throwing.
        owner.usedSweep = (float) (arcScale * freeGb / (double) (totalGb / 100F));
        owner.invalidate();
    }

}
