/*
 * Draws a static set of angular lines and one filled closed shape in one color, scaled by a unit
 * of one fortieth of the view width. onDraw reuses one Path. It first strokes a long zigzag that
 * starts at the left edge, runs over to the right side and comes back to the left edge. It then
 * strokes a shorter second line, and finally fills a closed shape at the left edge and strokes the
 * same path again as its outline.
 */
package app.ui;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class ZigzagView extends RelativeLayout implements TypefaceListener {

    public Path path;
    public Paint paint;
    public String colorHex = "";
    public int height, width, unit;

    public ZigzagView(Context context, int viewWidth, int viewHeight, String colorHex) {
        super(context);
        // Fields are set only when at least one dimension is nonzero. Otherwise colorHex stays "" and
        // paint and path stay null.
        if (viewWidth != 0 || viewHeight != 0) {
            this.height = viewHeight;
            this.width = viewWidth;
            this.colorHex = colorHex;
            // unit is an integer: a width of 1080 gives 27, and any width under 40 gives 0.
            this.unit = viewWidth / 40;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
        }
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(unit * 2 / 3.0f);
        paint.setStyle(Paint.Style.STROKE);

        path.reset();
        // The explicit points pair up top and bottom: y = unit, height/9, height/4 and height/4 +
        // 2*unit, with the lower half written as height minus the same offsets. For 1080x1920 the
        // outer right x is 972 and the inner step x is 864, running from y 534 to 1386.
        path.moveTo(0.0f, unit);
        path.lineTo(width - unit * 4, height / 9.0f);
        path.lineTo(width - unit * 4, (float) height / 4);
        path.lineTo(width - unit * 8,
                (float) height / 4 + unit * 2);
        path.lineTo(width - unit * 8, height - ((float) height / 4 + unit * 2));
        WaveMath.lineToDivided(height, 4.0f, height, path, width - unit * 4);
        WaveMath.lineToDivided(height, 9.0f, height, path, width - unit * 4);
        path.lineTo(0.0f, height - unit);
        canvas.drawPath(path, paint);
        // Resetting here makes the second line a separate figure instead of an extension of the
        // first.
        path.reset();
        GeometryHelper.moveToOffset(height, 3.0f, height, path, width - unit * 8);
        path.lineTo(width
                - unit * 12,
                height
                        - ((float) height / 3 - unit * 2));
        path.lineTo(width - unit * 12,
                height
                        - ((float) height / 4 + (float) height / 30));
        path.lineTo(width / 2.0f,
                height
                        - ((float) height / 4 - unit * 2));
        WaveMath.lineToDivided(height, 5.0f, height, path, width / 2.0f);
        canvas.drawPath(path, paint);


        // The "#80" prefix gives the fill a different color string from the "#"-prefixed outline
        // drawn over it.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        GeometryHelper.moveToOffset(height, 4.0f, height, path, 0.0f);
        path.lineTo(
                unit * 4,
                height
                        - ((float) height / 4 + (float) height / 30));
        WaveMath.lineToDivided(height, 3.0f, height, path, unit * 4);
        path.lineTo(0.0f, height
                - ((float) height / 3 - (float) height / 30));
        // Closing the path makes both the fill and the later outline return to the start point.
        path.close();
        canvas.drawPath(path, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth((float) 2 * unit / 3);
        paint.setStyle(Paint.Style.STROKE);
        // The path is not reset, so the outline traces exactly the shape that was just filled.
        canvas.drawPath(path, paint);
    }
}
