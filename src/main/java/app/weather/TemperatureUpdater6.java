package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Posted by CloudView. It runs on the Handler's thread, where invalidate() is allowed.
 */
public final class TemperatureUpdater6 implements Runnable {
    public final CloudView view;
    public TemperatureUpdater6(CloudView view) {
        this.view = view;
    }
    @Override
    public void run() {
        view.cityName = view.dataSource.getTempCity();
        view.condition = view.dataSource.getTempCondition();

        view.unit = view.dataSource.getTempUnit();

        // unit holds the temperature unit. "C", in any case, uses ViewHelper.appendCurrentTemp,
        // and any other value uses ViewUtils.appendCurrentFahrenheit. Either way the unit is appended
        // last.
        if ("C".equalsIgnoreCase(view.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(view.dataSource, builder, "°");
            view.cityTemp = builder.append(view.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(view.dataSource, builder, "°");
            view.cityTemp = builder.append(view.unit).toString();
        }

        view.invalidate();
    }
}
