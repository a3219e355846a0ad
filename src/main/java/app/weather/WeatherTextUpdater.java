package app.weather;

import layout.LayoutHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Runs through the view's Handler, copies the latest values from the callback and rebuilds every
 * string before the view redraws.
 */
public final class WeatherTextUpdater implements Runnable {
    public final WeatherDetailView2 owner;

    public WeatherTextUpdater(WeatherDetailView2 callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        WeatherDetailView2 owner = this.owner;
        owner.summaryValue = owner.callback.getSummaryValue();
        owner.detailValue = owner.callback.getDetailValue();
        owner.tempUnit = owner.callback.getTempUnit();
        StringBuilder sb = new StringBuilder();
        LayoutHelper.appendWithSuffix(owner.headerPrefix, sb, " ");
        // title must be non-null, or toUpperCase throws.
        sb.append(owner.title.toUpperCase());
        owner.headerText = sb.toString();
        // The colon is stripped from summaryLabel, so "Now:" becomes "Now".
        owner.summaryText = owner.summaryLabel.replace(":", "") + " " + owner.title + " " + owner.summaryInfix + " " + owner.summaryValue + " " + owner.summarySuffix;
        owner.detailText = owner.detailLabel + "  " + owner.detailValue + " " + owner.detailSuffix;
        // A null unit takes the second branch and is appended as "null".
        if ("C".equalsIgnoreCase(owner.tempUnit)) {
            StringBuilder sb2 = new StringBuilder();
            ViewHelper.appendFromSource(owner.callback, sb2, "\u00b0");
            sb2.append(owner.tempUnit);
            owner.tempText = sb2.toString();
        } else {
            StringBuilder sb3 = new StringBuilder();
            ViewUtils.appendConfigValue(owner.callback, sb3, "\u00b0");
            sb3.append(owner.tempUnit);
            owner.tempText = sb3.toString();
        }
        // This must come after tempText, which the footer embeds.
        owner.footerText = owner.footerLabel + " " + owner.footerInfix + "  -  " + owner.tempText;
        // Invalidate runs last so onDraw sees all the updated fields together.
        this.owner.invalidate();
    }
}
