/*
 * Refreshes a WeatherView3 from its provider. It reads the city, condition, unit and three
 * temperatures, and names the next four days. It builds the current text and four forecast
 * strings, sets tickDelta in proportion to the current temperature against compassEdge, and then
 * invalidates. A "C" unit uses the raw values and a 0 to 60 scale. Any other unit goes through
 * Fahrenheit helpers and a 0 to 120 scale.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

public final class ForecastUpdateTask3 implements Runnable {
    public final WeatherView3 host;

    public ForecastUpdateTask3(WeatherView3 weatherView3) {
        this.host = weatherView3;
    }

    @Override
    public final void run() {
        this.host.city = this.host.provider.getTempCity();
        this.host.condition = this.host.provider.getTempCondition();
        this.host.unit = this.host.provider.getTempUnit();
        this.host.tempCurrent = this.host.provider.getTempCurrent();
        this.host.minTemp = this.host.provider.getTempMin();
        this.host.maxTemp = this.host.provider.getTempMax();
        // Day offsets 1 to 4 give one label per forecast slot, and "EEE" is the short weekday
        // pattern.
        this.host.dayOne = LauncherUtils.formatDateOffset("EEE", 1);
        this.host.dayTwo = LauncherUtils.formatDateOffset("EEE", 2);
        this.host.dayThree = LauncherUtils.formatDateOffset("EEE", 3);
        this.host.dayFour = LauncherUtils.formatDateOffset("EEE", 4);
        // A null unit fails equalsIgnoreCase and falls to the Fahrenheit branch.
        if ("C".equalsIgnoreCase(this.host.unit)) {
            // A tempCurrent of 21 gives "21°C".
            this.host.currentTempText = new StringBuilder().append(this.host.tempCurrent).append("°").append(this.host.unit).toString();
            // With minTemp 15 and maxTemp 24, forecastOne is "15-24°C".
            this.host.forecastOne = new StringBuilder().append(this.host.minTemp).append("-").append(this.host.maxTemp).append("°").append(this.host.unit).toString();
            StringBuilder twoBuilder = new StringBuilder();
            // forecastTwo to forecastFour are all built from tempCurrent, not from min or max.
            GeometryHelper.appendLowTemp(this.host.tempCurrent, twoBuilder, "-");
            GeometryHelper.appendHighTemp(this.host.tempCurrent, twoBuilder, "°");
            this.host.forecastTwo = twoBuilder.append(this.host.unit).toString();
            StringBuilder threeBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(this.host.tempCurrent, threeBuilder, "-");
            GeometryHelper.appendHighTemp(this.host.tempCurrent, threeBuilder, "°");
            this.host.forecastThree = threeBuilder.append(this.host.unit).toString();
            StringBuilder fourBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(this.host.tempCurrent, fourBuilder, "-");
            GeometryHelper.appendHighTemp(this.host.tempCurrent, fourBuilder, "°");
            this.host.forecastFour = fourBuilder.append(this.host.unit).toString();
            // Clamping happens after the text is built, so the text keeps the unclamped value.
            // tickDelta scales linearly and reaches compassEdge at 60: a compassEdge of 120 and a
            // tempCurrent of 30 give 60. Below 0, tickDelta keeps its previous value.
            if (this.host.tempCurrent > 60) {
                this.host.tempCurrent = 60;
                // At the clamp, tempCurrent equals 60, so tickDelta equals compassEdge.
                this.host.tickDelta = (this.host.compassEdge * this.host.tempCurrent) / 60;
            } else if (this.host.tempCurrent >= 0) {
                // With compassEdge 90 and tempCurrent 40, tickDelta is 90 times 40 over 60, which
                // is 60.
                this.host.tickDelta = (this.host.compassEdge * this.host.tempCurrent) / 60;
            }
        } else {
            StringBuilder currentBuilder = new StringBuilder();
            // The current temperature is passed with the degree sign to
            // GeometryHelper.appendFahrenheit before the unit is added.
            GeometryHelper.appendFahrenheit(this.host.tempCurrent, currentBuilder, "°");
            this.host.currentTempText = currentBuilder.append(this.host.unit).toString();
            StringBuilder oneBuilder = new StringBuilder();
            // The minimum is written with a dash and the maximum with a degree sign, giving the
            // shape min-max°unit.
            GeometryHelper.appendFahrenheit(this.host.minTemp, oneBuilder, "-");
            GeometryHelper.appendFahrenheit(this.host.maxTemp, oneBuilder, "°");
            this.host.forecastOne = oneBuilder.append(this.host.unit).toString();
            StringBuilder twoBuilder = new StringBuilder();
            // Like forecastTwo to forecastFour in the Celsius branch, these use only tempCurrent,
            // here through ViewHelper.appendLowFahrenheit and AngleMath.appendHighFahrenheit.
            ViewHelper.appendLowFahrenheit(this.host.tempCurrent, twoBuilder, "-");
            AngleMath.appendHighFahrenheit(this.host.tempCurrent, twoBuilder, "°");
            this.host.forecastTwo = twoBuilder.append(this.host.unit).toString();
            StringBuilder threeBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.host.tempCurrent, threeBuilder, "-");
            AngleMath.appendHighFahrenheit(this.host.tempCurrent, threeBuilder, "°");
            this.host.forecastThree = threeBuilder.append(this.host.unit).toString();
            StringBuilder fourBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.host.tempCurrent, fourBuilder, "-");
            AngleMath.appendHighFahrenheit(this.host.tempCurrent, fourBuilder, "°");
            this.host.forecastFour = fourBuilder.append(this.host.unit).toString();
            // Applies the same clamp to the toFahrenheit value, with a ceiling of 120. tempCurrent
            // itself is set to 120, and a negative scaled value leaves tickDelta unchanged.
            if (LauncherUtils.toFahrenheit(this.host.tempCurrent) > 120) {
                this.host.tempCurrent = 120;
                this.host.tickDelta = LauncherUtils.toFahrenheit(120) * this.host.compassEdge / 120;
            } else if (LauncherUtils.toFahrenheit(this.host.tempCurrent) >= 0) {
                // With compassEdge 120 and a converted value of 60, tickDelta is 60, halfway along
                // the scale.
                this.host.tickDelta = LauncherUtils.toFahrenheit(this.host.tempCurrent) * this.host.compassEdge / 120;
            }
        }
        // Requests the redraw after the text and tickDelta are both set.
        this.host.invalidate();
    }
}
