package app.weather;

import app.wallpaper.ConfigValueAppender;
import app.wallpaper.SourceTextAppender;

/**
 * Rebuilds ScrollingTextView's label from the callback's unit.
 */
public final class UnitTextUpdater implements Runnable{
        public final ScrollingTextView target;

        public UnitTextUpdater(ScrollingTextView target) {
            this.target = target;
        }

        @Override
        public final void run() {
            target.unit = target.callback.getTempUnit();
            // The "C" match ignores case. Other units take the ConfigValueAppender path. Both
            // paths end the label with the unit text.
            if ("C".equalsIgnoreCase(target.unit)) {
                StringBuilder builder = new StringBuilder();
                SourceTextAppender.appendFromSource(target.callback, builder, "°");
                target.label = builder.append(target.unit).toString();
            } else {
                StringBuilder builder = new StringBuilder();
                ConfigValueAppender.appendConfigValue(target.callback, builder, "°");
                target.label = builder.append(target.unit).toString();
            }
            // Redraws after the label is replaced.
            target.invalidate();
        }

    }
