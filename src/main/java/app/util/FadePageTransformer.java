/*
 * Undoes the pager's slide so pages stay stacked in place and cross-fade, e.g. alpha 0.75 at
 * position 0.25.
 */
package app.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        view.setAlpha(1 - Math.abs(position));
    }

}
