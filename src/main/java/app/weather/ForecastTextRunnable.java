/*
 * Fills the text fields of a ForecastWidget from its listener and then asks the widget to redraw.
 * City, condition, unit and currentTemp are read first, and the three day labels come from
 * LauncherUtils.formatDateOffset with offsets 1 to 3. The unit then picks one of two sets of
 * static helpers, which build the current temperature and the three range rows. Every string ends
 * with the unit exactly as the listener returned it.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class ForecastTextRunnable implements Runnable {
    public final ForecastWidget target;

    public ForecastTextRunnable(ForecastWidget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // 1. Gather base values
        this.target.city = this.target.listener.getTempCity();
        // currentTemp comes from getTempCurrent and is the only numeric input to all three range
        // rows.
        this.target.condition = this.target.listener.getTempCondition();
        this.target.unit = this.target.listener.getTempUnit();
        this.target.currentTemp = this.target.listener.getTempCurrent();

        // 2. Compute relative day names (T+1, T+2, T+3)
        this.target.dayOne = LauncherUtils.formatDateOffset("EEE", 1);
        this.target.dayTwo = LauncherUtils.formatDateOffset("EEE", 2);
        this.target.dayThree = LauncherUtils.formatDateOffset("EEE", 3);  

        // 3. Evaluate unit representation (C vs F) and compile row lines
        if ("C".equalsIgnoreCase(this.target.unit)) {
            // Metric mode
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(this.target.listener, builder, "\u00b0");
            // Each row gets its own StringBuilder, so no text from one string carries into the
            // next.
            this.target.temperature = builder.append(this.target.unit).toString();
            
            StringBuilder builder2 = new StringBuilder();
            // Each row is built in this order: appendLowTemp with "-", then appendHighTemp
            // with the degree sign, then the unit.
            GeometryHelper.appendLowTemp(this.target.currentTemp, builder2, "-");
            GeometryHelper.appendHighTemp(this.target.currentTemp, builder2, "\u00b0");
            this.target.rangeOne = builder2.append(this.target.unit).toString();
            
            StringBuilder builder3 = new StringBuilder();
            GeometryHelper.appendLowTemp(this.target.currentTemp, builder3, "-");
            GeometryHelper.appendHighTemp(this.target.currentTemp, builder3, "\u00b0");
            this.target.rangeTwo = builder3.append(this.target.unit).toString();
            
            StringBuilder builder4 = new StringBuilder();
            GeometryHelper.appendLowTemp(this.target.currentTemp, builder4, "-");
            GeometryHelper.appendHighTemp(this.target.currentTemp, builder4, "\u00b0");
            this.target.rangeThree = builder4.append(this.target.unit).toString();
        } else {
            // Imperial mode
            StringBuilder builder = new StringBuilder();
            // The low part comes from ViewHelper and the high part from AngleMath, each given
            // currentTemp and its separator, and the unit is appended last.
            ViewHelper.appendLowFahrenheit(this.target.currentTemp, builder, "-");
            AngleMath.appendHighFahrenheit(this.target.currentTemp, builder, "\u00b0");
            this.target.rangeOne = builder.append(this.target.unit).toString();
            
            StringBuilder builder2 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.target.currentTemp, builder2, "-");
            AngleMath.appendHighFahrenheit(this.target.currentTemp, builder2, "\u00b0");
            this.target.rangeTwo = builder2.append(this.target.unit).toString();
            
            StringBuilder builder3 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.target.currentTemp, builder3, "-");
            AngleMath.appendHighFahrenheit(this.target.currentTemp, builder3, "\u00b0");
            this.target.rangeThree = builder3.append(this.target.unit).toString();
            
            // Here the current temperature is built after the rows, the reverse of the metric
            // branch. The builders are independent, so this order changes no result.
            StringBuilder builder4 = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.target.listener, builder4, "\u00b0");
            this.target.temperature = builder4.append(this.target.unit).toString();
        }
        

        // 4. Trigger refresh
        this.target.invalidate();
    }
}
