/*
 * Copies the city, unit, current, min and max temperatures from a ForecastView10's callback into
 * its fields. It sets three weekday labels through LauncherUtils.formatDateOffset with pattern
 * "EEE" and offsets 1 to 3. It builds the high, low and three per-day temperature strings and
 * invalidates the view once at the end. In the Celsius branch the values are appended as they
 * come; otherwise they go through the Fahrenheit helpers of GeometryHelper, ViewHelper and
 * AngleMath before the unit is added.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

public final class WeatherTextRefresher2
        implements Runnable {
    public final ForecastView10 widget;

    public WeatherTextRefresher2(ForecastView10 weatherWidget2) {
        this.widget = weatherWidget2;
    }

    @Override
    public final void run() {
        this.widget.cityName = this.widget.callback.getTempCity();
        // The unit is read before the branch below, which depends on it.
        this.widget.tempUnit = this.widget.callback.getTempUnit();
        this.widget.currentTemp = this.widget.callback.getTempCurrent();
        this.widget.minTemp = this.widget.callback.getTempMin();
        this.widget.maxTemp = this.widget.callback.getTempMax();
        this.widget.dayOne = LauncherUtils.formatDateOffset("EEE", 1);
        this.widget.dayTwo = LauncherUtils.formatDateOffset("EEE", 2);
        this.widget.dayThree = LauncherUtils.formatDateOffset("EEE", 3);
        // equalsIgnoreCase also matches "c"; a null or other unit goes to the Fahrenheit branch.
        if ("C".equalsIgnoreCase(this.widget.tempUnit)) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.widget.minTemp);
            // (char) 176 is the degree sign, the same character as the "°" literal the helpers
            // receive.
            sb.append((char) 176);
            sb.append(this.widget.tempUnit);
            this.widget.highTemp = sb.toString();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.widget.maxTemp);
            sb2.append((char) 176);
            sb2.append(this.widget.tempUnit);
            this.widget.lowTemp = sb2.toString();
            StringBuilder sb3 = new StringBuilder();
            // Each per-day string comes from currentTemp through one helper call given "-", then
            // one given "°", followed by the unit.
            GeometryHelper.appendLowTemp(this.widget.currentTemp, sb3, "-");
            GeometryHelper.appendHighTemp(this.widget.currentTemp, sb3, "°");
            sb3.append(this.widget.tempUnit);
            this.widget.tempOne = sb3.toString();
            StringBuilder sb4 = new StringBuilder();
            GeometryHelper.appendLowTemp(this.widget.currentTemp, sb4, "-");
            GeometryHelper.appendHighTemp(this.widget.currentTemp, sb4, "°");
            sb4.append(this.widget.tempUnit);
            this.widget.tempTwo = sb4.toString();
            StringBuilder sb5 = new StringBuilder();
            GeometryHelper.appendLowTemp(this.widget.currentTemp, sb5, "-");
            GeometryHelper.appendHighTemp(this.widget.currentTemp, sb5, "°");
            sb5.append(this.widget.tempUnit);
            this.widget.tempThree = sb5.toString();
        } else {
            StringBuilder sb6 = new StringBuilder();
            // The Fahrenheit helper is given "°", and the unit is appended after it, in the same
            // order as the Celsius branch.
            GeometryHelper.appendFahrenheit(this.widget.minTemp, sb6, "°");
            sb6.append(this.widget.tempUnit);
            this.widget.highTemp = sb6.toString();
            StringBuilder sb7 = new StringBuilder();
            GeometryHelper.appendFahrenheit(this.widget.maxTemp, sb7, "°");
            sb7.append(this.widget.tempUnit);
            this.widget.lowTemp = sb7.toString();
            StringBuilder sb8 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.widget.currentTemp, sb8, "-");
            AngleMath.appendHighFahrenheit(this.widget.currentTemp, sb8, "°");
            sb8.append(this.widget.tempUnit);
            this.widget.tempOne = sb8.toString();
            StringBuilder sb9 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.widget.currentTemp, sb9, "-");
            AngleMath.appendHighFahrenheit(this.widget.currentTemp, sb9, "°");
            sb9.append(this.widget.tempUnit);
            this.widget.tempTwo = sb9.toString();
            StringBuilder sb10 = new StringBuilder();
            ViewHelper.appendLowFahrenheit(this.widget.currentTemp, sb10, "-");
            AngleMath.appendHighFahrenheit(this.widget.currentTemp, sb10, "°");
            sb10.append(this.widget.tempUnit);
            this.widget.tempThree = sb10.toString();
        }
        // The invalidate call comes last, so the redraw sees every field written above.
        this.widget.invalidate();
    }
}
