/*
 * Controls the elevation and translationZ of r according to its state. On versions other than API
 * 21, l builds a StateListAnimator keyed by the state sets d.D to d.I, caches it in shadowAnimator
 * and installs it on r. On API 21, l only refreshes r's drawable state, and k sets elevation and
 * translationZ directly. f and q agree on when padding applies: q is true exactly when f does not
 * zero the rectangle.
 */
package fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d;

import java.util.ArrayList;
import java.util.List;

import delegate.ViewDelegate;

/**
 * Elevation handling of the floating action button based on a {@link StateListAnimator}.
 */
public final class FabElevationImpl extends d {
	public StateListAnimator shadowAnimator;

	public FabElevationImpl(FloatingActionButton view, ViewDelegate shadowViewDelegate) {
		super(view, shadowViewDelegate);
	}

	@Override
	public float e() {
		return r.getElevation();
	}

	@Override
	public void f(Rect rect) {
		// There are three cases. When the flag m reached through s is set, f defers to super.f.
		// Otherwise, when b is set and r's size dimension is negative, every side is padded by
		// half its magnitude. Otherwise there is no padding. Example: a size dimension of -48
		// gives 24 on each side, and -49 also gives 24 because of integer division.
		if (((FloatingActionButton.b_2) s).this$0.m) {
			super.f(rect);
		} else if (b && r.getSizeDimension() < 0) {
			int padding = (0 - r.getSizeDimension()) / 2;
			rect.set(padding, padding, padding, padding);
		} else {
			rect.set(0, 0, 0, 0);
		}
	}


	@Override
	public boolean q() {
		// True in exactly the cases where f does not itself set the rectangle to zero.
		return ((FloatingActionButton.b_2) s).this$0.m || (b && r.getSizeDimension() < 0);
	}


	@Override
	public void i() {
		// no-op
	}

	@Override
	public void j() {
		t();
		throw null;
	}

	@Override
	public void k(int[] drawableState) {
		// Values are set by hand only on API 21; other versions get them from the
		// StateListAnimator built in l.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
			// Animate elevation and translationZ based on the button's state
			if (r.isEnabled()) {
				r.setElevation(d_3);

				if (r.isPressed()) {
					r.setTranslationZ(f);
				} else if (r.isFocused() || r.isHovered()) {
					r.setTranslationZ(e);
				} else {
					r.setTranslationZ(0);
				}
			} else {
				r.setElevation(0);
				r.setTranslationZ(0);
			}
		}
	}

	@Override
	public void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
		int apiVersion = Build.VERSION.SDK_INT;
		if (apiVersion == 21) {
			r.refreshDrawableState();
		} else {
			// shadowAnimator starts null, so the first build happens only if r has no state list
			// animator. After that, rebuilds happen only while r still holds the animator
			// installed here, so an animator set on r elsewhere is left in place.
			if (r.getStateListAnimator() == shadowAnimator) {
				StateListAnimator stateListAnimator = new StateListAnimator();

				// d.D gets the pressed translation, and d.E, d.F and d.G share the hovered/focused
				// value.
				stateListAnimator.addState(d.D, createShadowAnimator(elevation, pressedTranslationZ));
				stateListAnimator.addState(d.E, createShadowAnimator(elevation, hoveredFocusedTranslationZ));
				stateListAnimator.addState(d.F, createShadowAnimator(elevation, hoveredFocusedTranslationZ));
				stateListAnimator.addState(d.G, createShadowAnimator(elevation, hoveredFocusedTranslationZ));

				// These steps play one after another: elevation changes at once, then translationZ
				// moves to 0 over 100 ms. The entry therefore takes 100 ms, or 200 ms on API 22 to
				// 24, where an extra step is added.
				AnimatorSet set = new AnimatorSet();
				List<Animator> animators = new ArrayList<>();
				animators.add(ObjectAnimator.ofFloat(r, "elevation", elevation).setDuration(0));

				if (apiVersion >= Build.VERSION_CODES.LOLLIPOP_MR1 && apiVersion <= Build.VERSION_CODES.N) {
					// on API 22 to 24 the current translationZ is animated first
					animators.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z,
							r.getTranslationZ()).setDuration(100));
				}
				animators.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, 0).setDuration(100));

				set.playSequentially(animators.toArray(new Animator[0]));
				set.setInterpolator(d.y);
				stateListAnimator.addState(d.H, set);

				// The d.I entry sets both elevation and translationZ to 0.
				stateListAnimator.addState(d.I, createShadowAnimator(0, 0));

				this.shadowAnimator = stateListAnimator;
				r.setStateListAnimator(shadowAnimator);
			}
		}
		if (q()) {
			t();
			throw null;
		}
	}

	@Override
	public void p() {
	}

	@Override
	public void s() {
	}

	/**
	 * Plays an instant elevation change together with a 100 ms translationZ animation under the
	 * interpolator d.y. It builds every state entry except d.H.
	 */
	public Animator createShadowAnimator(float elevation, float z) {
		// Animate elevation and translationZ to the same value
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(r, "elevation", elevation).setDuration(0))
				.with(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, z).setDuration(100));
		set.setInterpolator(d.y);
		return set;
	}
}
