/*
 * Draws the frame geometry used in WeatherView, without any text. Two narrow side shapes are each
 * stroked with the "#" colour prefix and then refilled with the "#70" prefix, and a two-part
 * centre connector sits below the top edge. The constructor derives every coordinate from width
 * and height as integers. onDraw reuses one Paint and Path, resetting the path before each piece
 * and switching the style between STROKE and FILL_AND_STROKE.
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

public final class ZigzagIcon extends RelativeLayout implements TypefaceListener {
    public Paint paint;
    public final String colorName;
    public Path path;
    public int  width, height, unit, strokeWidth, notchY, notchX, rightX, leftX, lowerY, midX, lowerY2, rightInnerX;

    public ZigzagIcon(Context context, String colorName, int width, int height) {
        super(context);
        this.colorName = colorName;
        // Nothing is built when either size is zero, leaving paint and path null.
        if((width != 0) && (height != 0)) {
            this.width = width;
            unit = width / 60;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setPathEffect(new CornerPathEffect(unit / 8.0f));

            path = new Path();
            strokeWidth = unit / 4;
            // Height of the side brackets
            this.height = height / 6;
            // Example at 600x600: unit 10, field height 100, notchY 80, notchX 3, rightX 590,
            // leftX 300-85=215, lowerY 24, midX 260, lowerY2 40, rightInnerX 340.
            notchY = this.height - 2 * unit;
            // Integer division: below width 180, unit is under 3, so notchX is 0 and the notch
            // line returns to the top corner.
            notchX = unit / 3;
            rightX = width - unit;
            leftX = width / 2 - width / 7;
            // lowerY and lowerY2 divide the height parameter, not the sixth of it stored in the
            // field.
            lowerY = height / 25;
            midX = width / 2 - 4 * unit;
            lowerY2 = height / 15;
            rightInnerX = width - midX;
        }
    }

    /**
     * No-op: the view draws no text, so typeface and label changes need no action.
     */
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
        paint.setStrokeWidth(strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, height);
        // The left shape runs down the left edge to the field height, back up to (unit, notchY),
        // then to (notchX, 0). The path is left open, and the fill pass below closes it
        // implicitly.
        path.lineTo(unit, notchY);
        path.lineTo(notchX, 0);
        canvas.drawPath(path, paint);

        // Translucent fill of the same shape
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#70"), colorName, paint);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, height);
        path.lineTo(unit, notchY);
        path.lineTo(notchX, 0);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        path.reset();
        path.moveTo(width, 0);
        path.lineTo(width, height);
        // Each x is width minus the left shape's x, mirroring it.
        path.lineTo(rightX, notchY);
        path.lineTo(width - notchX, 0);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#70"), colorName, paint);
        path.reset();
        path.moveTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(rightX, notchY);
        path.lineTo(width - notchX, 0);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        path.reset();
        path.moveTo(leftX, 0);
        path.lineTo(leftX, lowerY);
        // The left connector drops from leftX to lowerY, runs diagonally in to (midX, lowerY2),
        // then across to rightInnerX. The next path drops from width-leftX to meet it at that
        // point.
        path.lineTo(midX, lowerY2);
        path.lineTo(rightInnerX, lowerY2);
        canvas.drawPath(path, paint);


        path.reset();
        path.moveTo(width - leftX, 0);
        path.lineTo(width - leftX, lowerY);
        path.lineTo(rightInnerX, lowerY2);
        canvas.drawPath(path, paint);


    }
}
