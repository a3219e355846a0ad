/*
 * Draws three decorative rings at fixed spots inside a square of the given size, each made of a
 * thin circle, an outer band of short thick dashes and a small centre circle. Every measure
 * derives from size: with size 400, radius is 100, unit 10, innerStroke 20 and textSize 40.
 */
package app.decor;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class DottedRingView extends RelativeLayout implements TypefaceListener {
    public final int unit, radius, textSize, innerStroke, size;
    public String colorHex;
    public final Paint paint;
    public final RectF bounds;

    public DottedRingView(Context context, final int size) {
        super(context);
        this.size = size;
        radius = size / 4;
        this.colorHex = "21eda6";
        unit = size / 40;
        innerStroke = unit * 2;
        textSize = unit * 4;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit);
        paint.setTextSize(textSize);
        paint.setColor(Color.parseColor("#21eda6"));
        bounds = new RectF();
    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void applyTypeface(final Typeface typeface) {
    }

    /**
     * Sets style, color and stroke width before each part, so earlier calls leave nothing behind
     * on the shared paint and bounds. The dashes run on a circle 1.5 units wider, each step/2
     * degrees long and step degrees apart starting at offset; step 40 gives nine 20° dashes. step
     * must be positive or the loop never ends.
     */
    public void drawDottedRing(Canvas canvas, int centerX, int centerY, int radius, int step, int offset) {
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStrokeWidth(unit);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setStrokeWidth(unit * 3);
        bounds.set(centerX - radius - unit * 3 / 2f, centerY - radius - unit * 3 / 2f, centerX + radius + unit * 3 / 2f, centerY + radius + unit * 3 / 2f);
        for (int i = 0; i < 360; i += step) {
            canvas.drawArc(bounds, i + offset, step / 2f, false, paint);
        }
        paint.setStrokeWidth(innerStroke);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, unit * 2, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With size 400 the rings are centred at (100, 100) with radius 70, at (255, 255) with
        // radius 120, and at (60, 270) with radius 30.
        drawDottedRing(canvas, radius, radius, radius - unit * 3, 40, 2);
        drawDottedRing(canvas, size * 3 / 4 - textSize - unit / 2, size * 3 / 4 - textSize - unit / 2, radius + innerStroke, 30, 15);
        drawDottedRing(canvas, radius - textSize, size * 3 / 4 - unit * 3, size / 5 - unit * 5, 60, 15);

    }
}
