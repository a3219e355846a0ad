/*
 * Draws a text label along a path across the view, with four pairs of tick lines mirrored on both
 * sides that grow longer toward the bottom. Line and text colour come from one hex string, and
 * applyTypeface swaps the typeface and redraws. Sizes derive from a unit of one fortieth of the
 * width. The label is fixed at construction, and reloadLabels does nothing.
 */
package app.icon.labeled;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import app.wallpaper.GeometryHelper;

public final class LabeledIconView extends RelativeLayout implements TypefaceListener {

    public float width, height;
    public final String label;
    public Typeface typeface;
    public String colorHex;
    public Paint paint;
    public TextPaint textPaint;
    public Path textPath;
    public float unitSize;

    public LabeledIconView(Context context, int width, int height, String colorHex, Typeface typeface, String label) {
        super(context);
        this.label = label;
        // With both dimensions zero, only the label is stored; paints, path and sizes stay unset.
        if (width != 0 || height != 0) {
            this.width  = width;
            this.height = height;
            this.unitSize = (float) width / 40;
            this.typeface = typeface;
            this.colorHex  = colorHex;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPath = new Path();
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() { }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(unitSize / 10);
        paint.setStyle(Paint.Style.STROKE);
        // Ticks sit at 1/6, 2/5 and 7/10 of the height and at the bottom, and each left tick has a
        // mirror drawn from the right edge inward. Example: a width of 400 gives a unit of 10,
        // tick lengths of 30, 50, 80 and 120, and a stroke width of 1.
        canvas.drawLine(0, height / 6, unitSize * 3, height / 6, paint);
        canvas.drawLine(width, height / 6, width - unitSize * 3, height / 6, paint);
        canvas.drawLine(0, height * 2 / 5, unitSize * 5, height * 2 / 5, paint);
        canvas.drawLine(width, height * 2 / 5, width - unitSize * 5, height * 2 / 5, paint);
        canvas.drawLine(0, height * 7 / 10, unitSize * 8, height * 7 / 10, paint);
        canvas.drawLine(width, height * 7 / 10, width - unitSize * 8, height * 7 / 10, paint);
        // The bottom pair is raised by one stroke width, so the whole stroke stays inside the
        // view.
        canvas.drawLine(0, height - unitSize / 10, unitSize * 12, height - unitSize / 10, paint);
        canvas.drawLine(width, height - unitSize / 10, width - unitSize * 12, height - unitSize / 10, paint);
        textPaint.setStyle(Paint.Style.FILL);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorHex, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        textPath.reset();
        // The text path runs from x 0 to the full width, at a height the scaling helpers derive
        // from the same ratio arguments.
        ViewHelper.moveToScaledY(height, 3, 4, textPath, 0);
        GeometryHelper.lineToScaled(height, 3, 4, textPath, width);
        // The text size is a twelfth of the width, for example 33.3 for a width of 400. With
        // centre alignment and zero offsets, the label is centred along the path.
        textPaint.setTextSize(width / 12);
        canvas.drawTextOnPath(label, textPath, 0, 0, textPaint);
    }
}
