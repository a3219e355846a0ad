/*
 * Draws a badge shaped as a closed zigzag. It runs from the top corners in to two shoulders, down
 * to half the height at one and two thirds of the width, then to a narrow flat bottom at the
 * centre. onDraw fills the shape in the "#4D"-prefixed colour and then strokes the same path on
 * top in the plain colour.
 */
package app.ui.icons;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class ZigzagBadgeView extends RelativeLayout implements TypefaceListener {

    public String colorHex;
    public int width;
    public int height;
    public int unit;
    public int half;
    public int step;
    public int third;
    public int twoThirds;
    public Path path;
    public Paint paint;

    public ZigzagBadgeView(Context context, int widthInput, int heightInput) {
        super(context);
        if (widthInput == 0 && heightInput == 0) return;
        width = widthInput;
        height = heightInput;
        colorHex = "FFCD02";
        // Example: width 600 gives unit 10, half 5, step 30, third 200 and twoThirds 400.
        unit = widthInput / 60;
        half = unit / 2;
        step = unit * 3;
        third = widthInput / 3;
        twoThirds = widthInput * 2 / 3;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(unit / 3f);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        // Outline dipping to a point at the bottom centre, with shoulders at one and two thirds
        path.reset();
        // With height 300 the points are (0,0), (30,30), (170,30), (200,150), (230,150),
        // (270,295), (330,295), and they mirror out to (600,0). The bottom sits half a unit above
        // the edge, and close joins the last point back to the start.
        path.moveTo(0, 0);
        path.lineTo(step, step);
        path.lineTo(third - step, step);
        path.lineTo(third, height / 2f);
        path.lineTo(third + step, height / 2f);
        path.lineTo(width / 2f - step, height - half);
        path.lineTo(width / 2f + step, height - half);
        path.lineTo(twoThirds - step, height / 2f);
        path.lineTo(twoThirds, height / 2f);
        path.lineTo(twoThirds + step, step);
        path.lineTo(width - step, step);
        path.lineTo(width, 0);
        path.close();
        // The fill goes first so that the stroke drawn next stays visible over it.
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {}

    @Override
    public final void reloadLabels() {}
}
