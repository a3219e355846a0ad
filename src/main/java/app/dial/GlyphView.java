/*
 * Draws a fixed glyph: two mirrored leader lines that end in small dots, around a central circle
 * built from an outer ring, an inner ring, five thick arc segments and a final two-colour ring.
 * Sizes derive from unit, which is one fiftieth of the width, and from radius, which is half of
 * the shorter half-side minus one unit. The constructor builds the RectF, Path and Paint that
 * onDraw reuses, changing stroke width, style and colour between shapes.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class GlyphView extends RelativeLayout implements TypefaceListener {

    public float width;
    public float height;
    public String colorHex;
    public float unit;
    public float strokeThin;
    public float strokeWide;
    public float strokeMedium;
    public float centerX;
    public float centerY;
    public float halfWidth;
    public float quarterHeight;
    public float thirdHeight;
    public float radius;
    public RectF bounds;
    public Paint paint;
    public Path path;

    public GlyphView(Context context, int width, int height, String colorHex) {
        super(context);

        // Unlike DialView, both sizes must be non-zero; if either is zero, every drawing field
        // keeps its default.
        if (width != 0 && height != 0) {
            this.width = width;
            this.height = height;
            this.colorHex = colorHex;
            unit = width / 50f;

            centerX = width / 2f;
            centerY = height / 2f;

            float arcRadius;

            if (width < height) {
                arcRadius = centerX - unit;
            } else {
                arcRadius = centerY - unit;
            }

            halfWidth = width / 2f;
            // quarterHeight holds height / 5 and thirdHeight holds height / 15; for a height of
            // 750 these are 150 and 50.
            quarterHeight = height / 5f;
            thirdHeight = height / 15f;

            strokeWide = 2 * unit;
            // strokeThin (unit / 2) is wider than strokeMedium (unit / 3). For a width of 500,
            // unit is 10, strokeWide 20, strokeThin 5 and strokeMedium about 3.33.
            strokeThin = unit / 2;
            strokeMedium = unit / 3;
            // For 500×750, arcRadius is 250 − 10 = 240, which gives a radius of 120.
            radius = arcRadius / 2;

            bounds = new RectF();
            path = new Path();

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.CENTER);
            ViewHelper.setScaledTextSize(unit,3, 2, paint);
        }
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void applyTypeface(Typeface typeface) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeThin);

        // The first polyline starts right of centre at y = height/15 + height/4, rises to
        // quarterHeight, then runs right to one twelfth of the width from the edge. The second
        // polyline is its reflection through the centre. moveTo starts a new contour, so the two
        // lines are not joined.
        path.reset();
        path.moveTo(halfWidth + width / 15f, thirdHeight + height / 4f);
        path.lineTo(halfWidth + width / 9f, quarterHeight);
        path.lineTo(width - width / 12f, quarterHeight);

        path.moveTo(halfWidth - width / 15f, height - (thirdHeight + height / 4f));
        path.lineTo(halfWidth - width / 9f, height - quarterHeight);
        path.lineTo(width / 12f, height - quarterHeight);

        canvas.drawPath(path, paint);

        paint.setStrokeWidth(strokeMedium);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The dots mark the outer end of each line and have radius strokeMedium.
        canvas.drawCircle(width - width / 12f, quarterHeight, strokeMedium, paint);
        canvas.drawCircle(width / 12f, height - quarterHeight, strokeMedium, paint);

        paint.setStyle(Paint.Style.STROKE);

        // The outer ring is drawn at radius, and the inner ring is then drawn inset by strokeWide.
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        canvas.drawArc(bounds,0 ,360 ,false, paint);

        ViewUtils.setRectFromBottom(centerY, radius, strokeWide, bounds,
                centerX - radius + strokeWide, centerY - radius + strokeWide,
                centerX + radius - strokeWide );

        canvas.drawArc(bounds,0 ,360 ,false, paint);

        // Five arcs are drawn at stroke width unit with sweeps of 60°, 60°, 20°, 60° and 60°. They
        // leave gaps of 15°, 15°, 15°, 30° and 25°, which together make up the remaining 100° of
        // the circle.
        paint.setStrokeWidth(unit);

        ViewUtils.setRectFromBottom(centerY, radius, strokeWide, bounds,
                centerX - radius + strokeWide, centerY - radius + strokeWide,
                centerX + radius - strokeWide );

        canvas.drawArc(bounds,135 ,60 ,false, paint);
        canvas.drawArc(bounds,210 ,60 ,false, paint);
        canvas.drawArc(bounds,285 ,20 ,false, paint);
        canvas.drawArc(bounds,320 ,60 ,false, paint);
        canvas.drawArc(bounds,50 ,60 ,false, paint);

        paint.setStrokeWidth(strokeWide);
        paint.setColor(Color.BLACK);

        // This ring is inset by unit rather than strokeWide, so it lies between the outer ring and
        // the inner ring.
        ViewUtils.setRectFromBottom(centerY, radius, unit, bounds,
                centerX - radius + unit, centerY - radius + unit,
                centerX + radius - unit );

        // A black ring is drawn first. Its half from 110° to 290° is then redrawn over it in the
        // colorHex colour.
        canvas.drawArc(bounds,0 ,360 ,false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);

        canvas.drawArc(bounds,110 ,180 ,false, paint);
    }
}
