/*
 * Tints a colour to show Material elevation. When the overlay is enabled and the colour matches
 * the theme surface, it layers the overlay colour over it at a strength that grows logarithmically
 * with elevation, and may add the accent colour on top. Theme values and display density are read
 * once in the constructor.
 */
package elevation;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.color.MaterialColors;

import c0.d;

import com.alvaria.hitech.compactlauncher.R;

import y3.b_2;

public final class ElevationOverlay {
    /**
     * Math.round(5.1) gives 5.
     */
    public static final int accentOpacity = ((int) Math.round(5.1000000000000005));

    public final int accentColor;
    public final float density;
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlay(Context context) {
        boolean overlayEnabled = b_2.b(context, R.attr.elevationOverlayEnabled, false);
        // getColor falls back to 0 when the theme attribute is missing, and accentColor 0 later
        // skips the accent step.
        int overlay = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int accent = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        enabled = overlayEnabled;
        overlayColor = overlay;
        accentColor = accent;
        surfaceColor = surface;
        density = displayDensity;
    }

    public final int compositeOverlay(int i, float f) {
        float min;
        if (enabled && d.e(i, 255) == surfaceColor) {
            float currentDensity = density;
            // The fraction is (ln(1 + f/density) × 4.5 + 2)/100, capped at 1; e.g. f 8 and density
            // 2 give (ln 5 × 4.5 + 2)/100 ≈ 0.092. A zero or negative elevation or density gives
            // 0.
            if (currentDensity <= 0.0f || f <= 0.0f) {
                min = 0.0f;
            } else {
                min = Math.min(((((float) Math.log1p(f / currentDensity)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
            }
            // The input's alpha is kept here and passed to d.e with the blended colour at the end.
            int alpha = Color.alpha(i);
            int n = MaterialColors.layer(d.e(i, 255), this.overlayColor, min);
            // The accent is added only when some overlay was applied and the accent colour is
            // non-zero.
            if (min > 0.0f) {
                int accent = this.accentColor;
                if (accent != 0) {
                    n = d.b(d.e(accent, accentOpacity), n);
                }
            }
            i = d.e(n, alpha);
        }
        return i;
    }

}
