package app.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The left or centred page keeps the normal slide at full size and opacity. The page on the right
 * is held in place, with alpha and scale both 1 − position, e.g. 0.5 at 0.5. It therefore grows in
 * place as the left page slides away.
 */
public final class ZoomPageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1);
            // Translation and scale are reset here because a page that was last on the right keeps
            // the values set in the next branch.
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) { // (0,1]
            view.setTranslationX(-position * view.getWidth());
            view.setAlpha(1 - Math.abs(position));
            view.setScaleX(1 - Math.abs(position));
            view.setScaleY(1 - Math.abs(position));
        } else { // (1,+Infinity]
            view.setAlpha(0);
        }
    }

}
