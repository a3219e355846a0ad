/*
 * Builds one outline path in the constructor from the given size and draws it on every frame, in
 * steps of one thirty-fifth of the width. Each frame draws a fill of that path, then a black disc
 * near the right edge, then outlines of both. Colors come from ViewHelper builders combined with
 * colorKey.
 */
package app.ui.gauge2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class CircleIcon extends RelativeLayout implements TypefaceListener {
    public String colorKey;
    public float unit;
    public float centerX;
    public float centerY;
    public Path path;
    public Paint paint;

    public CircleIcon(Context context, int width, int height, String colorKey, Typeface typeface) {
        super(context);

        this.colorKey = colorKey;
        // If either size is zero, the constructor stops after storing colorKey, so path and paint
        // stay unset.
        if (width == 0 || height == 0) {
            return;
        }

        // Example for width 70 and height 100: unit is 2, centerX is 35 and centerY is 50.
        unit = (float) width / 35;
        centerX = (float) width / 2;
        centerY = (float) height / 2;

        path = new Path();

        path.reset();
        path.moveTo(width, (float) height / 20);
        ViewHelper.lineToScaledX(unit, 4.0F, width, path, (float) height / 20);

        // For that size these two corners land at (56, 20) and (6, 20).
        path.lineTo(width - ((float) width / 5), (float) height / 5);
        path.lineTo(unit*3, (float) height / 5);

        // The control point (-4, 50) lies left of the view, but a quadratic curve only reaches
        // partway toward it: at the midpoint x is 0.25*6 + 0.5*(-4) + 0.25*6 = 1, so the bulge
        // stays inside.
        path.quadTo(-unit*2, centerY, unit*3, height - ((float) height / 5));
        path.lineTo(width - ((float) width / 5), height - ((float) height / 5));
        // The bottom mirrors the top: (56, 80), then (62, 95), then (70, 95) for the example size.
        path.lineTo(width - unit*4, height - ((float) height / 20));
        path.lineTo(width, height - ((float) height / 20));
        path.close();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(unit*4);
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void applyTypeface(Typeface tf) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(unit/3);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#66"), colorKey, paint);
        canvas.drawPath(path, paint);

        // The disc is painted after the path fill so it covers it. centerX*2 is the width, so in
        // the example the disc is centered at x 64 with radius 4.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(centerX*2 - unit*3, centerY, unit*2, paint);

        // The outlines come last so that neither fill hides them.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit/3);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, paint);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX*2 - unit*3, centerY, unit*2, paint);
    }
}
