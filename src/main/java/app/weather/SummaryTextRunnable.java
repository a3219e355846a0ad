package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

/**
 * Copies the host's weather data into a CurrentWeatherView and builds its display strings.
 */
public final class SummaryTextRunnable implements Runnable {
    public final CurrentWeatherView view;

    public SummaryTextRunnable(CurrentWeatherView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CurrentWeatherView view = this.view;
        view.city = view.host.getCity();
        view.condition = view.host.getCondition();
        view.unit = view.host.getUnit();
        view.dayIndex = view.host.getTemperature();
        view.spacing = view.host.getMinTemperature();
        view.padding = view.host.getMaxTemperature();
        // The four day labels take offsets 1 to 4 in order with the "EEE" short weekday pattern.
        view.mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        view.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
        view.wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
        view.thursdayLabel = LauncherUtils.formatDateOffset("EEE", 4);
        // The comparison ignores case. Any other unit, including null, takes the second branch,
        // which uses different number formatting helpers.
        if ("C".equalsIgnoreCase(view.unit)) {
            view.temperature = view.dayIndex + "°" + view.unit;
            view.mondayTemp = view.spacing + "-" + view.padding + "°" + view.unit;
            // Each label gets its own StringBuilder, so no text carries over between labels.
            StringBuilder builder = new StringBuilder();
            AngleMath.appendWithSeparator(view.dayIndex, builder, "-");
            GeometryHelper.appendFormattedFloat(view.dayIndex, builder, "°");
            view.tuesdayTemp = builder.append(view.unit).toString();
            StringBuilder builder1 = new StringBuilder();
            AngleMath.appendWithSeparator(view.dayIndex, builder1, "-");
            GeometryHelper.appendFormattedFloat(view.dayIndex, builder1, "°");
            view.wednesdayTemp = builder1.append(view.unit).toString();
            StringBuilder builder2 = new StringBuilder();
            AngleMath.appendWithSeparator(view.dayIndex, builder2, "-");
            GeometryHelper.appendFormattedFloat(view.dayIndex, builder2, "°");
            view.thursdayTemp = builder2.append(view.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            GeometryHelper.appendValue(view.dayIndex, builder, "°");
            view.temperature = builder.append(view.unit).toString();
            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendValue(view.spacing, builder1, "-");
            GeometryHelper.appendValue(view.padding, builder1, "°");
            view.mondayTemp = builder1.append(view.unit).toString();
            StringBuilder builder2 = new StringBuilder();
            ViewHelper.appendNumber(view.dayIndex, builder2, "-");
            AngleMath.appendWithSuffix(view.dayIndex, builder2, "°");
            view.tuesdayTemp = builder2.append(view.unit).toString();
            StringBuilder builder3 = new StringBuilder();
            ViewHelper.appendNumber(view.dayIndex, builder3, "-");
            AngleMath.appendWithSuffix(view.dayIndex, builder3, "°");
            view.wednesdayTemp = builder3.append(view.unit).toString();
            StringBuilder builder4 = new StringBuilder();
            ViewHelper.appendNumber(view.dayIndex, builder4, "-");
            AngleMath.appendWithSuffix(view.dayIndex, builder4, "°");
            view.thursdayTemp = builder4.append(view.unit).toString();
        }

        // Invalidated once, after every field is set, so the next draw sees one consistent set of
        // strings.
        this.view.invalidate();
    }
}
