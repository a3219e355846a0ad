/*
 * Draws a frame of small slanted quadrilaterals along the top and right edges, plus corner pieces,
 * in one colour. Geometry uses whole multiples of unit, a twenty-first of the width, fixed in the
 * constructor. onDraw draws the same shapes twice through the shared Path: first as outlines in
 * the "#" colour, then filled in the "#80" colour over them. drawTrapezoidH builds one piece along
 * the top edge. drawTrapezoidV builds the matching piece down the right edge, measured up from the
 * bottom.
 */
package app.views;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Trapezoid icon view
 */
public final class TrapezoidIconView extends RelativeLayout implements TypefaceListener {

    public String colorHex;
    public Paint paint;
    public Path path;

    public int width;
    public int height;
    public int unit;
    public int twoUnits;
    public int threeUnits;
    public int fourUnits;

    public TrapezoidIconView(Context context, int w, int h, String colorHex) {
        super(context);
        this.colorHex = colorHex;

        // With both sizes zero, paint and path stay null and the sizes stay 0.
        if (w == 0 && h == 0) return;

        width = w;
        height = h;
        // Example: w 210 gives unit 10, with twoUnits, threeUnits and fourUnits of 20, 30 and 40.
        // Integer division makes unit 0 for any w below 21, collapsing every shape onto the edges.
        unit = w / 21;
        twoUnits = unit * 2;
        threeUnits = unit * 3;
        fourUnits = unit * 4;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(unit >> 2);

        // top left
        path.reset();
        // Top-left corner piece with unit 10: the points are (10,0), (0,10), (30,10), (40,0),
        // closed back to (10,0).
        path.moveTo(unit, 0);
        path.lineTo(0, unit);
        path.lineTo(threeUnits, unit);
        path.lineTo(fourUnits, 0);
        path.lineTo(unit, 0);

        canvas.drawPath(path, paint);

        // Each call shifts five units right. With unit 10 the first piece has top corners at x 60
        // and 90 and bottom corners at 50 and 80.
        drawTrapezoidH(canvas, unit, 6, 5, 8, 9);
        drawTrapezoidH(canvas, unit, 11, 10, 13, 14);
        drawTrapezoidH(canvas, unit, 16, 15, 18, 19);

        // top right
        path.reset();
        // Top-right corner piece with w 210 and unit 10: the points are (190,0), (180,10),
        // (200,30), (210,20), (210,0).
        path.moveTo(width - twoUnits, 0);
        path.lineTo(width - threeUnits, unit);
        path.lineTo(width - unit, threeUnits);
        path.lineTo(width, twoUnits);
        path.lineTo(width, 0);
        path.lineTo(width - twoUnits, 0);

        canvas.drawPath(path, paint);

        //bottom right
        path.reset();
        // Bottom-right piece with w and h of 210: the points are (210,200), (200,210), (200,180),
        // (210,170).
        path.moveTo(width, height - unit);
        path.lineTo(width - unit, height);
        path.lineTo(width - unit, height - threeUnits);
        path.lineTo(width, height - fourUnits);
        path.lineTo(width, height - unit);

        canvas.drawPath(path, paint);

        // The right-edge counterparts of the top pieces. With h 210 and unit 10, the first runs
        // from y 150 to 120 on the edge and from 160 to 130 one unit in.
        drawTrapezoidV(canvas, width, height, unit, 6, 5, 8, 9);
        drawTrapezoidV(canvas, width, height, unit, 11, 10, 13, 14);
        drawTrapezoidV(canvas, width, height, unit, 16, 15, 18, 19);
        // The second pass fills the same shapes over the outlines with the "#80" colour.
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);

        // top left
        path.reset();
        path.moveTo(unit, 0);
        path.lineTo(0, unit);
        path.lineTo(threeUnits, unit);
        path.lineTo(fourUnits, 0);
        path.lineTo(unit, 0);

        canvas.drawPath(path, paint);

        drawTrapezoidH(canvas, unit, 6, 5, 8, 9);
        drawTrapezoidH(canvas, unit, 11, 10, 13, 14);
        drawTrapezoidH(canvas, unit, 16, 15, 18, 19);

        // top right
        path.reset();
        path.moveTo(width - twoUnits, 0);
        path.lineTo(width - threeUnits, unit);
        path.lineTo(width - unit, threeUnits);
        path.lineTo(width, twoUnits);
        path.lineTo(width, 0);
        path.lineTo(width - twoUnits, 0);

        canvas.drawPath(path, paint);

        //bottom right
        path.reset();
        path.moveTo(width, height - unit);
        path.lineTo(width - unit, height);
        path.lineTo(width - unit, height - threeUnits);
        path.lineTo(width, height - fourUnits);
        path.lineTo(width, height - unit);

        canvas.drawPath(path, paint);


        drawTrapezoidV(canvas, width, height, unit, 6, 5, 8, 9);
        drawTrapezoidV(canvas, width, height, unit, 11, 10, 13, 14);
        drawTrapezoidV(canvas, width, height, unit, 16, 15, 18, 19);
    }

    /**
     * w1 and h2 place corners on the top edge at y 0, and h1 and w2 one unit below. All four are
     * multiplied by unit, and the path closes by returning to the first point.
     */
    public final void drawTrapezoidH(Canvas canvas, int unit, int w1, int h1, int w2, int h2) {
        path.reset();
        path.moveTo(w1 * unit, 0);
        path.lineTo(h1 * unit, unit);
        path.lineTo(w2 * unit, unit);
        path.lineTo(h2 * unit, 0);
        path.lineTo(w1 * unit, 0);
        canvas.drawPath(path, paint);
    }

    /**
     * The same shape with axes swapped: w1 and h2 sit on x = width and h1 and w2 one unit inside
     * it, each measured up from height.
     */
    public final void drawTrapezoidV(Canvas canvas, int width, int height, int unit, int w1, int h1, int w2, int h2) {
        path.reset();
        path.moveTo(width, height - w1 * unit);
        path.lineTo(width - unit, height - h1 * unit);
        path.lineTo(width - unit, height - w2 * unit);
        path.lineTo(width, height - h2 * unit);
        path.lineTo(width, height - w1 * unit);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void applyTypeface(Typeface tf) {
    }

    @Override
    public final void reloadLabels() {
    }
}
