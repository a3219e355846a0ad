/*
 * Draws a thin open outline in a colour given as hex: a top edge, a slanted right side, then a
 * bottom edge back to the left, with no closing line. Every size is derived from the width in the
 * constructor, and onDraw rebuilds the path on each pass. The font callbacks do nothing.
 */
package app.gauge3;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/** Open outline, slanted on the right side. */
public final class ArrowIconView extends RelativeLayout implements TypefaceListener {

    public int width;
    public float strokeUnit, topY, lowerY, slant;
    public String colorHex;
    public Paint paint;
    public Path path;

    public ArrowIconView(Context context, int width, int height, String colorHex) {
        super(context);
        // When both dimensions are zero, the sizes stay at zero and paint and path stay null.
        if (width != 0 || height != 0) {
            this.width = width;
            this.colorHex = colorHex;
            // Example: a width of 320 gives strokeUnit 1, topY 2, lowerY 22 and slant 20.
            this.strokeUnit = (float) this.width /16/20;
            this.topY = 2 * this.strokeUnit;
            this.lowerY = this.topY + (float) this.width /16;
            this.slant = 20 * this.strokeUnit;
            paint     = new Paint(Paint.ANTI_ALIAS_FLAG);
            path      = new Path();
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        // Not in use
    }

    @Override
    public final void reloadLabels() {
        // Not in use
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(4 * strokeUnit);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        path.reset();
        path.moveTo(0, topY);
        path.lineTo(width - slant, topY);
        // With a width of 320, the slanted side runs from (300, 2) to (220, 88), and the bottom
        // edge ends at (0, 88).
        path.lineTo(width - 5 * slant, 4 * lowerY);
        path.lineTo(0, 4 * lowerY);
        canvas.drawPath(path, paint);
    }
}
