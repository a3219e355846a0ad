/*
 * Draws a symmetric open outline in colorHex. It runs from the top-left corner in to two shoulders
 * at a third of the height, narrows down both sides and meets a flat point at the bottom centre. A
 * second colour then fills a small four-sided piece under each shoulder. Every size is fixed in
 * the constructor from width and height and scaled by unit (width / 60). onDraw builds each shape
 * in the shared path and resets it after drawing.
 */
package app.ui.gauges;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class TriangleRibbonView extends RelativeLayout implements TypefaceListener {

    public String colorHex;
    public int width;
    public int height;
    public int unit;
    public int halfWidth;
    public int third;
    public int inset;
    public int smallInset;
    public int topY;
    public int lowerY;
    public int doubleUnit;
    public int tripleUnit;
    public Paint paint;
    public Path path;

    public TriangleRibbonView(Context context, int widthInput, int heightInput, String colorInput) {
        super(context);
        colorHex = colorInput;
        if (widthInput == 0 && heightInput == 0) return;
        width = widthInput;
        height = heightInput;
        // Example: width 600 and height 300 give unit 10, halfWidth 300, third 200, inset 100,
        // smallInset 60, topY 100, lowerY 225 and tripleUnit 30.
        unit = widthInput / 60;
        halfWidth = widthInput / 2;
        third = widthInput / 3;
        inset = widthInput / 6;
        smallInset = widthInput / 10;
        topY = heightInput / 3;
        lowerY = heightInput * 3 / 4;
        doubleUnit = unit * 2;
        tripleUnit = unit * 3;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(unit / 3f);
        // Each right-hand point is width minus the matching left x. With the sizes above, the
        // outline runs (0,0), (20,20), (60,20), (100,100), (200,100), (230,130), (230,225),
        // (270,300) and then mirrors out to (600,0).
        path.moveTo(0, 0);
        path.lineTo(doubleUnit, doubleUnit);
        path.lineTo(smallInset, doubleUnit);
        path.lineTo(inset, topY);
        path.lineTo(third, topY);
        path.lineTo(third + tripleUnit, topY + tripleUnit);
        path.lineTo(third + tripleUnit, lowerY);
        path.lineTo(halfWidth - tripleUnit, height);
        path.lineTo(halfWidth + tripleUnit, height);
        path.lineTo(width - (third + tripleUnit), lowerY);
        path.lineTo(width - (third + tripleUnit), topY + tripleUnit);
        path.lineTo(width - third, topY);
        path.lineTo(width - inset, topY);
        path.lineTo(width - smallInset, doubleUnit);
        path.lineTo(width - doubleUnit, doubleUnit);
        path.lineTo(width, 0);
        canvas.drawPath(path, paint);
        // Emptying path here keeps the outline from being filled again by the corner pass.
        path.reset();
        // Filled corner pieces at the left and right shoulders
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        // With the sizes above, the left piece is (200,100), (230,130), (200,130), (170,100),
        // closed; the right piece mirrors it around halfWidth.
        path.moveTo(third, topY);
        path.lineTo(third + tripleUnit, topY + tripleUnit);
        path.lineTo(third, topY + tripleUnit);
        path.lineTo(third - tripleUnit, topY);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(width - third, topY);
        path.lineTo(width - (third + tripleUnit), topY + tripleUnit);
        path.lineTo(width - third, topY + tripleUnit);
        path.lineTo(width - (third - tripleUnit), topY);
        path.close();
        canvas.drawPath(path, paint);
        // This reset leaves path empty for the outline built at the start of the next onDraw,
        // since that code does not reset first.
        path.reset();
    }

    @Override
    public final void applyTypeface(Typeface typeface) {}

    @Override
    public final void reloadLabels() {}
}
