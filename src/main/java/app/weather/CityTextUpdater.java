/*
 * Rebuilds a SkyConditionView's text from its callback. It forms a title from the current
 * temperature and unit, then a condition line made of the label and the upper-case condition. It
 * also makes spaced-out copies of both with two spaces after every character, and then invalidates
 * the view.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class CityTextUpdater implements Runnable {
    public final SkyConditionView host;

    public CityTextUpdater(SkyConditionView skyConditionView) {
        this.host = skyConditionView;
    }

    @Override
    public final void run() {
        this.host.condition = this.host.callback.getTempCondition();
        this.host.unit = this.host.callback.getTempUnit();
        // equalsIgnoreCase accepts "C" or "c", and a null unit returns false, so it takes the
        // Fahrenheit branch. Either way the unit is appended after whatever the helper wrote.
        if ("C".equalsIgnoreCase(this.host.unit)) {
            SkyConditionView skyConditionView = this.host;
            StringBuilder stringBuilder = new StringBuilder();
            ViewHelper.appendCurrentTemp(this.host.callback, stringBuilder, "°");
            skyConditionView.title = stringBuilder.append(this.host.unit).toString();
        } else {
            SkyConditionView skyConditionView2 = this.host;
            StringBuilder stringBuilder2 = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.host.callback, stringBuilder2, "°");
            skyConditionView2.title = stringBuilder2.append(this.host.unit).toString();
        }
        SkyConditionView skyConditionView3 = this.host;
        // condition must be non-null here, since toUpperCase is called on it. It becomes label plus
        // the upper-case condition.
        skyConditionView3.condition = new StringBuilder().append(this.host.label).append(" ").append(this.host.condition.toUpperCase()).toString();
        this.host.headline = "";
        int i = 0;
        // Each character is followed by two spaces, trailing ones included: a condition of "A B"
        // becomes "A      B  ".
        for (int i2 = 0; i2 < this.host.condition.length(); i2++) {
            this.host.headline = new StringBuilder().append(this.host.headline).append(this.host.condition.charAt(i2)).append("  ").toString();
        }
        this.host.temperature = "";
        // This uses the same spacing rule for the title and reuses the counter declared above the
        // first loop.
        while (i < this.host.title.length()) {
            this.host.temperature = new StringBuilder().append(this.host.temperature).append(this.host.title.charAt(i)).append("  ").toString();
            i++;
        }
        // Requests a redraw only after every field has been reassigned.
        this.host.invalidate();
    }
}
