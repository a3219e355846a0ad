/*
 * Draws four right-pointing chevrons in a row near the right edge, stroked in a color built from
 * colorHex with a "#80" prefix. Sizes come from the width given to the constructor, and onDraw
 * rebuilds the path and the color on every pass, so a new colorHex shows on the next redraw.
 */
package app.decor;

import app.callback.TypefaceListener;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class ArrowRowView extends RelativeLayout implements TypefaceListener {
    public Paint paint;
    public Path path;
    public int width, height, strokeUnit, midY;
    public String colorHex;

    public ArrowRowView(Context context, int width, int height, String colorHex) {
        super(context);
        // With both dimensions zero, paint, path and the derived sizes keep their defaults.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        strokeUnit = width / 10;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        midY = height / 2;
        int arrowWidth = strokeUnit * 3 / 2;
        paint.setStrokeWidth(strokeUnit);
        paint.setStyle(Paint.Style.STROKE);
        ViewUtils.setPaintColor("#80", colorHex, paint);
    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void applyTypeface(final Typeface typeface) {
    }

    /**
     * Appends an open chevron with its tip at (startX, centerY); with strokeUnit 10, drawArrow(90,
     * y, 15) adds (75, y−7.5) → (90, y) → (75, y+7.5).
     */
    public void drawArrow(int startX, int centerY, int height) {
        path.moveTo(startX - height, centerY - height / 2f);
        path.lineTo(startX, centerY);
        path.lineTo(startX - height, centerY + height / 2f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is reset only once, so each later drawPath repaints every chevron added so far.
        path.reset();
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        // Replaces the full strokeUnit width set in the constructor with a quarter of it.
        paint.setStrokeWidth(strokeUnit / 4f);
        int centerY = midY = height / 2;
        drawArrow(width - strokeUnit, centerY, strokeUnit * 3/2);
        drawArrow(width - 3* strokeUnit, centerY, strokeUnit * 3/2);
        canvas.drawPath(path, paint);
        // This chevron has twice the arm length of the other three.
        drawArrow(width - 5* strokeUnit, centerY, strokeUnit * 3);
        canvas.drawPath(path, paint);
        drawArrow(width - 7* strokeUnit, centerY, strokeUnit * 3/2);
        canvas.drawPath(path, paint);
    }

}
