package app.widget;

import app.util.LauncherUtils;

public final class StatsRefreshTask implements Runnable {

    public final StorageMeter owner;

    public StatsRefreshTask(StorageMeter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // When the check fails, every field keeps its previous value. invalidate runs either way,
        // so the view still redraws.
        if (LauncherUtils.isExternalStorageMounted()) {
            owner.totalTime = LauncherUtils.getInternalStorageTotal();
            owner.usedTime = LauncherUtils.getInternalAvailableSpace();
            long usedBytes = owner.totalTime - owner.usedTime;
            owner.totalValue = LauncherUtils.formatByteSize(owner.totalTime);
            owner.freeValue = LauncherUtils.formatByteSize(owner.usedTime);
            owner.usedValue = LauncherUtils.formatByteSize(usedBytes);
        }
        owner.invalidate();
    }

}
