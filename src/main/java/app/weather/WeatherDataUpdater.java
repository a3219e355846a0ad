package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

/**
 * Posted task that fills a ForecastView7 from its listener and then redraws it.
 */
public final class WeatherDataUpdater implements Runnable {
    public final ForecastView7 data;

    public WeatherDataUpdater(ForecastView7 forecastView1) {
        data = forecastView1;
    }

    @Override
    public void run() {
        data.mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        data.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
        data.wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
        data.thursdayLabel = LauncherUtils.formatDateOffset("EEE", 4);
        data.fridayLabel = LauncherUtils.formatDateOffset("EEE", 5);
        data.cityName = data.listener.getTempCity();
        data.conditionText = data.listener.getTempCondition();
        data.unit = data.listener.getTempUnit();
        int totalTemperature = data.listener.getTempCurrent();
        int minTemperature = data.listener.getTempMin();
        int maxTemperature = data.listener.getTempMax();
        // Any unit other than "C", ignoring case, takes this branch, and so does null, since
        // "C".equalsIgnoreCase(null) is false.
        if (!"C".equalsIgnoreCase(data.unit)) {
            // Each day's range comes only from the current temperature, lowered and raised through
            // separate LauncherUtils calls for every day. Min and max feed only minTemp and
            // maxTemp.
            data.mondayRange = LauncherUtils.toScaledSize(LauncherUtils.subtractRandomOffset(totalTemperature)) + "-" + LauncherUtils.toScaledSize(LauncherUtils.addRandomOffset(totalTemperature)) + "°" + data.unit;
            data.tuesdayRange = LauncherUtils.toScaledSize(LauncherUtils.subtractRandomOffset(totalTemperature)) + "-" + LauncherUtils.toScaledSize(LauncherUtils.addRandomOffset(totalTemperature)) + "°" + data.unit;
            data.wednesdayRange = LauncherUtils.toScaledSize(LauncherUtils.subtractRandomOffset(totalTemperature)) + "-" + LauncherUtils.toScaledSize(LauncherUtils.addRandomOffset(totalTemperature)) + "°" + data.unit;
            data.thursdayRange = LauncherUtils.toScaledSize(LauncherUtils.subtractRandomOffset(totalTemperature)) + "-" + LauncherUtils.toScaledSize(LauncherUtils.addRandomOffset(totalTemperature)) + "°" + data.unit;
            data.fridayRange = LauncherUtils.toScaledSize(LauncherUtils.subtractRandomOffset(totalTemperature)) + "-" + LauncherUtils.toScaledSize(LauncherUtils.addRandomOffset(totalTemperature)) + "°" + data.unit;
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendFormattedInt(totalTemperature, builder, "°");
            data.currentTemp = builder.append(data.unit).toString();
            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendFormattedInt(minTemperature, builder1, "°");
            data.minTemp = builder1.append(data.unit).toString();
            StringBuilder builder2 = new StringBuilder();
            GeometryHelper.appendFormattedInt(maxTemperature, builder2, "°");
            data.maxTemp = builder2.append(data.unit).toString();
        } else {
            // Here each range passes totalTemperature as both ends with "-" between them and no
            // offsets, so all five days read the same.
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendFormatted(totalTemperature, builder, "-", totalTemperature, "°");
            data.mondayRange = builder.append(data.unit).toString();
            StringBuilder builder1 = new StringBuilder();
            ViewUtils.appendFormatted(totalTemperature, builder1, "-", totalTemperature, "°");
            data.tuesdayRange = builder1.append(data.unit).toString();
            StringBuilder builder2 = new StringBuilder();
            ViewUtils.appendFormatted(totalTemperature, builder2, "-", totalTemperature, "°");
            data.wednesdayRange = builder2.append(data.unit).toString();
            StringBuilder builder3 = new StringBuilder();
            ViewUtils.appendFormatted(totalTemperature, builder3, "-", totalTemperature, "°");
            data.thursdayRange = builder3.append(data.unit).toString();
            StringBuilder builder4 = new StringBuilder();
            ViewUtils.appendFormatted(totalTemperature, builder4, "-", totalTemperature, "°");
            data.fridayRange = builder4.append(data.unit).toString();
            data.currentTemp = ViewStyler.builderOf(totalTemperature, "°").append(data.unit).toString();
            data.minTemp = ViewStyler.builderOf(minTemperature, "°").append(data.unit).toString();
            data.maxTemp = ViewStyler.builderOf(maxTemperature, "°").append(data.unit).toString();
        }

        // The view is invalidated only after every field is written, so one redraw shows them
        // together.
        data.invalidate();
    }
}
