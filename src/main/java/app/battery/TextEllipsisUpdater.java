/*
 * Prepares a BatteryTitleView for drawing: it shortens the label to fit, stores the battery level
 * with its percent text, and redraws.
 */
package app.battery;

import android.text.TextUtils;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

public final class TextEllipsisUpdater implements Runnable {

    public final BatteryTitleView target;

    public TextEllipsisUpdater(BatteryTitleView view) {
        target = view;
    }

    @Override
    public void run() {
        // The label is cut with an ellipsis to width minus 20 units; with width 300 and unit 5 it
        // may use 200 px in the view's paint, and a label that already fits stays as it is.
        target.label = (String) TextUtils.ellipsize(target.label, target.paint,
                target.width - target.unit * 20, TextUtils.TruncateAt.END);
        target.level = (int) LauncherUtils.getBatteryLevelPercent(target.context);
        target.percent = ViewUtils.appendIntAndString(new StringBuilder(),
                target.level, "%");
        target.invalidate();
    }
}
