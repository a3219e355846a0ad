/*
 * Draws a static circular dial in one color: concentric rings, groups of short tick arcs, five
 * small marker circles and a blurred center dot. The constructor derives every size from the view
 * dimensions and precomputes the marker positions. onDraw then reuses a single Paint and RectF,
 * resetting the rect and setting stroke width, style and color before each group of arcs. The two
 * TypefaceListener callbacks do nothing.
 */
package app.ui;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class DialView extends RelativeLayout implements TypefaceListener {

    public RectF arcRect;
    public Paint paint;
    /**
     * Marker dot centers, set once in the constructor and only read by onDraw.
     */
    public float dot1X, dot1Y, dot2X, dot3X, dot4X, dot5X, dot5Y, dot4Y, dot3Y, dot2Y;
    public BlurMaskFilter blurFilter;
    /**
     * strokeUnit is one thirtieth of the view width and scales every stroke width, ring inset and
     * dot size. radius is the outermost ring, measured from (centerX, centerY).
     */
    public int strokeUnit, centerY, centerX, radius;
    public String colorHex;

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    public DialView(Context context, String colorHex, int viewWidth, int height) {
        super(context);
        // With both dimensions zero nothing here runs, so arcRect, paint and colorHex stay null.
        // onDraw uses them directly, so the view has to be built with a real size.
        if (viewWidth != 0 || height != 0) {
            // strokeUnit always comes from the width. A 1080x1920 view gives strokeUnit 36,
            // centerX 540 and centerY 960.
            strokeUnit = viewWidth / 30;
            centerX = viewWidth / 2;
            centerY = height / 2;
            // The radius comes from the shorter side so the outer ring fits inside the view. For
            // 1080x1920 the width is smaller, so radius = 540 - 36 = 504.
            if (viewWidth < height) {
                radius = centerX - strokeUnit;
            } else {
                radius = centerY - strokeUnit;
            }
            this.colorHex = colorHex;
            // The blur radius is 2.5 strokeUnits (72 + 18 = 90 in the example), the same as the
            // radius of the glowing center dot drawn last in onDraw.
            blurFilter = new BlurMaskFilter((strokeUnit * 2) + (float) strokeUnit / 2, BlurMaskFilter.Blur.NORMAL);
            arcRect = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Marker dots on the ring, at 110, 80, 28, 18 and 265 degrees (given in radians).
            double ringRadius = ViewStyler.subtractProduct(strokeUnit, 2, radius - strokeUnit * 3, strokeUnit);
            // Each X/Y pair passes the same angle to the cosine-named and sine-named helpers, with
            // centerX or centerY as the offset.
            dot1X = (float) WaveMath.cosScaleOffset(1.9198621771937625, ringRadius, ringRadius, ringRadius,
                    centerX, centerX, centerX);
            ringRadius = ViewStyler.subtractProduct(strokeUnit, 2, radius - strokeUnit * 3, strokeUnit);
            dot1Y = (float) GeometryHelper.sinOffset(1.9198621771937625, ringRadius, ringRadius, ringRadius,
                    centerY, centerY, centerY);
            ringRadius = ViewStyler.subtractProduct(strokeUnit, 2, radius - strokeUnit * 3, strokeUnit);
            dot2X = (float) WaveMath.cosScaleOffset(1.3962634015954636, ringRadius, ringRadius, ringRadius,
                    centerX, centerX, centerX);
            ringRadius = ViewStyler.subtractProduct(strokeUnit, 2, radius - strokeUnit * 3, strokeUnit);
            dot2Y = (float) GeometryHelper.sinOffset(1.3962634015954636, ringRadius, ringRadius, ringRadius,
                    centerY, centerY, centerY);
            ringRadius = ViewStyler.subtractProduct(strokeUnit, 2, radius - strokeUnit * 3, strokeUnit);
            dot3X = (float) WaveMath.cosScaleOffset(0.4886921905584123, ringRadius, ringRadius, ringRadius,
                    centerX, centerX, centerX);
            ringRadius = ViewStyler.subtractProduct(strokeUnit, 2, radius - strokeUnit * 3, strokeUnit);
            dot3Y = (float) GeometryHelper.sinOffset(0.4886921905584123, ringRadius, ringRadius, ringRadius,
                    centerY, centerY, centerY);
            ringRadius = ViewStyler.subtractProduct(strokeUnit, 2, radius - strokeUnit * 3, strokeUnit);
            dot4X = (float) WaveMath.cosScaleOffset(0.3141592653589793, ringRadius, ringRadius, ringRadius,
                    centerX, centerX, centerX);
            ringRadius = ViewStyler.subtractProduct(strokeUnit, 2, radius - strokeUnit * 3, strokeUnit);
            dot4Y = (float) GeometryHelper.sinOffset(0.3141592653589793, ringRadius, ringRadius, ringRadius,
                    centerY, centerY, centerY);
            ringRadius = ViewStyler.subtractProduct(strokeUnit, 2, radius - strokeUnit * 3, strokeUnit);
            dot5X = (float) WaveMath.cosScaleOffset(4.625122517784973, ringRadius, ringRadius, ringRadius,
                    centerX, centerX, centerX);
            ringRadius = ViewStyler.subtractProduct(strokeUnit, 2, radius - strokeUnit * 3, strokeUnit);
            dot5Y = (float) GeometryHelper.sinOffset(4.625122517784973, ringRadius, ringRadius, ringRadius,
                    centerY, centerY, centerY);
        }
    }


    /**
     * Every ring shares arcRect and paint, so each block must set the rect, stroke width, style
     * and color it relies on. Anything a block does not set carries over from the block before it.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outer ring has radius 504 - 12 = 492 in the example. Three 100-degree arcs start at
        // 40, 160 and 280 degrees, leaving 20-degree gaps at 140-160, 260-280 and 20-40; canvas
        // angles run clockwise from the positive x axis.
        int arcR = radius - strokeUnit / 3;
        arcRect.set(centerX - arcR, centerY - arcR, centerX + arcR,
                centerY + arcR);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) (strokeUnit) / 5);
        canvas.drawArc(arcRect, 40, 100, false, paint);
        canvas.drawArc(arcRect,
                160, 100, false, paint);
        canvas.drawArc(arcRect,
                280, 100, false, paint);

        // The radius is 504 - 108 - 18 = 378 in the example. With a stroke 4 strokeUnits wide
        // (144), four 5-degree ticks spaced 7 degrees apart cover 77 to 103 degrees.
        int arcRi = radius - strokeUnit * 3 - strokeUnit / 2;
        arcRect.set(centerX - arcRi, centerY - arcRi, centerX + arcRi,
                centerY + arcRi);
        paint.setStrokeWidth(4 * strokeUnit);
        paint.setStyle(Paint.Style.STROKE);
        // Uses the "#4D" prefix instead of "#", so these ticks get a different color string from
        // the plain ring color.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        canvas.drawArc(arcRect, 77, 5, false, paint);
        canvas.drawArc(arcRect, 84, 5, false, paint);
        canvas.drawArc(arcRect, 91, 5, false, paint);
        canvas.drawArc(arcRect, 98, 5, false, paint);



        // The radius is 504 - 108 - 72 = 324 and the stroke is 108. Seven ticks at a 7-degree
        // pitch span 270 to 317 degrees.
        int arc = radius - strokeUnit * 3 - strokeUnit * 2;
        arcRect.set(centerX - arc, centerY - arc, centerX + arc,
                centerY + arc);
        paint.setStrokeWidth(3 * strokeUnit);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        canvas.drawArc(arcRect, 270, 5, false, paint);
        canvas.drawArc(arcRect, 277, 5, false, paint);
        canvas.drawArc(arcRect, 284, 5, false, paint);
        canvas.drawArc(arcRect, 291, 5, false, paint);
        canvas.drawArc(arcRect, 298, 5, false, paint);
        canvas.drawArc(arcRect, 305, 5, false, paint);
        canvas.drawArc(arcRect, 312, 5, false, paint);


        // The grey arc reuses the rect from the tick group above, so it lies on the 324 radius
        // with a thinner stroke of 36. It sweeps from 319 through 434, that is round to 74
        // degrees.
        paint.setStrokeWidth(strokeUnit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#D3d3d3"));

        canvas.drawArc(
                arcRect,
                319,
                115,
                false,
                paint);


        // Uses the same radius expression the constructor uses for the marker dots. The two thin
        // arcs run from 319 to 64 and from 110 to 265 degrees, leaving gaps between 64 and 110 and
        // between 265 and 319.
        int arcRadi = radius - strokeUnit * 3;
        int arcRadius = ViewStyler.subtractProduct(strokeUnit, 2, arcRadi, strokeUnit);
        arcRect.set(centerX - arcRadius, centerY - arcRadius, centerX
                + arcRadius, centerY + arcRadius);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) (strokeUnit) / 5);
        canvas.drawArc(
                arcRect,
                319,
                105,
                false,
                paint);


        canvas.drawArc(
                arcRect,
                110,
                155,
                false,
                paint);


        // The radius is 504 - 108 = 396. Five grey 5-degree ticks at a 7-degree pitch run from 22
        // to 55 degrees.
        int arciRadius3 = radius - strokeUnit * 3;

        arcRect.set(centerX - arciRadius3, centerY - arciRadius3, centerX
                + arciRadius3, centerY + arciRadius3);


        paint.setStrokeWidth((float) strokeUnit * 3 / 2);
        paint.setColor(Color.parseColor("#D3d3d3"));
        paint.setStrokeWidth(strokeUnit);

        canvas.drawArc(
                arcRect,
                22,
                5,
                false,
                paint);
        canvas.drawArc(
                arcRect,
                29,
                5,
                false,
                paint);
        canvas.drawArc(
                arcRect,
                36,
                5,
                false,
                paint);
        canvas.drawArc(
                arcRect,
                43,
                5,
                false,
                paint);
        canvas.drawArc(
                arcRect,
                50,
                5,
                false,
                paint);


        // Back on the 324 radius with a 180-wide stroke: two groups of three ticks in the plain
        // color, at 225-244 and 124-143 degrees.
        int arcRadiu2 = radius - strokeUnit * 3 - strokeUnit * 2;
        arcRect.set(centerX - arcRadiu2, centerY - arcRadiu2, centerX
                + arcRadiu2, centerY + arcRadiu2);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5 * strokeUnit);
        canvas.drawArc(arcRect, 225, 5, false, paint);
        canvas.drawArc(arcRect, 232, 5, false, paint);
        canvas.drawArc(arcRect, 239, 5, false, paint);
        canvas.drawArc(arcRect, 124, 5, false, paint);
        canvas.drawArc(arcRect, 131, 5, false, paint);
        canvas.drawArc(arcRect, 138, 5, false, paint);

        // The radius is 504 - 216 = 288. Two more groups of three 72-wide ticks sit at 204-223 and
        // 145-164, then a thin full circle is drawn on the same rect.
        int arcRadius2 = radius - strokeUnit * 6;
        arcRect.set(centerX - arcRadius2, centerY - arcRadius2, centerX
                + arcRadius2, centerY + arcRadius2);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * strokeUnit);
        canvas.drawArc(arcRect, 204, 5, false, paint);
        canvas.drawArc(arcRect, 211, 5, false, paint);
        canvas.drawArc(arcRect, 218, 5, false, paint);
        canvas.drawArc(arcRect, 145, 5, false, paint);
        canvas.drawArc(arcRect, 152, 5, false, paint);
        canvas.drawArc(arcRect, 159, 5, false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) strokeUnit / 5);
        canvas.drawArc(arcRect, 0, 360, false, paint);

        // Dot 1 is a black disc of radius strokeUnit/2 outlined in white. The fill has to be drawn
        // first, or it would cover the outline.
        paint.setStrokeWidth((float) strokeUnit / 5);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(dot1X, dot1Y, (float) strokeUnit / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) strokeUnit / 5);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(dot1X, dot1Y, (float) strokeUnit / 2, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The stroke width is still strokeUnit/5 from the dot 1 outline, so dot 2 is a thin white
        // ring of radius strokeUnit.
        canvas.drawCircle(dot2X, dot2Y, strokeUnit, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) strokeUnit / 5);
        paint.setColor(Color.WHITE);
        // Dots 3 and 4 each get two concentric white rings, of radius strokeUnit/2 and
        // strokeUnit/5.
        canvas.drawCircle(dot3X, dot3Y, (float) strokeUnit / 2, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(dot3X, dot3Y, (float) strokeUnit / 5, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) strokeUnit / 5);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(dot4X, dot4Y, (float) strokeUnit / 2, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(dot4X, dot4Y, (float) strokeUnit / 5, paint);
        canvas.drawCircle(dot5X, dot5Y, strokeUnit, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) strokeUnit / 5);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(dot5X, dot5Y, strokeUnit, paint);


        // The radius is 504 - 252 - 18 = 234, giving a full ring one strokeUnit thick.
        int innerRadius = radius - strokeUnit * 7 - strokeUnit / 2;
        arcRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius,
                centerY + innerRadius);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit);
        canvas.drawArc(arcRect, 0, 360, false, paint);

        paint.setStrokeWidth(strokeUnit);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The center disc is filled and blurred with blurFilter, giving a soft glow of radius 90
        // in the example.
        paint.setMaskFilter(blurFilter);
        canvas.drawCircle(centerX, centerY, strokeUnit * 2
                + (float) (strokeUnit) / 2, paint);
        // paint is kept across frames. Clearing the mask filter stops the blur from spreading into
        // the outer arcs, which the next onDraw draws first.
        paint.setMaskFilter(null);
    }

}
