/*
 * Draws an outline hugging the top, right and bottom edges with angled corners, heavier accents
 * over parts of it, and a filled quadrilateral at the top-right corner. All coordinates are
 * fractions of width and height fixed in the constructor; onDraw reuses one path and paint over
 * four passes, rebuilding the color from colorHex before each.
 */
package app.decor;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class ZigzagView extends RelativeLayout implements TypefaceListener {
    public final int unit, seventhWidth, fifthHeight, eighthHeight;
    public final int quarterWidth, quarterHeight, sixthWidth;
    public final int halfHeight;
    public final int width, height, thirdWidth, thirdHeight, innerStroke, notch;
    public String colorHex;
    public final Paint paint;
    public final Path path;

    public ZigzagView(Context context, int width, int height) {
        super(context);
        this.width = width;
        thirdWidth = width / 3;
        quarterWidth = width / 4;
        sixthWidth = width / 6;
        seventhWidth = width / 7;
        this.height = height;
        quarterHeight = height / 4;
        halfHeight = height / 2;
        eighthHeight = height / 8;
        thirdHeight = height / 3;
        fifthHeight = height / 5;
        this.colorHex = "21eda6";
        // Integer sizes: width 400 gives unit 10, innerStroke 3 and notch 20.
        unit = width / 40;
        innerStroke = unit / 3;
        notch = unit * 2;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit);
        paint.setTextSize(unit * 4);
        paint.setColor(Color.parseColor("#21eda6"));
    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void applyTypeface(final Typeface typeface) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStrokeWidth(innerStroke);
        path.reset();
        // Outline: along the top to width − width/7, diagonally to the right edge at height/8,
        // down to two thirds of the height, diagonally to width/3 on the bottom, then along the
        // bottom to the left edge, each line inset by innerStroke.
        path.moveTo(0, innerStroke);
        path.lineTo(width - seventhWidth, innerStroke);
        path.lineTo(width - innerStroke, eighthHeight);
        path.lineTo(width - innerStroke, height - thirdHeight);
        path.lineTo(thirdWidth, height - innerStroke);
        path.lineTo(0, height - innerStroke);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(unit);
        path.reset();
        // Unit-thick accents: the left third of the top, the lower right edge with a short inward
        // hook down to (width − width/6, height − height/4), and the left third of the bottom
        // ending in a notch that rises one unit.
        path.moveTo(0, innerStroke);
        path.lineTo(thirdWidth, innerStroke);
        path.moveTo(width - innerStroke, halfHeight);
        path.lineTo(width - innerStroke, height - thirdHeight);
        path.lineTo(width - sixthWidth, height - quarterHeight);
        path.moveTo(0, height - innerStroke);
        path.lineTo(thirdWidth, height - innerStroke);
        path.lineTo(thirdWidth + notch, height - innerStroke - unit);
        canvas.drawPath(path, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(innerStroke);
        path.reset();
        // Corner quadrilateral, stroked thin while the style is still STROKE, then filled from the
        // same path with the "#80" color.
        path.moveTo(width - quarterWidth, innerStroke);
        path.lineTo(width - innerStroke, fifthHeight + unit);
        path.lineTo(width - innerStroke, eighthHeight);
        path.lineTo(width - seventhWidth, innerStroke);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        canvas.drawPath(path, paint);
    }
}
