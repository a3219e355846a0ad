/*
 * Draws a static battery-style dial as a custom view: concentric rings and partial arcs around one
 * center, a 270-degree ring with 31 tick marks and nine percent labels, a title in the open
 * quarter, and one fixed needle. The constructor derives every size from the given width
 * (strokeUnit is width/30) and puts the center at half of yOffset. onDraw reuses a single Paint,
 * RectF and Path, changing stroke width, cap, color and path effect step by step, so the order of
 * those settings decides how each shape looks. No battery level is read; the needle angle is a
 * constant.
 */
package app.battery.gauge;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class BatteryGauge extends RelativeLayout implements TypefaceListener {

    public final Context context;
    /**
     * Hex color text combined with a "#" or "#4D" prefix builder whenever a paint color is set.
     */
    public String colorHex;

    /**
     * Gauge size in pixels; radius is derived from it on every draw.
     */
    public int width;
    public float startX;
    public float startY;
    public float endX;
    /**
     * Outer radius, recomputed in onDraw as width/2 - strokeUnit; every ring is a percentage of
     * it, e.g. width 300 gives 140.
     */
    public int radius;

    public Paint paint;
    public Path path;
    public TextPaint textPaint;

    public Typeface typeface;

    /**
     * Scratch oval rebuilt before each arc; the last value set before the label loop (the 65%
     * ring) is also what the label and title paths follow.
     */
    public RectF bounds;
    /**
     * Base thickness unit, width/30, from which stroke widths, text sizes and the corner radius
     * are scaled.
     */
    public int strokeUnit;
    /**
     * Angle in radians for the current tick, label or needle, overwritten on each use.
     */
    public double angle;
    /**
     * A quarter of strokeUnit, passed negated as the offset of text along its path.
     */
    public int labelOffset;
    /**
     * Half of strokeUnit, the offset of text away from its path.
     */
    public int textOffset;

    /**
     * Shared center of all shapes: the middle of width horizontally and half of yOffset
     * vertically, with integer division, so yOffset 301 gives 150.
     */
    public int centerX;
    public int centerY;

    /**
     * Scratch radius reassigned before each bounds.set.
     */
    public int arcRadius;

    /**
     * Nine labels consumed in order by the label loop, which visits exactly nine angles.
     */
    public final String[] percentLabels = new String[]{
            "10%", "20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%"
    };

    /**
     * 5 px on, 15 px off, phase 1; used only for the dashed ring at 32%.
     */
    public DashPathEffect dashEffect;
    public CornerPathEffect cornerEffect;

    /**
     * dimension is the gauge width; yOffset is twice the center's y.
     */
    public BatteryGauge(Context context, final int dimension, final int yOffset, String colorHex) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;

        Typeface typeface = null;


        // Drawing objects and sizes are set up only when either argument is nonzero; onDraw uses
        // them without null checks, so it depends on this branch having run.
        if (dimension != 0 || yOffset != 0) {
            this.width = dimension;
            this.typeface = typeface;

            // For dimension 300: strokeUnit 10, labelOffset 2, textOffset 5, centerX 150.
            strokeUnit = dimension / 30;
            labelOffset = strokeUnit / 4;

            centerX = dimension / 2;
            centerY = yOffset * 50 / 100;

            textOffset = strokeUnit / 2;

            bounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

            dashEffect = new DashPathEffect(new float[]{5, 15}, 1);
            // Corner radius equals one strokeUnit.
            cornerEffect = new CornerPathEffect(strokeUnit);

            path = new Path();
        }
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(final Typeface face) {
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);

        // Recomputed each pass from width, e.g. 300/2 - 10 = 140.
        radius = width / 2 - strokeUnit;

        /*----------------inner rings begin---------------*/

        paint.setStrokeWidth(strokeUnit);

        // This first ring uses the "#4D" prefix, unlike the plain "#" used for the rings that
        // follow.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);

        // Thick ring at 25% of radius (35 px when radius is 140), with a thinner ring just inside
        // it at 24%.
        canvas.drawCircle(centerX, centerY, radius * 25 / 100f, this.paint);

        paint.setStrokeWidth(strokeUnit / 4f);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        canvas.drawCircle(centerX, centerY, radius * 24 / 100f, this.paint);

        // Integer math: 140*23/100 = 32.
        arcRadius = radius * 23 / 100;

        paint.setStrokeWidth(strokeUnit / 2f);

        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);

        // Arc angles run clockwise from 3 o'clock, so this pair covers 180-250 and 265-275 on the
        // 23% circle, and the next four cover 0-70, 300-320, 135-155 and 85-95 on the 25% circle.
        canvas.drawArc(bounds, 180, 70, false, paint);

        canvas.drawArc(bounds, 265, 10, false, paint);

        arcRadius = radius * 25 / 100;

        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);

        canvas.drawArc(bounds, 0, 70, false, paint);

        canvas.drawArc(bounds, 300, 20, false, paint);

        canvas.drawArc(bounds, 135, 20, false, paint);

        canvas.drawArc(bounds, 85, 10, false, paint);

        /*------------------inner rings end----------------------*/
        /*------------------middle rings begin--------------------*/

        paint.setStrokeWidth(strokeUnit * 2 / 3f);

        // The dash applies only to this 32% ring; it is cleared right after so later strokes stay
        // solid, including on the next onDraw pass.
        paint.setPathEffect(dashEffect);

        canvas.drawCircle(centerX, centerY, radius * 32 / 100f, this.paint);

        paint.setPathEffect(null);

        paint.setStrokeWidth(strokeUnit / 4f);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        canvas.drawCircle(centerX, centerY, radius * 41 / 100f, this.paint);

        // The middle band repeats the inner arc pattern at the same angles, at 40% and 42% of
        // radius instead of 23% and 25%.
        arcRadius = radius * 40 / 100;

        paint.setStrokeWidth(strokeUnit / 2f);

        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);

        canvas.drawArc(bounds, 180, 70, false, paint);

        canvas.drawArc(bounds, 265, 10, false, paint);

        arcRadius = radius * 42 / 100;

        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);

        canvas.drawArc(bounds, 0, 70, false, paint);

        canvas.drawArc(bounds, 300, 20, false, paint);

        canvas.drawArc(bounds, 135, 20, false, paint);

        canvas.drawArc(bounds, 85, 10, false, paint);

        /*------------------middle rings end--------------------*/
        /*------------------circle rings begin--------------------*/

        paint.setStrokeWidth(strokeUnit / 6f);

        paint.setStrokeCap(Paint.Cap.ROUND);

        arcRadius = radius * 55 / 100;

        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);

        paint.setPathEffect(cornerEffect);

        paint.setStrokeWidth(strokeUnit * 2 / 3f);

        arcRadius = radius * 57 / 100;

        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);

        paint.setPathEffect(null);

        // The 65% bounds set here stay in place for the label and title paths below.
        arcRadius = radius * 65 / 100;

        paint.setStrokeWidth(strokeUnit * 3 / 2f);

        paint.setStrokeCap(Paint.Cap.SQUARE);

        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);

        // A negative sweep runs counterclockwise from 90 back to -180, covering 180 through 450
        // (that is, 90) and leaving the 90-180 quarter open, the same span the tick loop walks.
        canvas.drawArc(bounds, 90, -270, false, paint);

        /*------------------circle rings end--------------------*/
        /*------------------dial lines begin---------------------*/

        paint.setStrokeWidth(strokeUnit / 7f);

        paint.setStrokeCap(Paint.Cap.BUTT);

        // Ticks and percent labels are black, overriding colorHex until the title and needle set
        // it again.
        paint.setColor(Color.parseColor("#000000"));

        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(strokeUnit);

        // 180 to 450 inclusive in steps of 9 gives 31 ticks across the 270-degree ring.
        for (int i = 180; i <= 450; i = i + 9) {
            // i is turned into radians with PI and 180; values over 360 land on the same point as
            // i - 360, e.g. 405 lands on 45.
            angle = AngleMath.toRadians(i, i, i, Math.PI, 180);

            // Each tick runs radially from 70% to 67% of radius.
            startX = (float) WaveMath.cosScaleOffset(angle, radius * 70 / 100, radius * 70 / 100, radius * 70 / 100,
                    centerX, centerX, centerX);

            startY = (float) GeometryHelper.sinOffset(angle, radius * 70 / 100, radius * 70 / 100, radius * 70 / 100,
                    centerY, centerY, centerY);

            endX = (float) WaveMath.cosScaleOffset(angle, radius * 67 / 100, radius * 67 / 100, radius * 67 / 100,
                    centerX, centerX, centerX);

            float endY = (float) GeometryHelper.sinOffset(angle, radius * 67 / 100, radius * 67 / 100, radius * 67 / 100,
                    centerY, centerY, centerY);

            canvas.drawLine(startX, startY, endX, endY, paint);
        }

        int labelIndex = 0;

        // Angles 207, 234, ..., 423 are nine values, one per percentLabels entry, so labelIndex
        // never goes past 8.
        for (int i = 207; i < 450; i = i + 27) {
            angle = AngleMath.toRadians(i, i, i, Math.PI, 180);

            startX = (float) WaveMath.cosScaleOffset(angle, radius * 63 / 100, radius * 63 / 100, radius * 63 / 100,
                    centerX, centerX, centerX);

            startY = (float) GeometryHelper.sinOffset(angle, radius * 63 / 100, radius * 63 / 100, radius * 63 / 100,
                    centerY, centerY, centerY);

            endX = (float) WaveMath.cosScaleOffset(angle, radius * 67 / 100, radius * 67 / 100, radius * 67 / 100,
                    centerX, centerX, centerX);

            // Reset so each label gets only its own 10-degree arc on the 65% bounds, starting at
            // the label's angle.
            path.reset();
            path.addArc(bounds, i, 10);
            // Text is centered on that short arc, shifted by -labelOffset along it and textOffset
            // away from it.
            canvas.drawTextOnPath(percentLabels[labelIndex], path, -labelOffset, textOffset, textPaint);

            labelIndex++;
        }

        /*------------------dial lines end---------------------*/
        /*------------------dial text begin---------------------*/

        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorHex, textPaint);
        // Title text is 1.5 strokeUnit tall and uses colorHex.
        textPaint.setTextSize(strokeUnit * 3 / 2f);

        path.reset();
        // A negative sweep from 160 back to 110 puts the title in the open quarter the ring leaves
        // between 90 and 180.
        path.addArc(bounds, 160, -50);
        canvas.drawTextOnPath(context.getResources().getString(R.string.battery), path, -labelOffset, textOffset, textPaint);

        /*------------------dial text end---------------------*/
        /*------------------indicator begin---------------------*/

        paint.setStrokeWidth(strokeUnit / 2f);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        arcRadius = radius * 77 / 100;

        paint.setStrokeWidth(strokeUnit);

        paint.setStrokeCap(Paint.Cap.SQUARE);

        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);

        arcRadius = radius * 79 / 100;

        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setStrokeWidth(strokeUnit * 3 / 2f);

        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);

        paint.setStrokeWidth(strokeUnit / 6f);

        // 93 degrees in radians
        angle = 1.6231562043547263;

        // The needle spans 70% to 85% of radius, 3 degrees past where the dial ends at 450 (90).
        startX = (float) WaveMath.cosScaleOffset(angle, radius * 70 / 100, radius * 70 / 100, radius * 70 / 100,
                centerX, centerX, centerX);

        startY = (float) GeometryHelper.sinOffset(angle, radius * 70 / 100, radius * 70 / 100, radius * 70 / 100,
                centerY, centerY, centerY);

        endX = (float) WaveMath.cosScaleOffset(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100,
                centerX, centerX, centerX);

        float endY = (float) GeometryHelper.sinOffset(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100,
                centerY, centerY, centerY);

        canvas.drawLine(startX, startY, endX, endY, paint);

        // The paint keeps this SQUARE cap into the next pass, where the inner arcs set no cap of
        // their own.
        paint.setStrokeCap(Paint.Cap.SQUARE);

        /*------------------indicator end---------------------*/
    }
}
