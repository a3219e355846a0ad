/*
 * Holds each page in place and flips it about its horizontal axis. Only a page within half a page
 * of the centre is shown; pages beyond ±1 are also made fully transparent.
 */
package app.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class RotateXPageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        view.setCameraDistance(20000);

        if (position < 0.5 && position > -0.5)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.INVISIBLE);

        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1);
            // The angle is 180 × (2 − |position|): 360 at the centre, 270 at ±0.5 where the page
            // turns edge-on and is hidden, and 180 at ±1.
            view.setRotationX(180 * (1 - Math.abs(position) + 1));
        } else if (position <= 1) { // (0,1]
            view.setAlpha(1);
            view.setRotationX(-180 * (1 - Math.abs(position) + 1));
        } else { // (1,+Infinity]
            view.setAlpha(0);
        }
    }
}
