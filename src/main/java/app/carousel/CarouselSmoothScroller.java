/*
 * Smooth scroller for a Material CarouselLayoutManager whose scroll vector is always horizontal;
 * distances come from the layout manager's w, W0 and r members.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CarouselSmoothScroller extends LinearSmoothScroller {

    public final com.google.android.material.carousel.CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(com.google.android.material.carousel.CarouselLayoutManager carouselLayoutManager, final Context context) {
        super(context);
        layoutManager = carouselLayoutManager;
    }

    @Override
    // Vector from the current scroll offset towards the target position's offset.
    public final PointF computeScrollVectorForPosition(final int targetPosition) {
        com.google.android.material.carousel.b_2 result = layoutManager.w;
        // When w holds no value, the scroller gets no vector for the target.
        if (result == null) {
            return null;
        }

        final float scrollDirection =
                layoutManager.W0(result.a, targetPosition);
        // The vertical component is always zero; the horizontal one is W0 for the target minus r.
        return new PointF(scrollDirection - layoutManager.r, 0);
    }

    @Override
    // Horizontal distance between the current scroll offset and the view's target offset.
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        final float currentScrollPosition = layoutManager.W0(layoutManager.w.a, layoutManager.Q(view));
        // The float difference, r minus W0 for the view's position, is truncated toward zero by
        // the int cast.
        return (int)(layoutManager.r - currentScrollPosition);
    }
}
