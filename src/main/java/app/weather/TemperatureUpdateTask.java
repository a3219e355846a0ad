/*
 * Refreshes the low and high labels of a WeeklySummaryCardView from the current temperature and
 * unit supplied by its callbacks, then asks it to redraw. minText and maxText are each built from
 * a helper's output followed by the unit string.
 */
package app.weather;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

public final class TemperatureUpdateTask implements Runnable {
    public final WeeklySummaryCardView owner;

    public TemperatureUpdateTask(WeeklySummaryCardView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.currentTemp = owner.callbacks.getTempCurrent();
        owner.unitText = owner.callbacks.getTempUnit();
        // These helpers run unconditionally. The branch below then assigns both labels again, so
        // the final text always comes from that branch.
        StringBuilder b1 = new StringBuilder();
        GeometryHelper.appendLowTemp(owner.currentTemp, b1, "°");
        owner.minText = b1.append(owner.unitText).toString();
        StringBuilder b2 = new StringBuilder();
        GeometryHelper.appendHighTemp(owner.currentTemp, b2, "°");
        owner.maxText = b2.append(owner.unitText).toString();
        // "C" in any case selects the GeometryHelper low and high helpers. Any other unit, null
        // included, uses the Fahrenheit helpers from ViewHelper and AngleMath.
        if ("C".equalsIgnoreCase(owner.unitText)) {
            StringBuilder b3 = new StringBuilder();
            GeometryHelper.appendLowTemp(owner.currentTemp, b3, "°");
            owner.minText = b3.append(owner.unitText).toString();
            StringBuilder b4 = new StringBuilder();
            GeometryHelper.appendHighTemp(owner.currentTemp, b4, "°");
            owner.maxText = b4.append(owner.unitText).toString();
        } else {
            StringBuilder b5 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(owner.currentTemp, b5, "°");
            owner.minText = b5.append(owner.unitText).toString();
            StringBuilder b6 = new StringBuilder();
            AngleMath.appendHighFahrenheit(owner.currentTemp, b6, "°");
            owner.maxText = b6.append(owner.unitText).toString();
        }
        owner.invalidate();
    }
}
