/*
 * Draws an icon in colorHex: a stroked line falling from the top-left corner to the right edge,
 * the area below it filled using the "#4D" colour prefix, and a black disc ringed in colour. The
 * constructor derives every size from width, and onDraw reuses one paint, path and bounds,
 * resetting the path for each shape.
 */
package app.ui.icon;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class ArrowIconView extends RelativeLayout implements TypefaceListener {
    public String colorHex;
    public Paint paint;
    public Path path;
    public int width;
    public int height;
    public int radius;
    public int centerY;
    public int centerX;
    public RectF bounds;

    public int strokeWidth;
    public int arrowSize;

    public ArrowIconView(Context context, String colorHex, int width, int height) {
        super(context);
        // Fields stay at their defaults when both dimensions are zero.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // For width 150, height 100: u = 10, centerX = 85, centerY = 75, strokeWidth = 2,
            // arrowSize = 15.
            int u = width / 15;
            this.colorHex = colorHex;
            centerX = width / 2 + u;
            centerY = height * 3 / 4;
            radius = WaveMath.mulDivAdd(u, 5, 2, width / 2);
            strokeWidth = u / 4;
            arrowSize = u + u / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            bounds = new RectF();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // Runs from the top-left corner to (arrowSize, arrowSize), down to half height, then to
        // the right edge arrowSize above the bottom.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(arrowSize, arrowSize);
        path.lineTo(arrowSize, height / 2.0F);
        path.lineTo(width, height - arrowSize);
        canvas.drawPath(path, paint);

        // Same outline, closed along the bottom and left edges.
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(arrowSize, arrowSize);
        path.lineTo(arrowSize, height / 2.0F);
        path.lineTo(width, height - arrowSize);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        canvas.drawPath(path, paint);

        // Style is still FILL, so this full sweep paints a solid black disc that the next stroke
        // pass rings in colour.
        paint.setColor(Color.BLACK);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawArc(bounds, 0, 360, false, paint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }
}
