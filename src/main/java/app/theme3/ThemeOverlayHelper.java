package app.theme3;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.alvaria.hitech.compactlauncher.R;

import j.c_2;

public final class ThemeOverlayHelper {
    /**
     * Theme attributes checked in order for a style to apply on top of the overlay.
     */
    public static final int[] themeAttrs = new int[] {android.R.attr.theme, R.attr.theme};


    /**
     * Attribute read to find the theme overlay.
     */
    public static final int[] overlayAttrs = new int[] {R.attr.materialThemeOverlay};

    /**
     * Wraps the context with the theme overlay given through the attributes, unless it already carries it.
     * */
    public static Context applyThemeOverlay(
            Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        // defStyleAttr and defStyleRes are passed so an overlay set only in the default style is
        // also found.
        TypedArray a = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);

        // 0 means no overlay, and the context is returned unchanged.
        int themeOverlayId = a.getResourceId( 0, /* defValue= */ 0);
        // Recycled at once; the second lookup below obtains its own array.
        a.recycle();

        // A c_2 whose a already equals the overlay id is returned as is, so repeated calls don't
        // wrap twice.
        boolean wrappedContext = (context instanceof c_2)
                && ((c_2) context).a == themeOverlayId;
        if (themeOverlayId != /* invalid theme id */ 0
                && !wrappedContext) {
            c_2 themedContext = new c_2(context, themeOverlayId);
            // Read from the original context and the view's own attributes only, without default
            // style.
            TypedArray resolvedTheme = context.obtainStyledAttributes(set, ThemeOverlayHelper.themeAttrs);
            int result = resolvedTheme.getResourceId(0, 0);
            int resid = resolvedTheme.getResourceId(1, 0);
            resolvedTheme.recycle();
            // android:theme wins; app:theme is used only when android:theme is unset, e.g. 0 and X
            // gives X.
            if (result == 0) {
                result = resid;
            }

            if (result != 0) {
                // force is true so the view's own theme overrides values the overlay already set.
                themedContext.getTheme().applyStyle(result, /* force */ true);
            }
            return themedContext;
        }

        return context;
    }
}
