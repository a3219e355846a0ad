/*
 * Draws three toothed gears of different sizes and tooth counts in the top-left, bottom-right and
 * bottom-left areas of a square of the given size. Every stroke, radius and position is a multiple
 * of strokeWidth, one fortieth of the size. drawGear paints the body, teeth and hub with one
 * shared Paint, and it resets that Paint on each call.
 */
package ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class GearIcon extends RelativeLayout implements TypefaceListener {
    public final int size;
    public final int center;

    public String color;

    public final int strokeWidth;
    public final int doubleStroke, textSize;

    public final Paint paint;
    public final RectF arcRect;

    public GearIcon(Context context, int size) {
        super(context);
        this.size = size;
        this.center = size / 4;
        this.color = "21eda6";

        strokeWidth = size / 40;
        doubleStroke = strokeWidth * 2;
        textSize = strokeWidth * 4;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);

        arcRect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(color).toString()));

        // At size 400, strokeWidth is 10 and textSize is 40. This gear sits at (100,100) with
        // radius 70 and step 40, giving 9 teeth. The next sits at (255,255) with radius 120 and 12
        // teeth, and the last at (60,270) with radius 30 and 6 teeth.
        drawGear(canvas, center, center, center - (strokeWidth * 3), 40, 2);

        final int offset = (3 * size / 4) - textSize - (strokeWidth / 2);
        drawGear(canvas, offset, offset, center + doubleStroke, 30, 15);

        drawGear(canvas, center - textSize, 3 * size / 4 - (3 * strokeWidth), size / 5 - (5 * strokeWidth), 60, 15);
    }

    // cx = centre x, cy = centre y, r = radius, s = degree step, o = degree offset
    public void drawGear(Canvas canvas, int cx, int cy, int r, int s, int o) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(color).toString()));
        paint.setStrokeWidth(strokeWidth);

        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(arcRect, 0, 360, false, paint);

        // The teeth ring is 3 strokes wide and its centre line is 1.5 strokes outside r. It
        // therefore runs from r to r + 3 strokes, so the teeth grow straight out of the body
        // circle.
        paint.setStrokeWidth(3 * strokeWidth);
        // Outer ring on which the teeth are drawn
        arcRect.set(cx - r - (3 * strokeWidth) / 2f, cy - r - (3 * strokeWidth) / 2f,
                cx + r + (3 * strokeWidth) / 2f, cy + r + (3 * strokeWidth) / 2f);

        // Each tooth sweeps half the step and starts o degrees after a multiple of s, so teeth and
        // gaps have equal width.
        for (int i = 0; i < 360; i += s)
            canvas.drawArc(arcRect, i + o, s / 2f, false, paint);

        paint.setStrokeWidth(doubleStroke);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, 2 * strokeWidth, paint);
    }

    @Override
    public void applyTypeface(Typeface tf) {
        //not needed for this view class
    }

    @Override
    public void reloadLabels() {
        //not needed for this view class
    }

}
