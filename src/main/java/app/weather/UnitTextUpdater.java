/*
 * Reads the unit from the ScrollingTextView's callback and stores it. It builds the suffix with
 * the Celsius or Fahrenheit helper and then invalidates the view; city and condition are not read
 * here.
 */
package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Rebuilds ScrollingTextView's tempUnit from the callback's unit.
 */
public final class UnitTextUpdater implements Runnable{
        public final ScrollingTextView target;

        public UnitTextUpdater(ScrollingTextView target) {
            this.target = target;
        }

        @Override
        public final void run() {
            target.tempUnit = target.callback.getTempUnit();
            // Only c or C selects the Celsius helper, and any other string or null goes to the
            // Fahrenheit one. In both branches the unit is appended after the helper's output.
            if ("C".equalsIgnoreCase(target.tempUnit)) {
                StringBuilder builder = new StringBuilder();
                ViewHelper.appendCurrentTemp(target.callback, builder, "°");
                target.suffix = builder.append(target.tempUnit).toString();
            } else {
                StringBuilder builder = new StringBuilder();
                ViewUtils.appendCurrentFahrenheit(target.callback, builder, "°");
                target.suffix = builder.append(target.tempUnit).toString();
            }
            // Redraws after the tempUnit is replaced.
            target.invalidate();
        }

    }
