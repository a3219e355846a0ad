package app.ui.lineheight;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.alvaria.hitech.compactlauncher.R;

import app.quicksettings.WidgetBuilder;
import attrs.ThemeFlagResolver;
import app.theme3.ThemeOverlayHelper;

/**
 * A custom {@link AppCompatTextView} that supports line height configuration
 * from XML attributes, style resources, and theme flags.
 *
 * <p>Line height resolution order:</p>
 * <ol>
 *   <li>Direct XML attribute on the view element</li>
 *   <li>Style resource ({@code textAppearance})</li>
 *   <li>No-op if neither provides a value and the theme flag is enabled</li>
 * </ol>
 *
 * <p>When the theme flag {@code textAppearanceLineHeightEnabled} is disabled,
 * line height handling is skipped entirely.</p>
 */
public final class LineHeightTextView extends AppCompatTextView {

    /**
     * The view's own context is wrapped with a theme overlay before it reaches super, so every
     * attribute read below resolves against the overlay.
     */
    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                ThemeOverlayHelper.applyThemeOverlay(context, attrs, defStyleAttr, 0),
                attrs,
                defStyleAttr);

        // getContext() returns the overlay-wrapped context handed to super, not the raw context
        // argument.
        Context themedContext = getContext();

        boolean lineHeightEnabled = ThemeFlagResolver.resolveFlag(
                themedContext,
                R.attr.textAppearanceLineHeightEnabled,
                true);

        // With the flag off, neither the view's own line height nor its textAppearance is read.
        if (!lineHeightEnabled) {
            return;
        }

        Resources.Theme theme = themedContext.getTheme();

        // First check for a direct line height on the view itself (XML attribute).
        TypedArray viewAttrs = theme.obtainStyledAttributes(
                attrs,
                WidgetBuilder.lineHeightAttrs,
                defStyleAttr,
                0);
        // Index 1 is tried first and index 2 only if it yields nothing; -1 means neither held a
        // size.
        int viewLineHeight = resolveDimensionAttr(themedContext, viewAttrs,
                1,
                2);
        viewAttrs.recycle();

        // A line height set on the view itself wins, so textAppearance is not consulted.
        if (viewLineHeight != -1) {
            return;
        }

        // Then check for a style resource.
        TypedArray styleAttrs = theme.obtainStyledAttributes(
                attrs,
                WidgetBuilder.lineHeightAttrs,
                defStyleAttr,
                0);
        // Index 0 holds the textAppearance reference; -1 means the view names none.
        int textAppearance = styleAttrs.getResourceId(0, -1);
        styleAttrs.recycle();

        if (textAppearance != -1) {
            applyLineHeightStyle(theme, textAppearance);
        }
    }

    /**
     * super runs first so that a line height from the appearance is applied after, and is not
     * reset by the rest of the appearance. The flag is read from the given context, not the view's
     * own.
     */
    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);

        boolean lineHeightEnabled = ThemeFlagResolver.resolveFlag(
                context,
                R.attr.textAppearanceLineHeightEnabled,
                true);

        if (lineHeightEnabled) {
            applyLineHeightStyle(context.getTheme(), resId);
        }
    }

    /**
     * An appearance with no line height leaves the current one unchanged, because only a value of
     * 0 or more is applied.
     */
    public final void applyLineHeightStyle(Resources.Theme theme, int resId) {
        TypedArray ta = theme.obtainStyledAttributes(resId, WidgetBuilder.lineHeightStyleAttrs);
        int lineHeight = resolveDimensionAttr(getContext(), ta,
                1,
                2);
        ta.recycle();

        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    /**
     * Resolves a dimension from the TypedArray, handling theme-attribute references.
     *
     * @param context the themed context
     * @param attrs   the TypedArray to read from
     * @param indices attr indices to try in order until one yields a non-negative size
     * @return the resolved dimension in pixels, or {@code -1} if unavailable
     */
    public static int resolveDimensionAttr(Context context, TypedArray attrs, int... indices) {
        // -1 is the "not found" result; with no indices it is returned as is.
        int result = -1;
        // Stops at the first index that gives a non-negative size.
        for (int i = 0; i < indices.length && result < 0; i++) {
            int index = indices[i];
            TypedValue tv = new TypedValue();
            // A TYPE_ATTRIBUTE value is a theme reference; tv.data holds the referenced attribute
            // id, which is resolved against the context's theme.
            if (attrs.getValue(index, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray resolved = context.getTheme().obtainStyledAttributes(
                        new int[]{tv.data});
                result = resolved.getDimensionPixelSize(0, -1);
                resolved.recycle();
            } else {
                result = attrs.getDimensionPixelSize(index, -1);
            }
        }
        return result;
    }
}
