/*
 * Holds each page in place and flips it about its vertical axis, with a nearer camera than the X
 * variant. Only a page within half a page of the centre is visible; pages past ±1 are also
 * transparent.
 */
package app.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class RotateYPageTransformer implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        view.setCameraDistance(12000);

        if (position < 0.5 && position > -0.5) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }

        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1);
            // The angle is 180 × (2 − |position|): 360 at the centre and 270 at ±0.5, where the
            // page is edge-on as it is hidden.
            view.setRotationY(180 * (1 - Math.abs(position) + 1));
        } else if (position <= 1) { // (0,1]
            view.setAlpha(1);
            view.setRotationY(-180 * (1 - Math.abs(position) + 1));
        } else { // (1,+Infinity]
            view.setAlpha(0);
        }
    }
}
