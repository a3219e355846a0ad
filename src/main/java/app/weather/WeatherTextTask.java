/*
 * Builds four lines of weather text for the owner from its fixed phrase fields and the city,
 * condition and unit read from its listener, then redraws it. Each line is cut with an ellipsis to
 * 95% of the owner's width, measured with the owner's paint. The paint's size and typeface must
 * therefore be set before this runs.
 */
package app.weather;

import android.text.TextUtils;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class WeatherTextTask implements Runnable {
    public final WeatherTextView2 owner;

    public WeatherTextTask(WeatherTextView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.city = owner.listener.getTempCity();
        owner.condition = owner.listener.getTempCondition();
        owner.tempUnit = owner.listener.getTempUnit();
        owner.header = owner.todaysText + " " + owner.weatherText;
        // substring(7) drops the first seven characters of inTheCityText, which must therefore be
        // at least seven characters long.
        owner.weatherLine = owner.weatherText + " " + owner.inText + " " + owner.city + " " + owner.inTheCityText.substring(7);
        owner.outsideLine = owner.isText + " " + owner.condition + " " + owner.outsideText;
        // A width of 400 gives a 380 px limit.
        owner.header = (String) TextUtils.ellipsize(owner.header, owner.paint, owner.width * 95.0f / 100.0f, TextUtils.TruncateAt.END);
        owner.weatherLine = (String) TextUtils.ellipsize(owner.weatherLine, owner.paint, owner.width * 95.0f / 100.0f, TextUtils.TruncateAt.END);
        owner.outsideLine = (String) TextUtils.ellipsize(owner.outsideLine, owner.paint, owner.width * 95.0f / 100.0f, TextUtils.TruncateAt.END);
        if ("C".equalsIgnoreCase(owner.tempUnit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(owner.listener, builder, "°");
            owner.temperatureValue = builder.append(owner.tempUnit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(owner.listener, builder, "°");
            owner.temperatureValue = builder.append(owner.tempUnit).toString();
        }
        // Built after the unit branch because it embeds temperatureValue.
        owner.temperatureLine = owner.withText + " " + owner.temperatureText + "  -  " + owner.temperatureValue;
        owner.temperatureLine = (String) TextUtils.ellipsize(owner.temperatureLine, owner.paint, owner.width * 95.0f / 100.0f, TextUtils.TruncateAt.END);
        owner.invalidate();
    }
}
