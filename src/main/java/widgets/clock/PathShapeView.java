/*
 * Strokes an open outline in the given colour: a line just below the top edge that drops into a
 * trapezoid between one third and two thirds of the width, reaching half a unit above the bottom.
 * All offsets come from unit, which is width / 60, and the path is rebuilt on every draw.
 */
package widgets.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class PathShapeView extends RelativeLayout implements TypefaceListener {
    public int twoThirdsWidth;
    public int unit;
    public int width;
    public int height;
    public int tripleUnit;
    public int thirdWidth;
    public int halfUnit;
    public String colorHex;
    public Paint paint;
    public Path path;

    public PathShapeView(Context context, int width, int height, String colorHex) {
        super(context);
        // When both sizes are 0 nothing is set, including colorHex and paint.
        if (!(width == 0 && height == 0)) {
            this.width = width;
            this.height = height;
            this.colorHex = colorHex;
            this.unit = width / 60;
            this.halfUnit = this.unit / 2;
            this.tripleUnit = this.unit * 3;
            this.thirdWidth = width / 3;
            // With width 600: unit 10, halfUnit 5, tripleUnit 30, and thirds at 200 and 400.
            this.twoThirdsWidth = (width * 2) / 3;

            this.path = new Path();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStrokeWidth(((float) this.unit) / 4.0f);
            this.paint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        // Reset first; otherwise each draw would append another copy of the outline to the path.
        this.path.reset();
        // With width 600 and height 90, the points are (0,0), (10,10), (170,10), (200,85),
        // (400,85), (430,10), (590,10) and (600,0).
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo((float) this.unit, (float) this.unit);
        this.path.lineTo((float) (this.thirdWidth - this.tripleUnit), (float) this.unit);
        this.path.lineTo((float) this.thirdWidth, (float) (this.height - this.halfUnit));
        this.path.lineTo((float) this.twoThirdsWidth, (float) (this.height - this.halfUnit));
        this.path.lineTo((float) (this.twoThirdsWidth + this.tripleUnit), (float) this.unit);
        this.path.lineTo((float) (this.width - this.unit), (float) this.unit);
        this.path.lineTo((float) this.width, 0.0f);
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }
}
