/*
 * Draws a chevron in a fixed colour. Two stroked lines run from dots on the centre line, at a
 * quarter and at three quarters of the height, and meet at the right edge halfway down.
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

public final class ArrowDotsView extends RelativeLayout implements TypefaceListener {

    public String colorHex;
    public int width;
    public int dotRadius;
    public int centerX;
    public int midY;
    public int topY;
    public int lowerY;
    public Path path;
    public Paint paint;

    public ArrowDotsView(Context context, int widthInput, int heightInput) {
        super(context);
        colorHex = "";
        // When both sizes are zero, colorHex stays empty and path and paint stay null.
        if (widthInput == 0 && heightInput == 0) return;
        width = widthInput;
        dotRadius = widthInput / 35;
        colorHex = "FFCD02";
        centerX = widthInput / 2;
        midY = heightInput / 2;
        topY = heightInput / 4;
        lowerY = heightInput * 3 / 4;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Integer division applies here, so width 350 gives dotRadius 10 and a stroke width of 3.
        paint.setStrokeWidth(dotRadius / 3);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX, topY);
        path.lineTo(width, midY);
        canvas.drawPath(path, paint);
        // path is not reset between the two lines, so the second drawPath repaints the first line
        // as well; the reset above empties path on each frame.
        path.moveTo(centerX, lowerY);
        path.lineTo(width, midY);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, topY, dotRadius, paint);
        canvas.drawCircle(centerX, lowerY, dotRadius, paint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {}

    @Override
    public final void reloadLabels() {}
}
