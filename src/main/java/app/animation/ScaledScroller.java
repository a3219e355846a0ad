/*
 * A Scroller whose timed scrolls take durationFactor times the requested duration; ScrollablePager
 * installs it and sets the factor.
 */
package app.animation;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScaledScroller extends Scroller {

    public double durationFactor = 1;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // For example, 250 ms with a factor of 4 becomes 1000 ms; the product is truncated to an
        // int.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
    }
}
