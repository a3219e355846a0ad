/*
 * Draws a frame ornament: a quadrilateral at the top-left corner, three slanted facets along the
 * top edge, a notched shape at the top-right corner, a quadrilateral at the bottom-right corner
 * and three facets running up the right edge. Every coordinate is a whole multiple of a unit equal
 * to one twenty-first of the width, computed once in the constructor. onDraw traces every shape
 * twice with the one shared Paint and Path, first as a stroke in colorHex and then as a fill with
 * another color prefix. The two helpers draw with whatever style and color onDraw has already set.
 */
package app.frameicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class FrameIconView extends RelativeLayout implements TypefaceListener {
    public Paint paint;
    public String colorHex;
    public Path path;
    /**
     * The unit multiples are cached so the corner shapes read as plain offsets; all of them stay
     * zero if construction stops early.
     */
    public int viewWidth, viewHeight, unit, twoUnits, threeUnits, fourUnits;

    public FrameIconView(Context context, int width, int height, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        // A zero-by-zero request returns after storing colorHex, leaving paint, path and every
        // size unset.
        if(width==0&&height==0) return;
        viewWidth = width;
        viewHeight = height;
        // Integer division: a width of 210 gives unit 10 and twoUnits, threeUnits, fourUnits of
        // 20, 30, 40. Any remainder of the width lies outside the unit grid.
        unit = viewWidth / 21;
        twoUnits = unit * 2;
        threeUnits = unit * 3;
        fourUnits = unit * 4;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Nothing here draws text, so both listener callbacks do nothing.
     */
    @Override
    public void applyTypeface(Typeface typeface) {

    }

    @Override
    public void reloadLabels() {

    }

    /**
     * Builds a parallelogram one unit tall against the top edge, with corners (p0·unit, 0),
     * (p1·unit, unit), (p2·unit, unit) and (p3·unit, 0). With unit 10 and 6, 5, 8, 9 the corners
     * are (60,0), (50,10), (80,10) and (90,0).
     */
    public void drawTopFacet(Canvas canvas, int unit, int p0, int p1, int p2, int p3) {
        // The Path is shared by every shape, so it must be reset or earlier outlines would be
        // drawn again.
        path.reset();
        path.moveTo(unit * p0, 0);
        path.lineTo(unit * p1, unit);
        path.lineTo(unit * p2, unit);
        path.lineTo(unit * p3, 0);
        path.lineTo(unit * p0, 0);
        canvas.drawPath(path, paint);
    }

    /**
     * Mirrors drawTopFacet onto a vertical edge, counting the p values upward from yStart and
     * extending one unit left of xStart. With unit 10 at the bottom-right corner (w, h), the
     * values 6, 5, 8, 9 give (w, h−60), (w−10, h−50), (w−10, h−80) and (w, h−90).
     */
    public void drawSideFacet(Canvas canvas, int xStart, int yStart, int unit, int p0, int p1, int p2, int p3) {
        path.reset();
        path.moveTo(xStart, yStart - p0 * unit);
        path.lineTo(xStart - unit, yStart - p1 * unit);
        path.lineTo(xStart - unit, yStart - p2 * unit);
        path.lineTo(xStart, yStart - p3 * unit);
        path.lineTo(xStart, yStart - p0 * unit);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke Effect
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // A quarter of the unit, rounded down: unit 10 gives width 2. A unit below 4 gives 0,
        // which Android draws as a hairline.
        paint.setStrokeWidth(unit >> 2);

        path.reset();
        path.moveTo(unit, 0);
        path.lineTo(0, unit);
        path.lineTo(threeUnits, unit);
        path.lineTo(fourUnits, 0);
        path.lineTo(unit, 0);
        canvas.drawPath(path, paint);

        // Facets start at 6, 11 and 16 units, each spanning three units and five units apart. The
        // last one ends at 19 of the 21 units.
        drawTopFacet(canvas, unit, 6, 5, 8, 9);
        drawTopFacet(canvas, unit, 11, 10, 13, 14);
        drawTopFacet(canvas, unit, 16, 15, 18, 19);

        // Top Right
        path.reset();
        // Five corners: two units in along the top, down to one unit, out to three units down near
        // the right edge, then up the right edge to the top.
        path.moveTo(viewWidth - twoUnits, 0);
        path.lineTo((viewWidth - threeUnits), unit);
        path.lineTo((viewWidth - unit), threeUnits);
        path.lineTo((viewWidth), twoUnits);
        path.lineTo((viewWidth), 0);
        path.lineTo(viewWidth - twoUnits, 0);
        canvas.drawPath(path, paint);

        // Bottom Right
        path.reset();
        path.moveTo((viewWidth), viewHeight - unit);
        path.lineTo((viewWidth - unit), viewHeight);
        path.lineTo((viewWidth - unit), viewHeight - threeUnits);
        path.lineTo((viewWidth), viewHeight - fourUnits);
        path.lineTo((viewWidth), viewHeight - unit);
        canvas.drawPath(path, paint);

        // The top side facet ends 19 units above the bottom, so a height under 19 units pushes it
        // past the top edge.
        drawSideFacet(canvas, viewWidth, viewHeight, unit, 6, 5, 8, 9);
        drawSideFacet(canvas, viewWidth, viewHeight, unit, 11, 10, 13, 14);
        drawSideFacet(canvas, viewWidth, viewHeight, unit, 16, 15, 18, 19);

        // The fill pass repeats the stroke pass's geometry exactly; only the style and the prefix
        // passed to the color builder change.
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);

        path.reset();
        path.moveTo(unit, 0);
        path.lineTo(0, unit);
        path.lineTo(threeUnits, unit);
        path.lineTo(fourUnits, 0);
        path.lineTo(unit, 0);
        canvas.drawPath(path, paint);

        drawTopFacet(canvas, unit, 6, 5, 8, 9);
        drawTopFacet(canvas, unit, 11, 10, 13, 14);
        drawTopFacet(canvas, unit, 16, 15, 18, 19);

        // Top Right
        path.reset();
        path.moveTo(viewWidth - twoUnits, 0);
        path.lineTo((viewWidth - threeUnits), unit);
        path.lineTo((viewWidth - unit), threeUnits);
        path.lineTo((viewWidth), twoUnits);
        path.lineTo((viewWidth), 0);
        path.lineTo(viewWidth - twoUnits, 0);
        canvas.drawPath(path, paint);

        // Bottom Right
        path.reset();
        path.moveTo((viewWidth), viewHeight - unit);
        path.lineTo((viewWidth - unit), viewHeight);
        path.lineTo((viewWidth - unit), viewHeight - threeUnits);
        path.lineTo((viewWidth), viewHeight - fourUnits);
        path.lineTo((viewWidth), viewHeight - unit);
        canvas.drawPath(path, paint);

        drawSideFacet(canvas, viewWidth, viewHeight, unit, 6, 5, 8, 9);
        drawSideFacet(canvas, viewWidth, viewHeight, unit, 11, 10, 13, 14);
        drawSideFacet(canvas, viewWidth, viewHeight, unit, 16, 15, 18, 19);
    }
}
