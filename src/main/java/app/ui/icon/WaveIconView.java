/*
 * Draws a V-shaped notch icon: a coloured line across the top that dips to the bottom at the
 * centre, with the region below filled using the "#4D" colour prefix. The constructor sizes
 * everything from width / 35, and onDraw builds the path twice with one paint.
 */
package app.ui.icon;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class WaveIconView extends RelativeLayout implements TypefaceListener {
    public String colorHex;
    public Paint paint;
    public Path path;
    public int width;
    public int height;
    public int centerX;

    public int strokeWidth;
    public int amplitude;

    public WaveIconView(Context context, String colorHex, int width, int height) {
        super(context);
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // For width 350, height 40: u = 10, centerX = 175, strokeWidth = 2, amplitude = 15.
            // Widths under 35 give a zero stroke.
            int u = width / 35;
            this.colorHex = colorHex;
            centerX = width / 2;
            strokeWidth = u / 4;
            amplitude = u + u / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        path.reset();
        // The line runs at y = strokeWidth, not 0, so the half of the stroke above it stays inside
        // the view; the dip ends at height - 1.
        path.moveTo(0, strokeWidth);
        path.lineTo(centerX - amplitude, strokeWidth);
        path.lineTo(centerX, height - 1);
        path.lineTo(centerX + amplitude, strokeWidth);
        path.lineTo(width, strokeWidth);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        // Same outline, closed along the right, bottom and left edges.
        path.reset();
        path.moveTo(0, strokeWidth);
        path.lineTo(centerX - amplitude, strokeWidth);
        path.lineTo(centerX, height - 1);
        path.lineTo(centerX + amplitude, strokeWidth);
        path.lineTo(width, strokeWidth);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, strokeWidth);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }
}
