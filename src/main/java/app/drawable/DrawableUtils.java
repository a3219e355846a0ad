package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableUtils {

    /**
     * Layers {@code inset} centered over {@code drawable}, scaled down to fit inside it when it
     * is larger.
     *
     * @param drawable the original image
     * @param inset    the inset drawable
     * @return the combined {@link Drawable}, or whichever of the two is not null
     */
    public static Drawable layerWithInset(Drawable drawable,
                                           Drawable inset) {
        if (drawable == null) {
            return inset;
        }
        if (inset == null) {
            return drawable;
        }

        final LayerDrawable outputDrawable = new LayerDrawable(new Drawable[]{drawable, inset});
        int insetWidth, insetHeight;
        // An intrinsic size of -1 means the inset has none, so it takes the base drawable's full
        // size.
        if (inset.getIntrinsicWidth() == -1 || inset.getIntrinsicHeight() == -1) {
            insetWidth = drawable.getIntrinsicWidth();
            insetHeight = drawable.getIntrinsicHeight();
        } else if (inset.getIntrinsicWidth() > drawable.getIntrinsicWidth()
                || inset.getIntrinsicHeight() > drawable.getIntrinsicHeight()) {
            // Fits the inset inside the base while keeping its aspect. A 200x100 inset over a
            // 100x100 base has aspect 2 ≥ 1, giving 100x50.
            float aspect = inset.getIntrinsicWidth()
                    / (float) inset.getIntrinsicHeight();
            float imageAspect = drawable.getIntrinsicWidth()
                    / (float) drawable.getIntrinsicHeight();

            if (aspect >= imageAspect) {
                insetWidth = drawable.getIntrinsicWidth();
                insetHeight = (int) (insetWidth / aspect);
            } else {
                insetHeight = drawable.getIntrinsicHeight();
                insetWidth = (int) (insetHeight * aspect);
            }
        } else {
            insetWidth = inset.getIntrinsicWidth();
            insetHeight = inset.getIntrinsicHeight();
        }

        // setLayerSize and setLayerGravity exist from API 23. Older versions center the layer by
        // insetting it equally on each side.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            outputDrawable.setLayerSize(1, insetWidth, insetHeight);
            outputDrawable.setLayerGravity(1, Gravity.CENTER);
        } else {
            // Each side gets half the leftover: a base 100 wide with an inset 60 wide gives 20 per
            // side.
            int widthPadding = (drawable.getIntrinsicWidth() - insetWidth) / 2;
            int heightPadding = (drawable.getIntrinsicHeight() - insetHeight) / 2;
            outputDrawable.setLayerInset(1, widthPadding, heightPadding,
                    widthPadding, heightPadding);
        }

        return outputDrawable;
    }

    /**
     * Prepares a {@link Drawable} to be tinted: wraps and mutates it when a tint is given,
     * otherwise only mutates it below SDK 23.
     *
     * @param drawable The drawable to prepare for tinting
     * @param tint     The tint that will be applied, may be null
     * @param tintMode The tint mode to set, may be null
     * @return The prepared drawable
     */
    public static Drawable wrapAndTint(Drawable drawable,
            ColorStateList tint, PorterDuff.Mode tintMode) {
        // Below API 23 the drawable is mutated even when no tint is given.
        final boolean shouldTint = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (drawable == null) {
            return null;
        }
        if (tint != null) {
            // The wrapped drawable is mutated so the tint mode does not spread to other drawables
            // sharing its constant state.
            drawable = DrawableCompat.wrap(drawable).mutate();
            if (tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
        } else if (shouldTint) {
            drawable.mutate();
        }
        return drawable;
    }

    /**
     * @param outline Outline to write path into.
     * @param p Path to write into outline.
     */
    public static void setOutlinePath(Outline outline, Path p) {
        // API 30 accepts any path. API 29 throws on non-convex paths, which is caught here. API
        // 21–28 checks convexity first. Below 21 the outline is left unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(p);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                outline.setConvexPath(p);
            } catch (IllegalArgumentException e) {
                // Path is not convex; leave the outline unchanged.
            }
        // isConvex is only supported on 21+, outline.setConvexPath only on 21+.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && p.isConvex()) {
            outline.setConvexPath(p);
        }
    }

    /**
     * Sets the tint on {@param drawable} to {@param color} using an appropriate tinting mechanism
     * depending on the platform; a color of 0 clears the tint.
     */
    public static void setTint(Drawable drawable, int color) {
        // Color.TRANSPARENT (0) means no tint, and it clears any existing tint or filter.
        final boolean hasTint = color != Color.TRANSPARENT;

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            // On L, set the tint color directly as a color filter.
            if (hasTint) {
                // SRC_IN keeps the drawable's alpha and replaces its colour with the tint.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                drawable.setColorFilter(null);
            }
        } else {
            // Pre-L and post-L: use the DrawableCompat mechanism.
            if (hasTint) {
                DrawableCompat.setTint(drawable, color);
            } else {
                DrawableCompat.setTintList(drawable, null);
            }
        }
    }


    /**
     * Creates a tint {@link PorterDuffColorFilter} for a drawable.
     *
     * @param drawable the drawable to filter
     * @param tint the tint to apply
     * @param tintMode the {@link PorterDuff.Mode} to apply the tint
     * @return the {@link PorterDuffColorFilter}, or null if tint or tintMode is null
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tint,
            PorterDuff.Mode tintMode) {
        if (tint == null || tintMode == null) {
            return null;
        }
        // Resolves the colour for the drawable's current state, falling back to transparent. A
        // state change needs a new filter.
        final int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }
}
