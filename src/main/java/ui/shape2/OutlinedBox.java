/*
 * Lays out a view that paints a rectangular path, inset by the stroke width and rounded at the
 * corners, first as a stroke in strokeColor and then as a fill in fillColor. The size comes from
 * constructor arguments, not the measured view size, and the same Paint and Path are reused on
 * each draw.
 */
package ui.shape2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class OutlinedBox extends RelativeLayout implements TypefaceListener {
    public int width, height;
    public Paint paint;
    public CornerPathEffect cornerEffect;
    public Path path;
    public String strokeColor;

    public String fillColor;
    public int strokeWidth;
    public int cornerRadius;

    public OutlinedBox(Context context, int width, int height, String fillColor, String strokeColor, int strokeWidth, int cornerRadius) {
        super(context);
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        // Size, paint, corner effect and path are set only when width or height is non-zero;
        // otherwise they keep their default values.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            cornerEffect = new CornerPathEffect(this.cornerRadius);
            path = new Path();
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // border
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(strokeWidth);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), strokeColor, paint);

        // Corners sit strokeWidth inside each edge, e.g. width 200, height 100 and stroke 4 give
        // (4,4) to (196,96); CornerPathEffect then rounds each corner with cornerRadius.
        path.reset();
        path.moveTo(strokeWidth, strokeWidth);
        path.lineTo(width - strokeWidth, strokeWidth);
        path.lineTo(width - strokeWidth, height - strokeWidth);
        path.lineTo(strokeWidth, height - strokeWidth);
        path.close();

        canvas.drawPath(path, paint);

        // fill
        paint.setStyle(Paint.Style.FILL);
        // The fill reuses the same path after the stroke, so it covers the inner half of the
        // border line.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), fillColor, paint);

        canvas.drawPath(path, paint);
    }

    @Override
    public void applyTypeface(Typeface t) {

    }

    @Override
    public void reloadLabels() {

    }
}
