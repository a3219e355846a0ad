/*
 * Each page keeps the pager's normal slide and also swings about the edge nearest the centre. The
 * left page pivots on its right edge and the right page on its left edge. Each turns 90 degrees
 * times its distance from the centre, so a page at -0.5 is turned 45 degrees.
 */
package app.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class DepthRotatePageTransformer implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(View view, float position) {
        view.setCameraDistance(20000);
        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1);
            view.setPivotX(view.getWidth());
            view.setRotationY(90 * Math.abs(position));
        } else if (position <= 1) { // (0,1]
            view.setAlpha(1);
            view.setPivotX(0);
            view.setRotationY(-90 * Math.abs(position));
        } else { // (1,+Infinity]
            view.setAlpha(0);
        }
    }
}
