/*
 * Moves a tab indicator drawable between two tab titles by fading instead of sliding. Below the
 * midpoint of v it takes horizontal bounds from startTitle, and from the midpoint on from
 * endTitle. Its alpha is set from v.
 */
package app.tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.animation.Interpolation;

final public class TabIndicatorFadeInterpolator extends com.google.android.material.tabs.a_2 {

	@Override
	public void b(TabLayout tabLayout, View startTitle, View endTitle, float v, Drawable indicator) {

		RectF bounds = a(tabLayout, v < .5 ? startTitle : endTitle);

		final float alpha;

		if (v < 0.5f) {

			// Below the midpoint, lerpRange gets outer values 1 and 0 over the range 0 to .5. The
			// other branch gets 0 and 1 over .5 to 1.
			alpha = Interpolation.lerpRange(1, 0, 0, .5f, v);

		} else {

			alpha = Interpolation.lerpRange(0, 1, .5f, 1, v);

		}

		// Only left and right are replaced; top and bottom are copied from the drawable's current
		// bounds, so vertical placement is left as it was.
		indicator.setBounds((int) bounds.left, indicator.getBounds().top, (int) bounds.right, indicator.getBounds().bottom);

		// Scales alpha to the 0 to 255 drawable range; the cast truncates any fraction.
		indicator.setAlpha((int) (255 * alpha));
	}

}
