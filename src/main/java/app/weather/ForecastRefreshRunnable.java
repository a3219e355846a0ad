/*
 * Refreshes the text a WeatherView6 draws: it reads city, condition, current temperature and unit
 * from the view's listener and builds the temperature string and two range strings. A
 * case-insensitive "C" selects the Celsius helpers. Any other unit, null included since
 * equalsIgnoreCase returns false for it, selects the Fahrenheit helpers. The runnable writes
 * straight into the view's public fields and ends with invalidate so the next onDraw uses them.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class ForecastRefreshRunnable implements Runnable {
    public final WeatherView6 owner;

    public ForecastRefreshRunnable(WeatherView6 view){
        owner=view;
    }

    @Override
    public void run() {
        WeatherView6 view = owner;

        // Two abbreviated day names from the "EEE" pattern, with offsets 1 and 2 passed to
        // formatDateOffset.
        view.dayLabelFirst = LauncherUtils.formatDateOffset("EEE", 1);
        view.dayLabelSecond = LauncherUtils.formatDateOffset("EEE", 2);
        view.city = view.listener.getTempCity();
        view.condition = view.listener.getTempCondition();
        // currentTemp holds the current temperature and feeds both range strings.
        view.currentTemp = view.listener.getTempCurrent();
        view.unitSuffix = view.listener.getTempUnit();
        if("C".equalsIgnoreCase(view.unitSuffix)){
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(view.listener, builder, "°");
            // Each string ends with the unit text as received, so a unit of "c" still takes this
            // branch and gives a lowercase suffix.
            view.temperature = builder.append(view.unitSuffix).toString();
            StringBuilder todayBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(view.currentTemp, todayBuilder, "-");
            GeometryHelper.appendHighTemp(view.currentTemp, todayBuilder, "°");
            view.rangeToday = todayBuilder.append(view.unitSuffix).toString();
            StringBuilder nextDayBuilder = new StringBuilder();
            GeometryHelper.appendLowTemp(view.currentTemp, nextDayBuilder, "-");
            GeometryHelper.appendHighTemp(view.currentTemp, nextDayBuilder, "°");
            view.rangeNextDay = nextDayBuilder.append(view.unitSuffix).toString();
        }else{
            StringBuilder todayBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(view.currentTemp, todayBuilder, "-");
            AngleMath.appendHighFahrenheit(view.currentTemp, todayBuilder, "°");
            view.rangeToday = todayBuilder.append(view.unitSuffix).toString();
            StringBuilder nextDayBuilder = new StringBuilder();
            ViewHelper.appendLowFahrenheit(view.currentTemp, nextDayBuilder, "-");
            AngleMath.appendHighFahrenheit(view.currentTemp, nextDayBuilder, "°");
            view.rangeNextDay = nextDayBuilder.append(view.unitSuffix).toString();
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(view.listener, builder, "°");
            view.temperature = builder.append(view.unitSuffix).toString();
        }
        // Called after every field is assigned, so the redraw it requests shows all the new
        // strings together.
        owner.invalidate();

    }
}
