package app.battery;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class BatteryRefreshTask3 implements Runnable {
    public final ChartView view;
    public BatteryRefreshTask3(ChartView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.label = view.context.getResources().getString(R.string.battery);
        view.percent = (int) LauncherUtils.getBatteryLevelPercent(view.context);
        view.percentText = ViewUtils.buildString(new StringBuilder(), (int) view.percent, "%");

        // The bar ends at a fraction of the width less one stroke. For example, width 500, stroke
        // 10 and 50% end at 245, and the line starts at strokeWidth.
        view.percentWidth = (view.width - view.strokeWidth) * view.percent / 100F;
        view.linePath.reset();
        view.linePath.moveTo(view.strokeWidth,view.midY);
        view.linePath.lineTo(view.percentWidth,view.midY);

        view.invalidate();
    }
}
