/*
 * Fills a MemoryGaugeView8 with storage figures and starts its gauge animation when run. When
 * LauncherUtils reports mounted storage, it stores the total and available sizes, converts both
 * with toGigabytes and derives the used share as a percent and a label. Otherwise it uses a fixed
 * 50.
 */
package app.widget;

import android.animation.ValueAnimator;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class GaugeAnimationStarter4 implements Runnable
{
    public final MemoryGaugeView8 view;

    public GaugeAnimationStarter4(MemoryGaugeView8 view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        if (LauncherUtils.isExternalStorageMounted()) {
            view.animStart = LauncherUtils.getInternalStorageTotal();
            view.animEnd = LauncherUtils.getInternalAvailableSpace();
            view.cachedX = LauncherUtils.toGigabytes(view.animStart);
            view.cachedY = LauncherUtils.toGigabytes(view.animEnd);
            // The used share is a whole percent and the int cast truncates it: with cachedX 64 and
            // cachedY 16 it is 100 / 64 * 48 = 75.
            view.sliceCount = (int) (100.0F / view.cachedX * (view.cachedX - view.cachedY));
            StringBuilder input = new StringBuilder();
            view.percentLabel = ViewUtils.appendIntAndString(input, view.sliceCount, "%");
        } else {
            // With no mounted storage the gauge shows 50, and percentLabel keeps whatever value it
            // had before.
            view.sliceCount = 50;
        }
        // The animator runs from 0 up to sliceCount over 1000 ms, and ProgressUpdateListener
        // receives each frame.
        view.valueAnimator = ValueAnimator.ofFloat(0.0F, view.sliceCount);
        view.valueAnimator.setDuration(1000L);
        view.valueAnimator.addUpdateListener(new ProgressUpdateListener(view));
        view.valueAnimator.start();
    }
}
