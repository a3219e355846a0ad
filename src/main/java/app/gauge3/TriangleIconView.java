/*
 * Fills a solid band along the bottom edge of the view in a hex colour. The band is three quarters
 * of the height thick plus a stroke margin. Sizes are computed once in the constructor from the
 * height, and onDraw rebuilds a closed rectangle path on each pass. The font callbacks do nothing.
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

/** Filled bar along the bottom edge. */
public final class TriangleIconView extends RelativeLayout implements TypefaceListener {

    public int width, height;
    public String colorHex;
    public Paint paint;
    public Path path;
    public float strokeUnit, thickness;

    public TriangleIconView(Context context, int width, int height, String colorHex) {
        super(context);
        // Paint and path are created only when at least one dimension is non-zero.
        if (width != 0 || height != 0) {
            this.width  = width;
            this.height = height;
            this.colorHex   = colorHex;
            // Example: a height of 80 gives strokeUnit 3 and thickness 66, so the band spans y
            // from 14 to 80. With FILL_AND_STROKE and a stroke width of 12, the band spreads 6
            // more past each edge.
            this.strokeUnit = (3 * (float) this.height / 4) / 20;
            this.thickness = 3 * (float) this.height / 4 + 2 * this.strokeUnit;
            paint    = new Paint(Paint.ANTI_ALIAS_FLAG);
            path     = new Path();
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
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        path.reset();
        path.moveTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0,  height - thickness);
        path.lineTo(width, height - thickness);
        path.close();
        canvas.drawPath(path, paint);
    }
}
