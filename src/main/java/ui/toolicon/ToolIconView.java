/*
 * Draws an icon in code: a thick ring built with the '#80' color prefix and two thinner concentric
 * circles around (radius, radius) near the top-left, plus a line down the left side and one across
 * the top, each ending in a filled arrowhead at its bottom or right end. Sizes are fractions of
 * width (iconSize) and height (gap) fixed in the constructor.
 */
package ui.toolicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class ToolIconView extends RelativeLayout implements TypefaceListener {

    public String color;
    public int width, height, strokeWidth, radius;

    public Paint paint;
    public Path path;

    public RectF bounds;

    public ToolIconView(final Context context, final int iconSize, final int gap, String color) {
        super(context);

        this.color = color;
        if (iconSize == 0 && gap == 0) return;

        this.width = iconSize;
        this.height = gap;
        this.strokeWidth = width / 60;
        // iconSize 120 gives strokeWidth 2 and radius 24, so the arc box in onDraw spans 12 to 36
        // on both axes and is stroked 12 wide.
        this.radius = width / 5;
        this.paint = new android.graphics.Paint(1);
        this.path = new android.graphics.Path();
        this.bounds = new android.graphics.RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width / 10f);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), color, paint);

        // A square box of half-side 6*strokeWidth around (radius, radius) makes the 0 to 360 arc a
        // full circle.
        bounds.set(radius - 6 * strokeWidth, radius - 6 * strokeWidth,
                radius + 6 * strokeWidth, radius + 6 * strokeWidth);

        canvas.drawArc(bounds, 0f, 360f, false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

        paint.setStrokeWidth(strokeWidth * 5 / 4f);
        canvas.drawCircle(radius, radius, width / 8f, paint);
        canvas.drawCircle(radius, radius, strokeWidth * 3, paint);

        path.reset();
        // The line's bottom uses height, but its top and the horizontal arrow's y use width, so
        // only this line's length follows gap.
        path.moveTo(width / 12f, height - strokeWidth);
        path.lineTo(width / 12f, width / 4f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width / 4f, width / 12f);
        path.lineTo(width - strokeWidth, width / 12f);
        canvas.drawPath(path, paint);

        // FILL turns the closed triangles solid; their tips sit at the line ends, height -
        // strokeWidth and width - strokeWidth.
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(width / 12f, height - strokeWidth);
        path.lineTo(width / 6f, height - strokeWidth * 5);
        path.lineTo(width / 12f, height - strokeWidth * 10);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width - strokeWidth, width / 12f);
        path.lineTo(width - strokeWidth * 5, width / 6f);
        path.lineTo(width - strokeWidth * 10, width / 12f);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * onDraw draws no text, so these callbacks are empty.
     */
    @Override public void applyTypeface(final Typeface typeface) { }

    @Override public void reloadLabels() { }
}
