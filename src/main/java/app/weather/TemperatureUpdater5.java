/*
 * Runnable that refreshes a GaugeView2 from its listener. It reads the unit and the current
 * temperature, clamps the value to a range for that unit, derives the gauge's sweepAngle and text
 * from the clamped value, then invalidates the view.
 */
package app.weather;

import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class TemperatureUpdater5 implements Runnable {
    public final GaugeView2 holder;

    public TemperatureUpdater5(GaugeView2 model) {
        holder = model;
    }

    @Override
    public final void run() {
        GaugeView2 model = holder;
        model.unit = model.listener.getTempUnit();
        model.currentTemp = model.listener.getTempCurrent();
        if (model.unit.equalsIgnoreCase("F")) {
            int value = LauncherUtils.toFahrenheit(model.currentTemp);
            // Fahrenheit clamps to -160..160 with factor 0.5625, and the other branch clamps to
            // -60..60 with factor 1.5, so each limit times its factor is 90. A converted 200
            // becomes 160.
            int clamped = value < -160 ? -160 : (value > 160 ? 160 : value);
            model.sweepAngle = (float) AngleMath.stepToRadians(clamped, clamped, clamped, 0.5625D);
            StringBuilder sb = WaveMath.newBuilderWith(clamped, "\u00b0");
            sb.append(model.unit);
            model.tempText = sb.toString();
        } else {
            int clamped = model.currentTemp > 60 ? 60 : (model.currentTemp <= -60 ? -60 : model.currentTemp);
            model.sweepAngle = (float) AngleMath.stepToRadians(clamped, clamped, clamped, 1.5D);
            StringBuilder sb = WaveMath.newBuilderWith(clamped, "\u00b0");
            sb.append(model.unit);
            model.tempText = sb.toString();
        }
        model.invalidate();
    }
}
