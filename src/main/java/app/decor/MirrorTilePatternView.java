/*
 * Draws the left-right mirror of TilePatternView: each x there becomes width − x here. onDraw
 * fills three shapes, then clears the path and strokes twelve short rows, rebuilding the color
 * from colorHex with a "#80" prefix each time. All measures derive from unit, a tenth of the
 * width.
 */
package app.decor;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class MirrorTilePatternView extends RelativeLayout implements TypefaceListener {

    public int width;
    public int height;
    public int unit;
    public String colorHex;
    public Paint paint;
    public Path path;

    public MirrorTilePatternView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = "21eda6";
        unit = width / 10;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the stroked rows use this width; width 100 gives 2 pixels.
        paint.setStrokeWidth(unit / 5f);
    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void applyTypeface(final Typeface typeface) {
    }

    /**
     * Appends one row at y = unit × offset, from x = width − 1.5 units to width − 2.5 units, with
     * its middle segment from ViewHelper.lineToScaledY; rows accumulate until the next reset.
     */
    public void drawRow(int offset) {
        path.moveTo(width - 2 * unit + unit / 2f, unit * offset);
        ViewHelper.lineToScaledY(unit, 2f, unit * offset, path, width - unit * 2);
        path.lineTo(width - 3 * unit + unit / 2f, unit * offset);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // Three closed subpaths filled by one drawPath: a one-unit strip down the right edge from
        // 5 units to the bottom, a band across the top to the top-left corner, and a small
        // quadrilateral below the top centre.
        path.moveTo(width, unit * 5);
        path.lineTo(width, height);
        path.lineTo(width - unit, height - unit);
        path.lineTo(width - unit, unit * 4);
        path.close();
        path.moveTo(width, unit * 3);
        path.lineTo(width - 3 * unit, 0);
        path.lineTo(0, 0);
        path.lineTo(unit, unit / 2f);
        path.lineTo(width - 3 * unit - unit / 3f, unit / 2f);
        path.lineTo(width, unit * 4);
        path.close();
        path.moveTo(unit, unit);
        path.lineTo(width / 2f + unit, unit);
        path.lineTo(width / 2f - unit, unit * 3 / 2f);
        path.lineTo(width / 2f, unit * 2f);
        path.lineTo(unit, unit);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Cleared so the filled shapes are not stroked as well; with width 100 the rows fall at y
        // 40–90 and 130–180, whatever the height.
        path.reset();
        drawRow(4);
        drawRow(5);
        drawRow(6);
        drawRow(7);
        drawRow(8);
        drawRow(9);
        drawRow(13);
        drawRow(14);
        drawRow(15);
        drawRow(16);
        drawRow(17);
        drawRow(18);
        canvas.drawPath(path, paint);
    }
}
