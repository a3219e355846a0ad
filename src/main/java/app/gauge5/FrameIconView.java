/*
 * Draws an eight-sided frame outline in the colour given at construction, optionally filled black
 * on top. The constructor works out all the geometry from the size once. onDraw rebuilds the same
 * shared Path from those fields on every draw, so changing width or height after construction also
 * needs strokeWidth, innerX and centerY recomputed by hand. The typeface callbacks do nothing
 * here.
 */
package app.gauge5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class FrameIconView extends RelativeLayout implements TypefaceListener {
    public String color;
    public int width;
    public int height;

    public int strokeWidth;
    public Path path;
    public Paint paint;
    public int innerX;
    public int centerY;

    // when 0, the outline is also filled with black
    public int outlined;

    public FrameIconView(Context context, String backgroundColor, int w, int h) {
        super(context);

        // Only a nonzero size sets up the geometry, color, path and paint; a 0x0 view leaves them
        // unset, while outlined is set either way.
        if (w != 0 || h != 0) {
            width = w;
            height = h;

            // Every vertex is offset from the edges by strokeWidth; for h = 140, strokeWidth is
            // 10.
            strokeWidth = h / 14;
            color = backgroundColor;

            innerX = w / 2;
            centerY = h / 2;

            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        outlined = 1;
    }

    @Override
    public void applyTypeface(Typeface typeface) {

    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        // The stroke is half of strokeWidth wide, so with strokeWidth 10 the line is 5 px and
        // stays inside the 10 px margin.
        paint.setStrokeWidth(strokeWidth / 2.0f);
        paint.setStyle(Paint.Style.STROKE);

        path.reset();
        // For a 140x140 view the vertices run (10,60), (60,10), (80,10), (130,60), (130,80),
        // (80,130), (60,130), (10,80), then back to (10,60); the last lineTo closes the shape
        // instead of close().
        path.moveTo(strokeWidth, centerY - strokeWidth);
        path.lineTo(innerX - strokeWidth, strokeWidth);
        path.lineTo(innerX + strokeWidth, strokeWidth);
        path.lineTo(width - strokeWidth, centerY - strokeWidth);
        path.lineTo(width - strokeWidth, centerY + strokeWidth);
        path.lineTo(innerX + strokeWidth, height - strokeWidth);
        path.lineTo(innerX - strokeWidth, height - strokeWidth);
        path.lineTo(strokeWidth, centerY + strokeWidth);
        path.lineTo(strokeWidth, centerY - strokeWidth);

        canvas.drawPath(path, paint);

        if (outlined == 0) {
            paint.setColor(Color.parseColor("#000000"));
            paint.setStyle(Paint.Style.FILL);

            // The fill reuses the same vertex list and is drawn after the stroke, so it covers the
            // inner half of the outline's width.
            path.reset();
            path.moveTo(strokeWidth, centerY - strokeWidth);
            path.lineTo(innerX - strokeWidth, strokeWidth);
            path.lineTo(innerX + strokeWidth, strokeWidth);
            path.lineTo(width - strokeWidth, centerY - strokeWidth);
            path.lineTo(width - strokeWidth, centerY + strokeWidth);
            path.lineTo(innerX + strokeWidth, height - strokeWidth);
            path.lineTo(innerX - strokeWidth, height - strokeWidth);
            path.lineTo(strokeWidth, centerY + strokeWidth);
            path.lineTo(strokeWidth, centerY - strokeWidth);

            canvas.drawPath(path, paint);
        }
    }
}
