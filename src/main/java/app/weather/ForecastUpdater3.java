package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class ForecastUpdater3 implements Runnable {
    public final CurrentWeatherView2 view;

    public ForecastUpdater3(CurrentWeatherView2 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.city = view.listener.getTempCity();
        // " Outside" is appended, so a condition such as "Cloudy" shows as "Cloudy Outside".
        view.condition = view.listener.getTempCondition() + " Outside";
        view.wind = view.listener.getTempUnit();
        view.marginX = view.listener.getTempMin();
        view.marginY = view.listener.getTempMax();
        // The two branches differ only in the helper that builds temperature. highTemp and lowTemp
        // come out the same in both branches.
        if ("C".equalsIgnoreCase(view.wind)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendFromSource(view.listener, builder, "\u00b0");
            builder.append(view.wind);
            view.temperature = builder.toString();
            view.highTemp = view.marginX + "\u00b0" + view.wind;
            view.lowTemp = view.marginY + "\u00b0" + view.wind;
        } else {
            view.highTemp = view.marginX + "\u00b0" + view.wind;
            view.lowTemp = view.marginY + "\u00b0" + view.wind;
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendConfigValue(view.listener, builder, "\u00b0");
            builder.append(view.wind);
            view.temperature = builder.toString();
        }
        view.invalidate();
    }
}
