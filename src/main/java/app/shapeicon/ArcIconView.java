/*
 * Draws a bracket-like stroke: a line from a bottom dot to an arc of a large circle centred right
 * of the view, then a line up to a top dot. Both dots are drawn as small filled circles. The
 * constructor fixes all geometry from the size, and onDraw rebuilds the path in the given colour
 * each time.
 */
package app.shapeicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class ArcIconView extends RelativeLayout implements TypefaceListener {
    public String color;
    public RectF arcBounds;
    public Paint strokePaint;
    public Path arcPath;

    public int height;
    public int centerX;
    public int centerY;
    public int strokeWidth;
    public int dotInset;
    public int dotRadius;
    public int radius;
    public int inset;
    public float arcEndX;

    public ArcIconView(Context context, int w, int h, String backgroundColor) {
        super(context);
        color = backgroundColor;
        // A zero size leaves the geometry, paint and path unset; color is kept.
        if (w == 0 && h == 0) return;
        height = h;
        // For w = h = 60: strokeWidth is 2, centerX = 20 + 60 = 80, radius is 68, centerY is 30,
        // inset is 30, dotInset is 7 and dotRadius is 1.
        strokeWidth = w * 2 / 60;
        centerX = w / 3 + w;
        radius = 34 * strokeWidth;
        centerY = h / 2;
        inset = w / 2;
        dotInset = w / 8;
        dotRadius = strokeWidth / 2;

        arcBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPath = new Path();
    }

    @Override
    public void applyTypeface(Typeface typeface) {

    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The line width reuses dotRadius, half of strokeWidth.
        strokePaint.setStrokeWidth(dotRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, strokePaint);

        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        arcPath.reset();
        arcPath.moveTo(inset - dotInset, height - strokeWidth);

        // The arc starts at 130 degrees and sweeps 100 to 230, passing 180, so its leftmost point
        // is centerX minus radius. In the 60x60 case that is x = 12, and the arc starts near
        // (36.3, 82.1).
        arcEndX = centerX + (float) radius * (float) Math.cos(Math.toRadians(130));
        float arcEndY = centerY + (float) radius * (float) Math.sin(Math.toRadians(130));

        arcPath.lineTo(arcEndX, arcEndY);
        arcPath.arcTo(arcBounds, 130, 100);
        arcPath.lineTo(inset - dotInset, strokeWidth);

        canvas.drawPath(arcPath, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Both dots sit at x = inset minus dotInset (23 in the example), at y = strokeWidth and
        // height minus strokeWidth, which are the two ends of the path.
        canvas.drawCircle(inset - dotInset, strokeWidth, dotRadius, strokePaint);
        canvas.drawCircle(inset - dotInset, height - strokeWidth, dotRadius, strokePaint);
    }
}
