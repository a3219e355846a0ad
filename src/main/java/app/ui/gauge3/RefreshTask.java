package app.ui.gauge3;

import app.util.LauncherUtils;

/**
 * Copies the current weather readings into the fields of a ForecastView2, then asks it to redraw.
 */
public final class RefreshTask
  implements Runnable
{
    public final ForecastView2 target;

    public RefreshTask(ForecastView2 forecast)
    {
        target = forecast;
    }

    @Override
    public final void run()
    {
        ForecastView2 forecast = target;
        String str = forecast.weather.getTemperatureUnit();
        int temperature = forecast.weather.getTemperature();
        forecast.summary = forecast.weather.getSummary();
        forecast.description = forecast.weather.getDescription();
        int minTemperature = forecast.weather.getMinTemperature();
        int maxTemperature = forecast.weather.getMaxTemperature();

        // Index n always refers to the same day offset, 1 to 6, across day names, forecasts, highs
        // and lows.
        forecast.dayName1 = LauncherUtils.getShortDayNameOffset(1);
        forecast.dayName2 = LauncherUtils.getShortDayNameOffset(2);
        forecast.dayName3 = LauncherUtils.getShortDayNameOffset(3);
        forecast.dayName4 = LauncherUtils.getShortDayNameOffset(4);
        forecast.dayName5 = LauncherUtils.getShortDayNameOffset(5);
        forecast.dayName6 = LauncherUtils.getShortDayNameOffset(6);

        forecast.dayForecast1 = ForecastView2.getDayForecast(1);
        forecast.dayForecast2 = ForecastView2.getDayForecast(2);
        forecast.dayForecast3 = ForecastView2.getDayForecast(3);
        forecast.dayForecast4 = ForecastView2.getDayForecast(4);
        forecast.dayForecast5 = ForecastView2.getDayForecast(5);
        forecast.dayForecast6 = ForecastView2.getDayForecast(6);

        // Raw highs and lows are stored unconverted in both branches below, so they can differ
        // from the displayed values.
        forecast.rawHigh1 = forecast.weather.getHigh1();
        forecast.rawHigh2 = forecast.weather.getHigh2();
        forecast.rawHigh3 = forecast.weather.getHigh3();
        forecast.rawHigh4 = forecast.weather.getHigh4();
        forecast.rawHigh5 = forecast.weather.getHigh5();
        forecast.rawHigh6 = forecast.weather.getHigh6();
        forecast.rawLow1 = forecast.weather.getLow1();
        forecast.rawLow2 = forecast.weather.getLow2();
        forecast.rawLow3 = forecast.weather.getLow3();
        forecast.rawLow4 = forecast.weather.getLow4();
        forecast.rawLow5 = forecast.weather.getLow5();
        forecast.rawLow6 = forecast.weather.getLow6();
        // The unit match ignores case. A null unit falls into the else branch, because
        // equalsIgnoreCase(null) returns false.
        if ("C".equalsIgnoreCase(str))
        {
            // Values are used unchanged here: temperature 21 gives "21°C", and low 12 with high 25
            // gives "12-25°C".
            forecast.temperatureText = (temperature + "" + "\u00B0" + str);
            forecast.low1 = forecast.weather.getLow1();
            forecast.high1 = forecast.weather.getHigh1();
            forecast.low2 = forecast.weather.getLow2();
            forecast.high2 = forecast.weather.getHigh2();
            forecast.low3 = forecast.weather.getLow3();
            forecast.high3 = forecast.weather.getHigh3();
            forecast.low4 = forecast.weather.getLow4();
            forecast.high4 = forecast.weather.getHigh4();
            forecast.low5 = forecast.weather.getLow5();
            forecast.high5 = forecast.weather.getHigh5();
            forecast.low6 = forecast.weather.getLow6();
            forecast.high6 = forecast.weather.getHigh6();
            forecast.rangeText1 = (forecast.low1 + "-" + forecast.high1 + "\u00B0" + str);
            forecast.rangeText2 = (forecast.low2 + "-" + forecast.high2 + "\u00B0" + str);
            forecast.rangeText3 = (forecast.low3 + "-" + forecast.high3 + "\u00B0" + str);
            forecast.rangeText4 = (forecast.low4 + "-" + forecast.high4 + "\u00B0" + str);
            forecast.rangeText5 = (forecast.low5 + "-" + forecast.high5 + "\u00B0" + str);
            forecast.rangeText6 = (forecast.low6 + "-" + forecast.high6 + "\u00B0" + str);
            // The minimum text carries no unit while the maximum does, giving for example "12" and
            // "25°C".
            forecast.minTemperatureText = String.valueOf(minTemperature);
            forecast.maxTemperatureText = (maxTemperature + "\u00B0" + str);
        }
        else
        {
            // Every shown number passes through toScaledSize here, while the unit suffix is still
            // taken from str.
            forecast.temperatureText = (LauncherUtils.toScaledSize(temperature) + "" + "\u00B0" + str);
            forecast.minTemperatureText = String.valueOf(LauncherUtils.toScaledSize(minTemperature));
            forecast.maxTemperatureText = (LauncherUtils.toScaledSize(maxTemperature) + "\u00B0" + str);
            forecast.high1 = LauncherUtils.toScaledSize(forecast.weather.getHigh1());
            forecast.high2 = LauncherUtils.toScaledSize(forecast.weather.getHigh2());
            forecast.high3 = LauncherUtils.toScaledSize(forecast.weather.getHigh3());
            forecast.high4 = LauncherUtils.toScaledSize(forecast.weather.getHigh4());
            forecast.high5 = LauncherUtils.toScaledSize(forecast.weather.getHigh5());
            forecast.high6 = LauncherUtils.toScaledSize(forecast.weather.getHigh6());
            forecast.low1 = LauncherUtils.toScaledSize(forecast.weather.getLow1());
            forecast.low2 = LauncherUtils.toScaledSize(forecast.weather.getLow2());
            forecast.low3 = LauncherUtils.toScaledSize(forecast.weather.getLow3());
            forecast.low4 = LauncherUtils.toScaledSize(forecast.weather.getLow4());
            forecast.low5 = LauncherUtils.toScaledSize(forecast.weather.getLow5());
            forecast.low6 = LauncherUtils.toScaledSize(forecast.weather.getLow6());
            forecast.rangeText1 = (forecast.low1 + "-" + forecast.high1 + "\u00B0" + str);
            forecast.rangeText2 = (forecast.low2 + "-" + forecast.high2 + "\u00B0" + str);
            forecast.rangeText3 = (forecast.low3 + "-" + forecast.high3 + "\u00B0" + str);
            forecast.rangeText4 = (forecast.low4 + "-" + forecast.high4 + "\u00B0" + str);
            forecast.rangeText5 = (forecast.low5 + "-" + forecast.high5 + "\u00B0" + str);
            forecast.rangeText6 = (forecast.low6 + "-" + forecast.high6 + "\u00B0" + str);
        }

        // This runs last so the redraw sees every field already set. invalidate() must be called
        // on the UI thread.
        this.target.invalidate();
    }
}
