/*
 * Reads total and free internal storage on every run, with no mount check, and formats each amount
 * after its label and " : ".
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;

/**
 * Refreshes the free, used and total storage lines of the owning
 * StorageLegendView and triggers a redraw.
 */
public final class StatsRefresher implements Runnable {

    public final StorageLegendView owner;

    public StatsRefresher(StorageLegendView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        long internalStorageTotal = LauncherUtils.getInternalStorageTotal();
        long availableSpace = LauncherUtils.getInternalAvailableSpace();

        owner.freeText = GeometryHelper.appendWithByteSize(
                new StringBuilder(),
                owner.freeLabel,
                " : ",
                availableSpace);

        // Used is total minus free; for example, 64 GB total with 16 GB free gives 48 GB.
        // appendWithByteSize receives the raw byte count.
        owner.usedText = GeometryHelper.appendWithByteSize(new StringBuilder(),
                owner.usedLabel, " : ", internalStorageTotal - availableSpace);

        owner.totalText = GeometryHelper.appendWithByteSize(new StringBuilder(),
                owner.totalLabel, " : ", internalStorageTotal);

        owner.invalidate();
    }
}
