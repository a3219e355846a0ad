/*
 * Builds and updates the background of a MaterialButton from the stored tint, stroke, ripple,
 * inset and shape fields. updateDrawable assembles a fill drawable, an outline drawable and a
 * ripple mask. On API 21 and later it nests them as a RippleDrawable around an InsetDrawable of a
 * two-layer LayerDrawable; below that, as an InsetDrawable around a three-layer LayerDrawable. The
 * outer stack is kept in layer, and getShapeDrawable and getOutlineDrawable index back into it, so
 * they return null until updateDrawable has run. The setters either push a change into those
 * existing drawables or rebuild the background, saving and restoring padding around the rebuild.
 */
package material.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.color.MaterialColors;

import app.button.CancelClickListener;
import app.button.ClockHost;
import app.button.ThemeDetailFragment;

import com.google.android.material.button.MaterialButton;
import com.alvaria.hitech.compactlauncher.R;

import app.drawable.DrawableUtils;

import java.util.WeakHashMap;

import app.view.ViewCompat;

import app.ripple.AnalyticsLogger;
import app.ripple.ClassNameFormatter;

/**
 * Helper class to apply MaterialButton's custom attributes onto the view.
 */
public final class MaterialButtonHelper {
    public static final boolean IS_LOLLIPOP = Build.VERSION.SDK_INT >= 21;
    /**
     * True only on API 21 and 22, where setShapeAppearanceModel2 rebuilds the background instead
     * of updating drawables in place.
     */
    public static final boolean IS_BUGGY_LOLLIPOP =
            Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 22;

    public final MaterialButton materialButton;

    /**
     * Applied by the InsetDrawable in updateDrawable; updateInsets changes only top and bottom.
     */
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;

    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public int alpha;
    public ClockHost shapeAppearanceModel;
    public boolean checkable;
    /**
     * When true, the fill drawable's stroke uses colorSurface instead of transparent.
     */
    public boolean elevated = false;
    /**
     * While false, updateInsets and the API 21/22 path of setShapeAppearanceModel2 rebuild the
     * background.
     */
    public boolean layoutDone = false;
    public boolean stateful = false;
    public boolean display = true;

    public ColorStateList tint;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;

    public Drawable maskDrawable;
    /**
     * On API 21 and later this holds the RippleDrawable itself; below 21 it holds the inner
     * three-layer LayerDrawable.
     */
    public LayerDrawable layer;

