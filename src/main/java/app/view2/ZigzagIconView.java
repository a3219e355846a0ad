/*
 * Draws a symmetric zigzag emblem with a filled central band, two fans of three slanted
 * parallelograms, two stepped outlines and two translucent side trapezoids. Every coordinate
 * derives from width, height and unit, which the constructor fixes once, and one Paint and one
 * Path are reused by every shape. That Paint's color, style and stroke width are re-set before
 * each group, so each group depends on the state left by the calls just above it.
 */
package app.view2;

import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

public final class ZigzagIconView extends RelativeLayout implements TypefaceListener {

    public Paint paint;
    public Path path;
    public String colorHex;

    public int width;
    public int height;
    /**
     * Base length for every offset, taken as width / 60 with integer division; widths below 60
     * give 0 and collapse most shapes onto the bottom edge.
     */
    public int unit;
    public int spacing;
    /**
     * Horizontal anchor of the current parallelogram, rewritten on each loop pass and shared by
     * the two fans.
     */
    public int cursorX;

    public ZigzagIconView(Context context, String color, int width, int height) {
        super(context);

        // Nothing is set up when no size is given
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // For example, width 600 gives unit 10 and width 119 gives unit 1.
        unit = width / 60;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);

        path = new Path();
        this.colorHex = color;
    }

    @Override
    public final void onDraw(final Canvas canvas) {

        // The color is set on every draw from colorHex with a builder begun with "#", so a color
        // change shows up on the next redraw.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        // Float division keeps a fractional stroke, so unit 10 gives a width of 2.0.
        paint.setStrokeWidth(unit / 5f);

        // The shared Path still holds the previous shape, so it must be reset before each new one.
        path.reset();
        path.moveTo(width / 6f + width / 2f, height - unit);
        path.lineTo(width / 2f - width / 6f, height - unit);
        app.wallpaper.WaveMath.lineToDivided(unit * 5, 2, height, path, width / 2f - width / 6f + unit);
        app.wallpaper.WaveMath.lineToDivided(unit * 5, 2, height, path, width / 2f + width / 6f - unit);
        path.close();
        canvas.drawPath(path, paint);

        // With width 600 and unit 10, the left fan starts at x = 300 - 150 + 10 = 160, and spacing
        // is 30.
        cursorX = (width / 2 - (width / 4)) + unit;
        spacing = unit * 3;

        // The first pass draws at cursorX 160, then i = 1 moves it to 130 and i = 2 to 100, so the
        // three shapes step left by spacing; the value left after i = 3 is not drawn.
        for (int i = 1; i <= 3; i++) {
            path.reset();
            path.moveTo(cursorX, height - unit);
            // Each shape runs from its bottom point up and to the right by two units over three
            // units of height, forming a parallelogram that leans right.
            path.lineTo(cursorX + unit * 2, height - unit * 4);
            path.lineTo(cursorX, height - unit * 4);
            path.lineTo(cursorX - unit * 2, height - unit);
            path.close();
            canvas.drawPath(path, paint);
            cursorX = (width / 2 - (width / 4)) + unit - (spacing * i);
        }

        // The right fan mirrors the left around the center: 300 + 150 - 10 = 440, then 470 and 500
        // for width 600.
        cursorX = (width / 2) + (width / 4) - unit;
        for (int i = 1; i <= 3; i++) {
            path.reset();
            path.moveTo(cursorX, height - unit);
            path.lineTo(cursorX - unit * 2, height - unit * 4);
            path.lineTo(cursorX, height - unit * 4);
            path.lineTo(cursorX + unit * 2, height - unit);
            path.close();
            canvas.drawPath(path, paint);
            cursorX = (width / 2) + (width / 4) - unit + (spacing * i);
        }

        // The outlines are drawn as open strokes without close(), so only the stepped line shows
        // and nothing is filled.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 5f);

        path.reset();
        // The left outline climbs from the bottom-left corner in steps to height - 3·unit and ends
        // at the horizontal center.
        path.moveTo(0, height);
        path.lineTo(unit, height - unit);
        path.lineTo(width / 9f, height - unit);
        path.lineTo(width / 9f + unit * 2, height - unit * 5);
        path.lineTo(width / 3f, height - unit * 5);
        path.lineTo(width / 3f + unit, height - unit * 3);
        path.lineTo(width / 2f, height - unit * 3);
        canvas.drawPath(path, paint);

        path.reset();
        // The same steps are mirrored by subtracting each x from width, so both outlines meet at
        // the center point.
        path.moveTo(width, height);
        path.lineTo(width - unit, height - unit);
        path.lineTo(width - width / 9f, height - unit);
        path.lineTo(width - (width / 9f + unit * 2), height - unit * 5);
        path.lineTo(width - width / 3f, height - unit * 5);
        path.lineTo(width - (width / 3f + unit), height - unit * 3);
        path.lineTo(width / 2f, height - unit * 3);
        canvas.drawPath(path, paint);

        // The color is rebuilt from a builder begun with "#80" instead of "#", and the style
        // returns to FILL for the two side trapezoids.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // A quadrilateral between height - 2·unit and height - 5·unit whose top edge is shifted
        // right of its bottom edge.
        path.moveTo(unit, height - unit * 2);
        path.lineTo(width / 12f + unit, height - unit * 2);
        path.lineTo((width / 12f + unit * 5 / 2f), height - unit * 5);
        path.lineTo(unit * 3, height - unit * 5);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        // The mirror of the left trapezoid, with each x measured back from width.
        path.moveTo(width - unit, height - unit * 2);
        path.lineTo(width - width / 12f - unit, height - unit * 2);
        path.lineTo(width - width / 12f - unit * 5 / 2f, height - unit * 5);
        path.lineTo(width - unit * 3, height - unit * 5);
        path.close();
        canvas.drawPath(path, paint);


    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

}
