/*
 * Holds each page in place and shrinks it as it leaves the centre, e.g. scale 0.6 at position 0.4;
 * past half a page it is set GONE.
 */
package app.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ShrinkPageTransformer implements ViewPager.PageTransformer {


    @Override
    public final void transformPage(View view, float position) {

        view.setTranslationX(-position * view.getWidth());
        if (Math.abs(position) < 0.5) {

            view.setVisibility(View.VISIBLE);
            view.setScaleX(1 - Math.abs(position));
            view.setScaleY(1 - Math.abs(position));

        } else if (Math.abs(position) > 0.5) {
            view.setVisibility(View.GONE);
        }
    }
}
