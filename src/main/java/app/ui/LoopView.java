/*
 * Draws a static pattern of horizontal lines and a set of ovals in one color. The constructor
 * derives all sizes from the view dimensions and allocates one Paint, Path and RectF. onDraw
 * resets and reuses them on every call: it first strokes all the lines as a single path, then
 * draws five ovals whose horizontal bounds step inward. The TypefaceListener callbacks do nothing.
 */
package app.ui;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class LoopView extends RelativeLayout implements TypefaceListener {

    public Paint paint;
    public String colorHex;
    public Path path;
    public RectF rect;
    /**
     * rowStep splits the height into eighths. ovalOffset, ovalSpacing and ovalExtent all derive
     * from the shorter half-dimension.
     */
    public float width, centerX, centerY, rowStep, strokeWidth, ovalOffset, ovalExtent, ovalSpacing;

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    public LoopView(Context context, int viewWidth, int viewHeight, String colorHex) {
        super(context);
        this.width = viewWidth;
        this.colorHex = colorHex;
        float h = viewHeight;
        // For a 1080x1920 view: rowStep 240, strokeWidth 27, centerX 540, centerY 960.
        this.rowStep = h / 8;
        this.strokeWidth = (float) viewWidth / 40;
        // Only a negative width makes this true; in that case the stroke width falls back to 2.
        if (this.strokeWidth < 0) {
            this.strokeWidth = 2;
        }
        this.centerX = (float) viewWidth / 2;
        this.centerY = h / 2;
        float radiusX = this.centerX;
        // radiusX is the shorter half-dimension. The example keeps 540, giving ovalOffset 135,
        // ovalSpacing 180 and ovalExtent 675.
        if (viewWidth >= viewHeight) {
            radiusX = this.centerY;
        }
        this.ovalOffset = radiusX / 4;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ovalSpacing = radiusX / 3;
        this.path = new Path();
        this.ovalExtent = radiusX + this.ovalOffset;
        this.rect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth / 6);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The path field is reused, so it must be cleared here or lines from earlier frames would
        // pile up.
        path.reset();
        // The center line spans the full width. The other six lines sit at rows 1-3 and 5-7 (row 4
        // is centerY) and are inset by width/6, width/14 and width/40, so they grow longer toward
        // the middle. Row 1 in the example runs from 180 to 900.
        path.moveTo(0.0f, centerY);
        path.lineTo(width, centerY);
        path.moveTo(width / 6, rowStep);
        path.lineTo(width - width / 6, rowStep);
        path.moveTo(width / 14, rowStep * 2);
        path.lineTo(width - width / 14, rowStep * 2);
        path.moveTo(width / 40, rowStep * 3);
        path.lineTo(width - width / 40, rowStep * 3);
        path.moveTo(width / 40, rowStep * 5);
        path.lineTo(width - width / 40, rowStep * 5);
        path.moveTo(width / 14, rowStep * 6);
        path.lineTo(width - width / 14, rowStep * 6);
        path.moveTo(width / 6, rowStep * 7);
        path.lineTo(width - width / 6, rowStep * 7);



        canvas.drawPath(path, paint);
        paint.setStrokeWidth(strokeWidth / 4);
        // Every oval gets the same top argument, centerY - ovalExtent + ovalOffset (420 in the
        // example). The x arguments move inward: -135/1215, then 0/1080, 180/900 and 360/720.
        ViewUtils.setRectFromBottom(centerY, ovalExtent, ovalOffset, rect, centerX - ovalExtent, centerY - ovalExtent + ovalOffset, centerX + ovalExtent);



        canvas.drawOval(rect, paint);

        ViewUtils.setRectFromBottom(centerY, ovalExtent, ovalOffset, rect, centerX - ovalExtent + ovalOffset, centerY - ovalExtent + ovalOffset, centerX + ovalExtent - ovalOffset);

        canvas.drawOval(rect, paint);
        ViewUtils.setRectFromBottom(
                centerY,
                ovalExtent,
                ovalOffset,
                rect,

                (centerX - ovalExtent + ovalOffset + ovalSpacing),


                centerY - ovalExtent + ovalOffset,
                centerX + ovalExtent - ovalOffset
                        - ovalSpacing
        );
        canvas.drawOval(
                rect,
                paint
        );
        ViewUtils.setRectFromBottom(centerY, ovalExtent, ovalOffset, rect, (centerX - ovalExtent + ovalOffset + ovalSpacing * 2), centerY - ovalExtent + ovalOffset, centerX + ovalExtent - ovalOffset - ovalSpacing * 2);

        canvas.drawOval(rect, paint);
        ViewUtils.setRectFromBottom(centerY, ovalExtent, ovalOffset, rect, (centerX - ovalExtent + ovalOffset + ovalSpacing * 3), centerY - ovalExtent + ovalOffset, centerX + ovalExtent - ovalOffset - ovalSpacing * 3);

        canvas.drawOval(
             rect,
             paint
        );
    }

}
