/*
 * Draws two closed outlines that mirror each other across the vertical center line, stroked with a
 * thin anti-aliased paint. The constructor turns the view size into integer units and builds one
 * Paint and one Path. onDraw resets and refills that path once per side from those units, strokes
 * it, and hands colorHex to ViewHelper on every frame.
 */
package app.ui.graphics;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class PathIconView extends RelativeLayout implements TypefaceListener {

    public int width;
    public int height;
    public String colorHex;
    public Paint paint;
    public int unitX;
    public int unitY;
    public Path path;
    public int inset;
    public int quarterWidth;
    public int halfWidth;
    public int tenthHeight;
    public int halfHeight;



    public PathIconView(Context context, int width, int height) {
        super(context);
        // Paint, path and the units are set only when width or height is nonzero, and onDraw uses
        // them, so drawing needs a view built with a nonzero size.
        if (width != 0 || height != 0) {
            colorHex = "FF0000";
            this.width = width;
            this.height = height;
            // Integer division: an 800 by 800 view gives unitX and unitY 10, inset 14, halfWidth
            // 400, quarterWidth 200, tenthHeight 80 and halfHeight 400; any width under 80 gives
            // unitX 0.
            unitX = width / 80;
            unitY = height / 80;
            inset = width / 55;
            halfWidth = width / 2;
            quarterWidth = width / 4;
            tenthHeight = height / 10;
            halfHeight = height / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setDither(true);
            paint.setPathEffect(new CornerPathEffect(unitX));
            path = new Path();
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        StringBuilder colorBuilder = ViewHelper.newBuilder("#");
        ViewHelper.setColorFromBuilder(colorBuilder, colorHex, paint);

        // Left shape
        path.reset();
        // For 800 by 800 the fixed points are (14,10), (66.7,720), (285.7,720), (369.2,430),
        // (170,430), (140,356.7) and (140,80) before close joins them back to the start.
        path.moveTo(inset, unitY);
        ViewHelper.lineToScaledY(unitY, 3.0F, height - height / 3.0F + unitY, path, inset);
        path.lineTo(width / 12.0F, height - tenthHeight);
        path.lineTo(halfWidth - width / 7.0F, height - tenthHeight);
        path.lineTo(halfWidth - width / 26.0F, height - halfHeight + unitY * 3);
        path.lineTo(quarterWidth - unitX * 3, height - halfHeight + unitY * 3);
        path.lineTo(quarterWidth - unitX * 6, height - halfHeight - height / 15.0F + unitY);
        path.lineTo(quarterWidth - unitX * 6, tenthHeight);
        path.close();
        canvas.drawPath(path, paint);

        // Right shape, mirrored horizontally
        path.reset();
        // Every x is width minus the matching left-side x, so the same view starts this side at
        // (786,10); the reset just above keeps the left shape out of this path.
        path.moveTo(width - inset, unitY);
        ViewHelper.lineToScaledY(unitY, 3.0F, height - height / 3.0F + unitY, path, width - inset);
        path.lineTo(width - width / 12.0F, height - tenthHeight);
        path.lineTo(width - (halfWidth - width / 7.0F), height - tenthHeight);
        path.lineTo(width - (halfWidth - width / 26.0F), height - halfHeight + unitY * 3);
        path.lineTo(width - (quarterWidth - unitX * 3), height - halfHeight + unitY * 3);
        path.lineTo(width - (quarterWidth - unitX * 6), height - halfHeight - height / 15.0F + unitY);
        path.lineTo(width - (quarterWidth - unitX * 6), tenthHeight);
        path.close();
        canvas.drawPath(path, paint);

    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }
}
