/*
 * Slides a tab indicator drawable from startTitle's horizontal bounds to endTitle's as v goes from
 * 0 to 1. Its left and right edges move on two different sine curves.
 */
package app.tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.animation.Interpolation;

final public class TabIndicatorSineInterpolator extends com.google.android.material.tabs.a_2 {

	@Override
	public void b(TabLayout tabLayout, View startTitle, View endTitle, float v, Drawable indicator) {

		RectF startBounds = a(tabLayout, startTitle);
		RectF endBounds = a(tabLayout, endTitle);

		final float left;
		final float right;

		// The edge on the side of travel uses sin(v·π/2), and the other edge uses easeInSine. At v
		// = 0.5 these are about 0.707 and 0.293, so the leading edge has covered more of its
		// distance.
		if (startBounds.left < endBounds.left) {

			left = easeInSine(v);
			right = (float) Math.sin(v * Math.PI / 2);

		} else {

			left = (float) Math.sin(v * Math.PI / 2);
			right = easeInSine(v);

		}

		// Each edge is lerped between its own start and end values; top and bottom are copied from
		// the drawable's current bounds.
		indicator.setBounds(Interpolation.lerp((int) startBounds.left, (int) endBounds.left, left), indicator.getBounds().top, Interpolation.lerp((int) startBounds.right, (int) endBounds.right, right), indicator.getBounds().bottom);
	}

	/**
	 * Computes 1 − cos(v·π/2). It gives 0 at v = 0 and 1 at v = 1, and about 0.293 at v = 0.5, so
	 * it starts slowly and speeds up.
	 */
	public static float easeInSine(float v) {

		return (float) (1 - Math.cos(v * Math.PI / 2.0));
	}

}
