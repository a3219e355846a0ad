/*
 * Draws a fixed ring icon in one colour on a Canvas. The shapes are an outer circle with dashes on
 * its horizontal centre line, a filled disc, an inner circle, a closed six-point outline, and two
 * fans of six short arcs. All geometry scales from unit, a fortieth of the width, and is fixed in
 * the constructor. onDraw reuses one Paint and one Path in a set order, changing colour, style and
 * stroke width between shapes. The typeface callbacks do nothing, since no text is drawn.
 */
package app.views;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Ring icon view
 */
public final class RingIconView extends RelativeLayout implements TypefaceListener {

    /**
     * Colour text passed with a prefix to ViewHelper.setColorFromBuilder each time a shape changes
     * colour.
     */
    public String colorHex;
    public Paint paint;
    public RectF bounds;
    public Path path;
    public double phase;

    public int unit;
    public int centerX;
    public int centerY;
    public int radius;

    public RingIconView(Context context, int w, int h, String colorHex) {
        super(context);
        this.colorHex = colorHex;

        // Only when both sizes are zero does construction stop here; paint, bounds and path then
        // stay null and the numeric fields stay 0.
        if (w == 0 && h == 0) return;

        // Example: w = h = 400 gives unit 10, centre (200, 200) and radius 190, so the ring sits
        // one unit inside the left and right edges.
        this.unit = w / 40;
        centerX = w / 2;
        centerY = h / 2;
        radius = centerX - unit;

        bounds = new RectF();
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 4f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colour, style and width are reset on every draw because the later steps in this method
        // leave the shared paint changed.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 4f);

        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);
        path.reset();
        // Two dashes on each side: with unit 10 and radius 190, the left ones run from x 10 to 30
        // and 40 to 80, and the right ones from 320 to 360 and 370 to 390.
        path.moveTo(centerX - radius, centerY);
        path.lineTo(centerX - radius + unit * 2, centerY);
        path.moveTo(centerX - radius + unit * 3, centerY);
        path.lineTo(centerX - radius + unit * 7, centerY);

        path.moveTo(centerX + radius - unit * 7, centerY);
        path.lineTo(centerX + radius - unit * 3, centerY);
        path.moveTo(centerX + radius - unit * 2, centerY);
        path.lineTo(centerX + radius, centerY);

        canvas.drawPath(path, paint);

        // The disc uses the "#26" prefix instead of "#", then the paint is switched back before
        // the inner circle.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#26"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(centerX, centerY, radius / 2f, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius / 3f, paint);

        // Example: radius 190 and unit 10 give 380 / 3 + 10 ≈ 136.7.
        float size = radius * 2 / 3f + unit;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 3f);
        path.reset();
        // phase restarts at 0 for the first point. The loop takes five more points from
        // degreesToRadians of 60·i, and close() joins the last point back to the first.
        phase = 0;
        float sx = (float) GeometryHelper.cosOffset(phase, size, size, size,
                size, centerX, centerX, centerX, centerX);
        float sy = (float) AngleMath.sinScaled(phase, size, size, size,
                size, centerY, centerY, centerY, centerY);
        path.moveTo(sx, sy);
        for (int i = 1; i < 6; i++) {
            phase = ViewStyler.degreesToRadians(60 * i, 60 * i, 60 * i,
                60 * i, Math.PI, 180);
            float x = (float) GeometryHelper.cosOffset(phase, size, size, size, size,
                    centerX, centerX, centerX, centerX);
            float y = (float) AngleMath.sinScaled(phase, size,
                    size, size, size, centerY, centerY, centerY, centerY);
            path.lineTo(x, y);
        }
        path.close();

        ViewUtils.setPaintColor("#",colorHex, paint);
        canvas.drawPath(path, paint);

        // Arc stroke grows to 1.5 units, and radius2 sits one unit inside the ring.
        paint.setStrokeWidth(unit * 3 / 2f);
        int radius2 = radius - unit;
        bounds.set(centerX - radius2, centerY - radius2, centerX + radius2, centerY + radius2);

        // Six 15-degree arcs start 16 degrees apart, from 225 to 305, leaving 1-degree gaps.
        // Angles run clockwise from the positive x axis.
        canvas.drawArc(bounds, 225, 15, false, paint);
        canvas.drawArc(bounds, 241, 15, false, paint);
        canvas.drawArc(bounds, 257, 15, false, paint);
        canvas.drawArc(bounds, 273, 15, false, paint);
        canvas.drawArc(bounds, 289, 15, false, paint);
        canvas.drawArc(bounds, 305, 15, false, paint);

        // The second fan repeats the first pattern from 45 to 125, opposite the first.
        canvas.drawArc(bounds, 45, 15, false, paint);
        canvas.drawArc(bounds, 61, 15, false, paint);
        canvas.drawArc(bounds, 77, 15, false, paint);
        canvas.drawArc(bounds, 93, 15, false, paint);
        canvas.drawArc(bounds, 109, 15, false, paint);
        canvas.drawArc(bounds, 125, 15, false, paint);
    }

    @Override
    public final void applyTypeface(Typeface tf) {
    }

    @Override
    public final void reloadLabels() {
    }
}
