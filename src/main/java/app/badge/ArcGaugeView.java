/*
 * Draws a circular gauge badge: a black filled disc, then three concentric rings in the hex color
 * passed in, with the inner and outer rings each broken into four evenly spaced arcs. Every inset
 * and stroke width is derived from strokeInset, a fortieth of the constructor's width, and one
 * shared paint and rectangle are reconfigured before each arc. The TypefaceListener callbacks do
 * nothing.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

public final class ArcGaugeView extends RelativeLayout implements TypefaceListener {
    public int width;
    public int height;
    /**
     * strokeInset is a fortieth of the width, and midInset and outerInset are two and three times
     * it, so a 400-pixel view gets insets of 10, 20 and 30.
     */
    public int strokeInset;
    public int midInset;
    public int outerInset;
    public String colorText;
    public Paint paint;
    public RectF bounds;

    public ArcGaugeView(Context context, int inputWidth, int inputHeight, String color) {
        super(context);
        // Fields, including paint and bounds, are assigned only when at least one dimension is
        // non-zero; with both zero they stay null, and onDraw relies on them.
        if (inputWidth != 0 || inputHeight != 0) {
            width = inputWidth;
            height = inputHeight;
            strokeInset = (inputWidth / 40);
            midInset = (strokeInset << 1);
            outerInset = (strokeInset * 3);
            colorText = color;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bounds = new RectF();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        bounds.set((float) (strokeInset << 1), (float) (strokeInset << 1), (float) (width - (strokeInset << 1)), (float) (height - (strokeInset << 1)));
        // In FILL style a full 360-degree sweep paints the whole oval, which gives the black disc
        // behind the rings.
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(new StringBuilder().append("#").append(colorText).toString()));
        // The stroke width is strokeInset plus a quarter of it, 10 + 2 = 12 when strokeInset is
        // 10.
        paint.setStrokeWidth((float) (strokeInset + (strokeInset >> 2)));
        bounds.set((float) strokeInset, (float) strokeInset, (float) (width - strokeInset), (float) (height - strokeInset));
        // Canvas angles start at three o'clock and grow clockwise, so these four 40-degree arcs
        // begin at 12, 3, 6 and 9 o'clock.
        canvas.drawArc(bounds, 270.0f, 40.0f, false, paint);
        canvas.drawArc(bounds, 0.0f, 40.0f, false, paint);
        canvas.drawArc(bounds, 90.0f, 40.0f, false, paint);
        canvas.drawArc(bounds, 180.0f, 40.0f, false, paint);
        paint.setStrokeWidth((float) strokeInset);
        bounds.set((float) midInset, (float) midInset, (float) (width - midInset), (float) (height - midInset));
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);
        // The stroke is half of outerInset, 15 when outerInset is 30; the arcs below sweep 70
        // degrees from 10 degrees past each quarter, leaving 20-degree gaps between them.
        paint.setStrokeWidth((float) (outerInset >> 1));
        bounds.set((float) outerInset, (float) outerInset, (float) (width - outerInset), (float) (height - outerInset));
        canvas.drawArc(this.bounds, 280.0f, 70.0f, false, paint);
        canvas.drawArc(bounds, 10.0f, 70.0f, false, paint);
        canvas.drawArc(bounds, 100.0f, 70.0f, false, paint);
        canvas.drawArc(bounds, 190.0f, 70.0f, false, paint);
    }

    /**
     * Nothing here draws text, so both listener callbacks are left empty.
     */
    @Override
    public final void applyTypeface(Typeface font) {
    }

    @Override
    public final void reloadLabels() {
    }
}
