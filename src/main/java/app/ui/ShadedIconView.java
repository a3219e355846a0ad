/*
 * Draws a symmetric stepped outline along the top of the view in the given colour code. It then
 * draws a small closed segment to the right of centre, painted black and then in the colour code
 * under a "#80" prefix, and finally draws the outline again. Every coordinate comes from width,
 * height and unit, which is one fortieth of the width. onDraw reuses one Paint and one Path and
 * resets the path before each shape.
 */
package app.ui;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import paint.AngleMath;

/**
 * Icon with an outlined top edge and a shaded segment on the right.
 */
public final class ShadedIconView extends RelativeLayout implements TypefaceListener {

    /**
     * unit is width / 40 in integer division, so a width below 40 makes it 0 and collapses the
     * vertical steps and the stroke width.
     */
    public int width; public int height; public int unit;
    public String colorCode = "";
    public Paint paint;
    public Path path;

    public ShadedIconView(Context context, int width, int height, String colorCode) {
        super(context);
        // With both sizes zero the constructor returns early, leaving paint and path null and
        // colorCode empty.
        if (width == 0 && height == 0) return;
        this.width = width; this.height = height;
        this.colorCode = colorCode;
        this.unit = width / 40;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void applyTypeface(Typeface typeface) {}

    @Override
    public void reloadLabels() {}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        // Stroke width is a tenth of unit; for width 400, unit is 10 and the line is 1 px wide.
        paint.setStrokeWidth(unit / 10f); paint.setStyle(Paint.Style.STROKE);
        path.reset(); path.moveTo(0f, unit);
        // For width 400 and unit 10 the outline's x positions run 0, 33.3, 100, 113.3, 286.7, 300,
        // 366.7 and 400, mirrored about the centre. The middle pair is passed unit * 3 instead of
        // unit, which forms the raised central step.
        ViewHelper.lineToScaledY(unit, 2f, height, path, width / 12f);
        ViewHelper.lineToScaledY(unit, 2f, height, path, width / 4f);
        ViewHelper.lineToScaledY(unit * 3, 2f, height, path, width / 3f - unit * 2);
        ViewHelper.lineToScaledY(unit * 3, 2f, height, path, width - (width / 3f - unit * 2));
        ViewHelper.lineToScaledY(unit, 2f, height, path, width - width / 4f);
        ViewHelper.lineToScaledY(unit, 2f, height, path, width - width / 12f);
        path.lineTo(width, unit);
        canvas.drawPath(path, paint);

        // Black is filled first, so the second fill of the same shape is painted over black rather
        // than over whatever lies behind the view.
        paint.setColor(Color.parseColor("#000000")); paint.setStyle(Paint.Style.FILL);
        path.reset();
        // For width 400 and unit 10 this segment's x positions are about 306.7, 300, 286.7 and
        // 276.7. It then runs to 276.7 and 289.2 at height - 20 before closing.
        AngleMath.moveToInsetY(unit, 2f, height, path, width - (width / 4f - unit * 2 / 3f));
        ViewHelper.lineToScaledY(unit, 2f, height, path, width - width / 4f);
        ViewHelper.lineToScaledY(unit * 3, 2f, height, path, width - (width / 3f - unit * 2));
        ViewHelper.lineToScaledY(unit * 3, 2f, height, path, width - (width / 3f - unit));
        path.lineTo(width - (width / 3f - unit), height - unit * 2);
        path.lineTo(width - (width / 3f - unit * 2 - unit / 4f), height - unit * 2);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL); ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorCode, paint);
        path.reset();
        AngleMath.moveToInsetY(unit, 2f, height, path, width - (width / 4f - unit * 2 / 3f));
        ViewHelper.lineToScaledY(unit, 2f, height, path, width - width / 4f);
        ViewHelper.lineToScaledY(unit * 3, 2f, height, path, width - (width / 3f - unit * 2));
        ViewHelper.lineToScaledY(unit * 3, 2f, height, path, width - (width / 3f - unit));
        path.lineTo(width - (width / 3f - unit), height - unit * 2);
        path.lineTo(width - (width / 3f - unit * 2 - unit / 4f), height - unit * 2);
        path.close();
        canvas.drawPath(path, paint);

        // The outline is repeated last so it lies on top of both fills.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        paint.setStrokeWidth(unit / 10f); paint.setStyle(Paint.Style.STROKE);
        path.reset(); path.moveTo(0f, unit);
        ViewHelper.lineToScaledY(unit, 2f, height, path, width / 12f);
        ViewHelper.lineToScaledY(unit, 2f, height, path, width / 4f);
        ViewHelper.lineToScaledY(unit * 3, 2f, height, path, width / 3f - unit * 2);
        ViewHelper.lineToScaledY(unit * 3, 2f, height, path, width - (width / 3f - unit * 2));
        ViewHelper.lineToScaledY(unit, 2f, height, path, width - width / 4f);
        ViewHelper.lineToScaledY(unit, 2f, height, path, width - width / 12f);
        path.lineTo(width, unit);
        canvas.drawPath(path, paint);
    }
}
