/*
 * Strokes two mirrored outlines that rise from the side edges and curve up to meet at the top
 * centre. The constructor fixes the paint's rounded joins, caps and corner effect, and the x
 * positions derived from width. onDraw sets the colour and stroke width on each pass. It then
 * draws the left path and a copy in which every x is replaced by width minus x.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class SunriseIcon extends RelativeLayout implements TypefaceListener {
    public Paint paint;
    public final String colorName;
    public Path path;
    public int  width,  height, unit, strokeWidth, midX, inset, curveX, rightX;

    public SunriseIcon(Context context, String colorName, int width, int height) {
        super(context);
        this.colorName = colorName;
        if((width != 0) && (height != 0)) {
            this.width = width;
            this.height = height;
            unit = width / 60;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setPathEffect(new CornerPathEffect(unit / 8.0f));

            path = new Path();
            // Integer division: below width 240, unit/4 is 0, which Android draws as a hairline.
            // Example at width 600: unit 10, strokeWidth 2, midX 300, inset 60, curveX 75, rightX
            // 570.
            strokeWidth = unit / 4;
            midX = width / 2;
            inset = width / 10;
            curveX = width / 8;
            rightX = width - 3 * unit;
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        paint.setStrokeWidth(strokeWidth);

        // Left half of the arch
        path.reset();
        // Heights are float divisions of height; only the x positions and the 3*unit control
        // height are integers.
        path.moveTo(0, height / 6f);
        path.lineTo(3 * unit, height / 10f);
        path.lineTo(3 * unit, height / 4f);
        path.lineTo(inset , height / 4f);
        // The quadratic curve with control point (curveX, 3*unit) ends at (midX, 0). The right
        // half's curve ends at the same point, so the two halves join at the top centre.
        path.quadTo(curveX, 3 * unit, midX, 0);
        canvas.drawPath(path, paint);

        // Mirrored right half
        path.reset();
        path.moveTo(width, height / 6f);
        // rightX is width-3*unit, the mirror of the left half's 3*unit.
        path.lineTo(rightX , height / 10f);
        path.lineTo(rightX , height / 4f);
        path.lineTo(width - inset , height / 4f);
        path.quadTo(width - curveX, 3 * unit, midX, 0);
        canvas.drawPath(path, paint);
    }
}
