/*
 * Draws a fixed dial face of concentric rings, arcs and two filled wedges, in a colour built from
 * colorHex with the prefixes "#", "#99" or "#33", plus black outlines. The constructor derives
 * every size from unit, which is one thirtieth of the width, and derives arcRadius from the
 * shorter half-side. It also creates one Path, RectF, Paint and dash effect. onDraw reuses these
 * objects and reassigns radius and bounds before each shape, so later steps depend on paint
 * settings that earlier ones leave behind. A DialTouchListener is attached unless disableTouch is
 * set.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

public final class DialView extends RelativeLayout implements TypefaceListener {

    public final Context context;
    public String colorHex;
    public float unit;
    public float centerX;
    public float centerY;
    public float strokeWide;
    public float strokeMedium;
    public float inset;
    public float strokeThin;
    public float arcRadius;
    public float radius;
    public RectF bounds;
    public Paint paint;
    public Path path;
    public DashPathEffect dashEffect;

    /**
     * These hold the start point and gesture flags, which DialTouchListener both writes and reads
     * back; DialView itself never reads them.
     */
    public float touchX;
    public float touchY;

    public boolean pressed;
    public boolean moved;

    public DialView(Context context, int width, int height, String colorHex, boolean disableTouch) {
        super(context);

        this.context = context;

        // The test uses OR, so the drawing fields are set if either size is non-zero. Only when
        // both are zero do they keep their defaults, and then only the touch listener is set up.
        if (width != 0 || height != 0) {
            this.colorHex = colorHex;

            // Example: a width of 600 gives unit 20, strokeWide 40, strokeMedium 60, inset 10 and
            // strokeThin about 6.67.
            unit = width / 30f;

            centerX = width / 2f;
            centerY = height / 2f;

            strokeWide = 2 * unit;
            strokeMedium = 3 * unit;
            inset = unit / 2;
            strokeThin = unit / 3;

            // The dial fits the shorter side, minus inset. For example, 600×800 gives centerX 300
            // and arcRadius 300 − 10 = 290.
            if (width < height) {
                arcRadius = centerX - inset;
            } else {
                arcRadius = centerY - inset;
            }

            path = new Path();
            bounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Dashes are 5 px on and 10 px off, with the pattern starting 2 px in.
            dashEffect = new DashPathEffect(new float[] { 5, 10}, 2);
        }

        if (!disableTouch) {
            this.setOnTouchListener(new DialTouchListener(this, context, width, height));
        }
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void applyTypeface(Typeface typeface) { }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The outer pair of arcs uses radius arcRadius − unit − inset, which is 290 − 20 − 10 =
        // 260 with the example sizes. Each arc sweeps 160°, one from 330° and one from 150°. This
        // leaves gaps at 130°–150° and 310°–330°, measured clockwise from 3 o'clock as Canvas
        // does.
        radius = arcRadius - unit - inset;

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit);

        ViewUtils.setRectFromBottom(centerY, radius, inset, bounds, centerX - radius + inset,
                centerY - radius + inset,centerX + radius - inset );

        canvas.drawArc(bounds, 330, 160, false, paint);
        canvas.drawArc(bounds, 150, 160, false, paint);

        // The dashed full ring sits at arcRadius − strokeMedium + strokeThin. dashEffect stays on
        // the paint through the next arcs until setPathEffect(null) clears it.
        radius = arcRadius - strokeMedium + strokeThin;

        ViewUtils.setRectFromBottom(centerY, radius, inset, bounds, centerX - radius + inset,
                centerY - radius + inset,centerX + radius - inset );

        paint.setStrokeWidth(strokeThin);
        paint.setPathEffect(dashEffect);

        canvas.drawArc(bounds, 0, 360, false, paint);

        radius = arcRadius - unit - inset;

        // radius is reset because the ring step changed it, and the two thicker arcs are drawn in
        // the rect that setScaledRect fills.
        AngleMath.setScaledRect(radius, 5, centerY + radius / 2, bounds,
                centerX - radius / 2 - radius / 5, centerY - radius / 2 - radius / 5,
                centerX + radius / 2 + radius / 5);

        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWide);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorHex, paint);

        canvas.drawArc(bounds, 310, 200, false, paint);
        canvas.drawArc(bounds, 180, 100, false, paint);

        // First wedge: an outer arc starts at 5° and sweeps 80°. arcTo on a smaller rect then
        // sweeps −80° back from 85°, and arcTo adds a joining line between the arcs. close() then
        // seals the band, which is filled and afterwards outlined in black.
        path.reset();
        ViewUtils.setRectFromBottom(centerY, radius, inset, bounds, centerX - radius + inset,
                centerY - radius + inset,centerX + radius - inset );

        path.arcTo(bounds, 5, 80);

        AngleMath.setScaledRect(radius, 2, centerY, bounds, centerX - radius / 2,
                centerY - radius / 2, centerX + radius / 2);

        path.arcTo(bounds, 85, -80);
        path.close();

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWide);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), colorHex, paint);

        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        // This 5 is raw pixels, whereas most widths here scale with unit.
        paint.setStrokeWidth(5);
        paint.setColor(Color.BLACK);

        canvas.drawPath(path, paint);

        // The second wedge follows the same pattern: the outer arc runs from 120° for 215°, and
        // the inner arc runs back from 335° (120 + 215).
        path.reset();
        ViewUtils.setRectFromBottom(centerY, radius, inset, bounds, centerX - radius + inset,
                centerY - radius + inset,centerX + radius - inset );

        path.arcTo(bounds, 120, 215);

        AngleMath.setScaledRect(radius, 2, centerY, bounds, centerX - radius / 2,
                centerY - radius / 2, centerX + radius / 2);

        path.arcTo(bounds, 335, -215);
        path.close();

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), colorHex, paint);

        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.BLACK);

        canvas.drawPath(path, paint);

        // This is the inner dashed ring. dashEffect has to be set again because it was cleared
        // before the wedges.
        radius = arcRadius - 3 * unit + strokeThin;

        AngleMath.setScaledRect(radius, 2, centerY, bounds, centerX - radius / 2,
                centerY - radius / 2, centerX + radius / 2);

        paint.setStrokeWidth(unit / 3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(dashEffect);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        canvas.drawArc(bounds, 0, 360, false, paint);

        // With the example sizes, radius is 290 − 240 = 50. It is negative when arcRadius is below
        // 12 units; for example, 600×300 gives 140 − 240 = −100.
        radius = arcRadius - 12 * unit;

        AngleMath.setScaledRect(radius, 2, centerY + radius, bounds, centerX - radius - radius / 2,
                centerY - radius - radius / 2, centerX + radius + radius / 2);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeThin);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setPathEffect(null);

        canvas.drawArc(bounds, 0, 360, false, paint);

        radius = arcRadius - 12 * unit;

        // Here bounds is set directly to a square of that radius around the centre, instead of
        // through a helper.
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWide + strokeThin);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorHex, paint);

        canvas.drawArc(bounds, 0, 360, false, paint);

        // The centre mark is a ring of radius inset stroked at strokeWide. With the example sizes
        // that is a 10 px ring with a 40 px stroke, so it shows as a solid dot.
        bounds.set(centerX - inset, centerY - inset, centerX + inset, centerY + inset);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWide);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        canvas.drawArc(bounds, 0, 360, false, paint);
    }
}
