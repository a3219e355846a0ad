/*
 * Draws one decorative angled outline across the top-right of the view, stroked in colorHex and
 * then filled with a "#33"-prefixed version of it. onDraw reads the current size, derives integer
 * units from it, and builds each shape point by point in one reused Path, which is reset after
 * each drawPath. The typeface callbacks do nothing.
 */
package app.gauge5;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class OutlineView extends RelativeLayout implements TypefaceListener {

    /**
     * Size units cached by onDraw; every path point is built from them, so a divisor change moves
     * every vertex that uses it.
     */
    public int width, unit, unitTwo, unitThree, unitFour;
    public int halfWidth, quarterWidth, sixthWidth, tenthWidth, heightThirteenth, heightThird;
    /**
     * Path and Paint are created once and reused on every draw instead of being allocated inside
     * onDraw.
     */
    public final Path path;
    public final Paint paint;
    public String colorHex;

    public OutlineView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void applyTypeface(Typeface typeface) {

    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        int height = getHeight();
        // Units are recomputed when either dimension is nonzero; only a 0×0 size keeps the
        // previous values. For 1080×1920: unit 18, unitTwo 36, unitFour 72, halfWidth 540,
        // quarterWidth 270, sixthWidth 180, tenthWidth 108, heightThird 640, heightThirteenth 147
        // (integer division truncates 1920/13).
        if (width != 0 || height != 0) {
            this.width = width;
            unit = width / 60;
            unitTwo = unit * 2;
            unitThree = unit * 3;
            unitFour = unit * 4;
            halfWidth = width / 2;
            quarterWidth = width / 4;
            sixthWidth = width / 6;
            tenthWidth = width / 10;
            heightThird = height / 3;
            heightThirteenth = height / 13;
        }

        // plain plus
        paint.setStrokeWidth(unit / 5f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        // For a 1080×1920 view the outline starts at the top centre (540,0), steps right and down
        // in short diagonal jogs, and ends on the right edge at (1080, 676).
        path.moveTo(width - halfWidth, 0f);
        path.lineTo((width - halfWidth) + unit, unitTwo);
        path.lineTo((width - halfWidth) + tenthWidth, unitTwo);
        path.lineTo((width - halfWidth) + tenthWidth + unit, unitFour);
        path.lineTo( width - quarterWidth - unit, unitFour);

        path.lineTo( width - quarterWidth + unit, heightThirteenth);
        path.lineTo( width - sixthWidth - unitThree, heightThirteenth + quarterWidth - unit);
        path.lineTo( width - sixthWidth - unit, heightThirteenth + quarterWidth + unitTwo);
        path.lineTo( width - unitFour, heightThirteenth + quarterWidth + unitTwo);


        path.lineTo( width - unitTwo, heightThirteenth + quarterWidth + unitFour);
        path.lineTo( width - unitTwo, heightThird);
        path.lineTo( width, heightThird + unitTwo);

        canvas.drawPath(path, paint);
        // Without this reset the fill pass would append its points to the stroked outline and draw
        // both shapes together.
        path.reset();



        // plain fill
        paint.setStyle(Paint.Style.FILL);
        // The fill colour differs from the stroke colour only in the "#33" prefix handed to
        // ViewHelper.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), colorHex, paint);
        path.moveTo(width - halfWidth, 0f);
        path.lineTo((width - halfWidth) + unit, unitTwo);
        path.lineTo((width - halfWidth) + tenthWidth, unitTwo);
        path.lineTo((width - halfWidth) + tenthWidth + unit, unitFour);
        path.lineTo( width - quarterWidth - unit, unitFour);

        path.lineTo( width - quarterWidth + unit, heightThirteenth);
        path.lineTo( width - sixthWidth - unitThree, heightThirteenth + quarterWidth - unit);
        path.lineTo( width - sixthWidth - unit, heightThirteenth + quarterWidth + unitTwo);
        path.lineTo( width - unitFour, heightThirteenth + quarterWidth + unitTwo);

        path.lineTo( width - unitTwo, heightThirteenth + quarterWidth + unitFour);
        path.lineTo( width - unitTwo, heightThird);
        path.lineTo( width, heightThird + unitTwo);
        // The extra segment runs up the right edge to the top-right corner, and close() then joins
        // back to the top centre, so the filled region lies between the outline and that corner.
        path.lineTo(width,0f);

        path.close();

        canvas.drawPath(path, paint);
        path.reset();
    }
}