    public MaterialButtonHelper(MaterialButton materialButton, ClockHost shapeAppearanceModel) {
        this.materialButton = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public final ThemeDetailFragment getOutlineDrawable() {
        if (layer == null || layer.getNumberOfLayers() <= 1) {
            return null;
        }
        // Index 2 is the mask in the three-layer stack. A RippleDrawable built with a mask has two
        // layers, content and mask, so index 1 is the mask there.
        if (layer.getNumberOfLayers() > 2) {
            return (ThemeDetailFragment) layer.getDrawable(2);
        } else {
            return (ThemeDetailFragment) layer.getDrawable(1);
        }
    }

    public final CancelClickListener getShapeDrawable(boolean selected) {
        // Both layouts order the layers fill then outline, so true returns the fill and false
        // returns the outline.
        if (layer != null && layer.getNumberOfLayers() > 0) {

            // On API 21 and later the fill and outline sit two levels down, inside the
            // InsetDrawable at ripple index 0.
            if (IS_LOLLIPOP) {
                return ((CancelClickListener)
                        ((LayerDrawable) ((InsetDrawable) layer.getDrawable(0)).getDrawable())
                                .getDrawable(selected ? 0 : 1));
            }

            return (CancelClickListener) layer.getDrawable(selected ? 0 : 1);
        }
        return null;
    }

    /**
     * Set the background ripple colors on a button.
     */
    public final void setRippleColor(ColorStateList rippleColor) {
        // Reference comparison: passing the same ColorStateList instance again does nothing.
        if (this.rippleColor != rippleColor) {
            this.rippleColor = rippleColor;

            // If the background is neither expected type, the new colors are only stored and take
            // effect at the next updateDrawable.
            if (IS_LOLLIPOP && (materialButton.getBackground() instanceof RippleDrawable)) {
                ((RippleDrawable) materialButton.getBackground())
                        .setColor(AnalyticsLogger.toRippleColor(rippleColor));
            } else if (!IS_LOLLIPOP
                    && (materialButton.getBackground() instanceof ClassNameFormatter)) {
                ((ClassNameFormatter) materialButton.getBackground())
                        .setTintList(AnalyticsLogger.toRippleColor(rippleColor));
            }
        }
    }

    /**
     * Updates the shape appearance model reference and sets it to all drawables. On API 21 and 22,
     * while {@code layoutDone} is false, the background is rebuilt in {@link #updateDrawable()}
     * instead, which reads the shapeAppearanceModel reference in this helper.
     */
    public final void setShapeAppearanceModel2(ClockHost shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        if (IS_BUGGY_LOLLIPOP && !layoutDone) {
            // Rebuild the background and restore the padding it may have changed
            MaterialButton materialButton = this.materialButton;
            WeakHashMap<View, String> weakHashMap = ViewCompat.viewTags;
            int paddingStart = ViewCompat.RelativePadding.getPaddingStart(materialButton);
            int paddingTop = this.materialButton.getPaddingTop();
            int paddingEnd = ViewCompat.RelativePadding.getPaddingEnd(this.materialButton);
            int paddingBottom = this.materialButton.getPaddingBottom();
            updateDrawable();
            ViewCompat.RelativePadding.setPaddingRelative(this.materialButton, paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            // Each getter returns null before the first updateDrawable, so in that case only the
            // field changes.
            if (getShapeDrawable(false) != null) {
                getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getShapeDrawable(true) != null) {
                getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getOutlineDrawable() != null) {
                getOutlineDrawable().setShapeAppearanceModel(shapeAppearanceModel);
            }
        }
    }

    public final void updateInsets(int addLeft, int addRight) {
        MaterialButton materialButton = this.materialButton;
        WeakHashMap<View, String> weakHashMap = ViewCompat.viewTags;
        int paddingStart = ViewCompat.RelativePadding.getPaddingStart(materialButton);
        int paddingTop = this.materialButton.getPaddingTop();
        int paddingEnd = ViewCompat.RelativePadding.getPaddingEnd(this.materialButton);
        int paddingBottom = this.materialButton.getPaddingBottom();

        // The new insets are applied to padding as a difference: with top padding 20, old inset 6
        // and addLeft 10, the top padding becomes 24.
        int prevInsetTop = insetTop;
        int prevInsetBottom = insetBottom;
        insetBottom = addRight;
        insetTop = addLeft;
        // The background is rebuilt only before layout is done; the padding update below runs
        // either way.
        if (!layoutDone) {
            updateDrawable();
        }
        ViewCompat.RelativePadding.setPaddingRelative(
                this.materialButton,
                paddingStart,
                paddingTop + addLeft - prevInsetTop,
                paddingEnd,
                paddingBottom + addRight - prevInsetBottom);
    }

    public final void updateDrawable() {
        CancelClickListener outline = new CancelClickListener(shapeAppearanceModel);
        outline.attachContext(materialButton.getContext());
        DrawableUtils.setTintList(outline, tint);
        // A null tintMode leaves the drawable's default mode.
        if (tintMode != null) {
            DrawableUtils.setTintMode(outline, tintMode);
        }
        outline.setStroke(strokeWidth, strokeColor);
        CancelClickListener fillDrawable = new CancelClickListener(shapeAppearanceModel);
        fillDrawable.setTint(Color.TRANSPARENT);
        // The fill gets the same stroke width as the outline, in colorSurface when elevated and
        // otherwise transparent; updateTint repeats this choice.
        fillDrawable.setStroke(
                strokeWidth, elevated ? MaterialColors.getColor(materialButton, R.attr.colorSurface) : Color.TRANSPARENT);
        Drawable rippleDrawable;
        if (IS_LOLLIPOP) {
            maskDrawable = new CancelClickListener(shapeAppearanceModel);
            // On API 21 and later, the white mask in the button's shape bounds the platform
            // ripple.
            DrawableUtils.setTint(maskDrawable, Color.WHITE);
            rippleDrawable = layer = new RippleDrawable(
                    AnalyticsLogger.toRippleColor(rippleColor),
                    new InsetDrawable(
                            new LayerDrawable(new Drawable[]{fillDrawable, outline}),
                            insetLeft,
                            insetTop,
                            insetRight,
                            insetBottom),
                    maskDrawable);
        } else {
            // Below 21 the ripple is a ClassNameFormatter tinted with the ripple colors and
            // stacked last, above the fill and outline.
            maskDrawable = new ClassNameFormatter(shapeAppearanceModel);
            DrawableUtils.setTintList(maskDrawable, AnalyticsLogger.toRippleColor(rippleColor));
            rippleDrawable = new InsetDrawable(
                    layer = new LayerDrawable(new Drawable[]{fillDrawable, outline, maskDrawable}),
                    insetLeft,
                    insetTop,
                    insetRight,
                    insetBottom);
        }
        materialButton.setInternalBackground(rippleDrawable);

        // The new outline takes the stored alpha and the button's current drawable state, so a
        // rebuilt background matches the button's state.
        CancelClickListener shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.applyAlpha(alpha);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    public final void updateTint() {
        int strokeColor = Color.TRANSPARENT;

        CancelClickListener shapeDrawable = getShapeDrawable(false);
        CancelClickListener shapeStrokeDrawable = getShapeDrawable(true);

        // Mirrors the strokes updateDrawable set: the outline gets strokeWidth in strokeColor. The
        // fill gets colorSurface when elevated and transparent otherwise, but only if the outline
        // is present.
        if (shapeDrawable != null) {
            shapeDrawable.setStroke(strokeWidth, this.strokeColor);
            if (shapeStrokeDrawable != null) {
                int strokeWidthPx = strokeWidth;
                if (elevated) {
                    strokeColor = MaterialColors.getColor(materialButton, R.attr.colorSurface);
                }
                shapeStrokeDrawable.setStroke(strokeWidthPx, strokeColor);
            }
        }
    }
}
