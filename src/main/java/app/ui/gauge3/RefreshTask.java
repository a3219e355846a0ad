/*
 * Copies the current reading and six days of forecast from the target's weather source into its
 * public fields, builds display strings and then requests a redraw. Raw highs and lows are stored
 * unchanged. Displayed numbers are used as given when the unit is C, and in every other case they
 * pass through toFahrenheit.
 */
package app.ui.gauge3;

import app.util.LauncherUtils;

/**
 * Copies the current weather readings into the fields of a WeatherView, then asks it to redraw.
 */
public final class RefreshTask
  implements Runnable
{
    /**
     * This is the view whose fields run() overwrites; it is set once at construction.
     */
    public final WeatherView target;

    public RefreshTask(WeatherView forecast)
    {
        target = forecast;
    }

    @Override
    public final void run()
    {
        // The current temperature and the overall min and max stay in locals because they only
        // feed the formatted strings.
        WeatherView forecast = target;
        String tempUnit = forecast.weather.getTempUnit();
        int temperature = forecast.weather.getTempCurrent();
        forecast.summary = forecast.weather.getTempCity();
        forecast.description = forecast.weather.getTempCondition();
        int minTemperature = forecast.weather.getTempMin();
        int maxTemperature = forecast.weather.getTempMax();

        // Slot N takes offset N for both the day name and the forecast, so each name stays paired
        // with its forecast.
        forecast.dayName1 = LauncherUtils.getShortDayNameOffset(1);
        forecast.dayName2 = LauncherUtils.getShortDayNameOffset(2);
        forecast.dayName3 = LauncherUtils.getShortDayNameOffset(3);
        forecast.dayName4 = LauncherUtils.getShortDayNameOffset(4);
        forecast.dayName5 = LauncherUtils.getShortDayNameOffset(5);
        forecast.dayName6 = LauncherUtils.getShortDayNameOffset(6);

        forecast.dayForecast1 = WeatherView.getDayForecast(1);
        forecast.dayForecast2 = WeatherView.getDayForecast(2);
        forecast.dayForecast3 = WeatherView.getDayForecast(3);
        forecast.dayForecast4 = WeatherView.getDayForecast(4);
        forecast.dayForecast5 = WeatherView.getDayForecast(5);
        forecast.dayForecast6 = WeatherView.getDayForecast(6);

        // The raw fields get the unconverted values before the branch, so they match the source
        // whichever unit is shown.
        forecast.rawHigh1 = forecast.weather.getDay1Max();
        forecast.rawHigh2 = forecast.weather.getDay2Max();
        forecast.rawHigh3 = forecast.weather.getDay3Max();
        forecast.rawHigh4 = forecast.weather.getDay4Max();
        forecast.rawHigh5 = forecast.weather.getDay5Max();
        forecast.rawHigh6 = forecast.weather.getDay6Max();
        forecast.rawLow1 = forecast.weather.getDay1Min();
        forecast.rawLow2 = forecast.weather.getDay2Min();
        forecast.rawLow3 = forecast.weather.getDay3Min();
        forecast.rawLow4 = forecast.weather.getDay4Min();
        forecast.rawLow5 = forecast.weather.getDay5Min();
        forecast.rawLow6 = forecast.weather.getDay6Min();
        // The match ignores case, so "c" also picks this branch. Every other unit, null included,
        // takes the conversion branch, because equalsIgnoreCase(null) returns false.
        if ("C".equalsIgnoreCase(tempUnit))
        {
            // For temperature 21 and unit "C" this gives "21°C".
            forecast.temperatureText = (temperature + "" + "\u00B0" + tempUnit);
            forecast.low1 = forecast.weather.getDay1Min();
            forecast.high1 = forecast.weather.getDay1Max();
            forecast.low2 = forecast.weather.getDay2Min();
            forecast.high2 = forecast.weather.getDay2Max();
            forecast.low3 = forecast.weather.getDay3Min();
            forecast.high3 = forecast.weather.getDay3Max();
            forecast.low4 = forecast.weather.getDay4Min();
            forecast.high4 = forecast.weather.getDay4Max();
            forecast.low5 = forecast.weather.getDay5Min();
            forecast.high5 = forecast.weather.getDay5Max();
            forecast.low6 = forecast.weather.getDay6Min();
            forecast.high6 = forecast.weather.getDay6Max();
            // Each range puts the low first: low 12 and high 20 give "12-20°C".
            forecast.rangeText1 = (forecast.low1 + "-" + forecast.high1 + "\u00B0" + tempUnit);
            forecast.rangeText2 = (forecast.low2 + "-" + forecast.high2 + "\u00B0" + tempUnit);
            forecast.rangeText3 = (forecast.low3 + "-" + forecast.high3 + "\u00B0" + tempUnit);
            forecast.rangeText4 = (forecast.low4 + "-" + forecast.high4 + "\u00B0" + tempUnit);
            forecast.rangeText5 = (forecast.low5 + "-" + forecast.high5 + "\u00B0" + tempUnit);
            forecast.rangeText6 = (forecast.low6 + "-" + forecast.high6 + "\u00B0" + tempUnit);
            // Only the max text carries the degree sign and unit; the min text is the bare number.
            forecast.minTemperatureText = String.valueOf(minTemperature);
            forecast.maxTemperatureText = (maxTemperature + "\u00B0" + tempUnit);
        }
        else
        {
            // Every shown number passes through toFahrenheit here, while the unit suffix is still
            // taken from tempUnit.
            forecast.temperatureText = (LauncherUtils.toFahrenheit(temperature) + "" + "\u00B0" + tempUnit);
            forecast.minTemperatureText = String.valueOf(LauncherUtils.toFahrenheit(minTemperature));
            forecast.maxTemperatureText = (LauncherUtils.toFahrenheit(maxTemperature) + "\u00B0" + tempUnit);
            // The range strings below read these converted highN and lowN fields, so these
            // assignments must come before the rangeTextN lines.
            forecast.high1 = LauncherUtils.toFahrenheit(forecast.weather.getDay1Max());
            forecast.high2 = LauncherUtils.toFahrenheit(forecast.weather.getDay2Max());
            forecast.high3 = LauncherUtils.toFahrenheit(forecast.weather.getDay3Max());
            forecast.high4 = LauncherUtils.toFahrenheit(forecast.weather.getDay4Max());
            forecast.high5 = LauncherUtils.toFahrenheit(forecast.weather.getDay5Max());
            forecast.high6 = LauncherUtils.toFahrenheit(forecast.weather.getDay6Max());
            forecast.low1 = LauncherUtils.toFahrenheit(forecast.weather.getDay1Min());
            forecast.low2 = LauncherUtils.toFahrenheit(forecast.weather.getDay2Min());
            forecast.low3 = LauncherUtils.toFahrenheit(forecast.weather.getDay3Min());
            forecast.low4 = LauncherUtils.toFahrenheit(forecast.weather.getDay4Min());
            forecast.low5 = LauncherUtils.toFahrenheit(forecast.weather.getDay5Min());
            forecast.low6 = LauncherUtils.toFahrenheit(forecast.weather.getDay6Min());
            forecast.rangeText1 = (forecast.low1 + "-" + forecast.high1 + "\u00B0" + tempUnit);
            forecast.rangeText2 = (forecast.low2 + "-" + forecast.high2 + "\u00B0" + tempUnit);
            forecast.rangeText3 = (forecast.low3 + "-" + forecast.high3 + "\u00B0" + tempUnit);
            forecast.rangeText4 = (forecast.low4 + "-" + forecast.high4 + "\u00B0" + tempUnit);
            forecast.rangeText5 = (forecast.low5 + "-" + forecast.high5 + "\u00B0" + tempUnit);
            forecast.rangeText6 = (forecast.low6 + "-" + forecast.high6 + "\u00B0" + tempUnit);
        }

        // The redraw is requested only after every field has been written, so the next draw sees a
        // complete set.
        this.target.invalidate();
    }
}
