/*
 * Holds each page in place and turns it up to 90 degrees about a vertical axis. The left page
 * hinges on its left edge and the right page on its right edge, e.g. 45 degrees at ±0.5.
 */
package app.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class SlideFlipPageTransformer implements ViewPager.PageTransformer {


    @Override
    public final void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1);
            view.setPivotX(0);
            view.setRotationY(90 * Math.abs(position));
        } else if (position <= 1) { // (0,1]
            view.setAlpha(1);
            view.setPivotX(view.getWidth());
            view.setRotationY(-90 * Math.abs(position));
        } else { // (1,+Infinity]
            view.setAlpha(0);
        }

    }
}
