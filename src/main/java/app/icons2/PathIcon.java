/*
 * Draws two thin stepped polylines in yellow, then thicker short strokes laid along parts of them.
 * All points sit on a grid with column unit width / 12 and row unit height / 20. The shared path
 * is reset before each stroke, and the paint's stroke width switches once, from width / 30 to
 * width / 10.
 */
package app.icons2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class PathIcon extends RelativeLayout implements TypefaceListener {
    public int height;
    public String color;
    public int width;
    public int unit;
    public Paint paint;
    public Path path;

    public PathIcon(Context context, int width, int height) {
        super(context);
        this.width = width;
        // Integer division drops the remainder: width 240 gives 20, and width 250 gives 20 too.
        this.unit = width / 12;
        this.color = "fad110";
        // The height field holds the row unit, not the full height: height 400 stores 20.
        this.height = height / 20;
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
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
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.width / 30.0f);
        this.path.reset();
        // The first line stands at column 14, beyond the 12 columns that width / 12 yields, e.g. x
        // 280 for width 240. It runs down from the top, steps left to column 10 between rows 4 and
        // 6, and returns right by row 14.
        this.path.moveTo((float) (this.unit * 14), this.height * 0.0f);
        this.path.lineTo((float) (this.unit * 14), this.height * 4);
        this.path.lineTo((float) (this.unit * 10), this.height * 6);
        this.path.lineTo((float) (this.unit * 10), this.height * 12);
        this.path.lineTo((float) (this.unit * 14), this.height * 14);
        // 20.9 rows puts the end past the 20-row height, e.g. y 418 for height 400.
        this.path.lineTo((float) (this.unit * 14), ((float) this.height) * 20.9f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // The second line starts at column 2, row 2, and steps right in two stages to column 12,
        // ending at row 16.
        this.path.moveTo((float) (this.unit * 2), (float) (this.height * 2));
        this.path.lineTo((float) (this.unit * 2), (float) (this.height * 7));
        this.path.lineTo((float) (this.unit * 7), (float) (this.height * 9));
        this.path.lineTo((float) (this.unit * 7), (float) (this.height * 12));
        this.path.lineTo((float) (this.unit * 12), (float) (this.height * 14));
        this.path.lineTo((float) (this.unit * 12), (float) (this.height * 16));
        canvas.drawPath(this.path, this.paint);
        // From here on the strokes are three times thicker, e.g. 24 px for width 240.
        this.paint.setStrokeWidth(this.width / 10.0f);
        this.path.reset();
        // Thick segments are offset slightly from the thin lines. For unit 20, 0.9 times column 2
        // gives x 36 against the thin line's 40, and later segments use 7.2, 12.2 and 14.5
        // columns.
        this.path.moveTo(((float) (this.unit * 2)) * 0.9f, (float) (this.height * 2));
        this.path.lineTo(((float) (this.unit * 2)) * 0.9f, (float) (this.height * 3));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(((float) (this.unit * 2)) * 0.9f, (float) (this.height * 6));
        this.path.lineTo(((float) (this.unit * 2)) * 0.9f, (float) (this.height * 7));
        this.path.lineTo(((float) (this.unit * 2)) * 1.9f, (float) (this.height * 8));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 7.2f, (float) (this.height * 12));
        this.path.lineTo(this.unit * 12.2f, (float) (this.height * 14));
        this.path.lineTo(this.unit * 12.2f, (float) (this.height * 16));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 14.5f, this.height * 0.0f);
        this.path.lineTo(this.unit * 14.5f, (float) this.height);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 14.5f, (float) (this.height * 3));
        this.path.lineTo(this.unit * 14.5f, (float) (this.height * 4));
        this.path.lineTo(this.unit * 12.5f, (float) (this.height * 5));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 10.5f, (float) (this.height * 7));
        this.path.lineTo(this.unit * 10.5f, (float) (this.height * 9));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 12.5f, (float) (this.height * 13));
        this.path.lineTo(this.unit * 14.5f, (float) (this.height * 14));
        this.path.lineTo(this.unit * 14.5f, (float) (this.height * 15));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 14.5f, (float) (this.height * 19));
        this.path.lineTo(this.unit * 14.5f, ((float) this.height) * 20.9f);
        canvas.drawPath(this.path, this.paint);
    }
}
