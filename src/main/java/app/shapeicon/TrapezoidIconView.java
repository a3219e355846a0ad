/*
 * Draws an open trapezoid outline, wide at the top and narrow at the bottom. It then draws a
 * closed fill in a colour built with a "#80" prefix instead of "#", with two of its points added
 * by WaveMath.lineToDivided. The constructor fixes the geometry, and the shared Path is rebuilt
 * for each of the two shapes on every draw.
 */
package app.shapeicon;

import app.wallpaper.ViewStyler;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.WaveMath;

public final class TrapezoidIconView extends RelativeLayout implements TypefaceListener {

    public String color;

    public Paint paint;
    public Path path;

    public int width;
    public int height;
    public int strokeWidth;
    public int inset;
    public int offsetY;

    public TrapezoidIconView(Context context, int w, int h, String backgroundColor) {
        super(context);

        color = backgroundColor;
        // color is stored before the zero-size return, so it is set even when the rest stays
        // unset.
        if (w == 0 && h == 0) return;
        width = w;
        height = h;
        // For a 200x100 view: strokeWidth is 5, inset is 10 and offsetY is 7 (7.5 truncated).
        strokeWidth = w / 40;
        color = backgroundColor;

        inset = w / 20;
        offsetY = (int) (strokeWidth * 1.5);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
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

        paint.setStrokeWidth(strokeWidth /4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.STROKE);

        path.reset();
        // The outline runs (10,7), (40,95), (160,95), (190,7) and is left open, so no top edge is
        // stroked; its line width is strokeWidth / 4 = 1.25.
        path.moveTo(inset, 0 + offsetY);
        path.lineTo(width / 5.0f, height - strokeWidth);
        path.lineTo(width - width / 5.0f, height - strokeWidth);
        path.lineTo(width - inset, 0 + offsetY);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), color, paint);

        // The fill starts at the same top-left corner and passes target x values of 50 and 150 in
        // the example to lineToDivided. It then returns via (190,7), (160,93) and (40,93), so its
        // bottom sits at height minus offsetY, 2 px above the outline's bottom.
        path.reset();
        path.moveTo(inset, 0 + offsetY);
        WaveMath.lineToDivided(height, 3, height, path, width / 4.0f);
        WaveMath.lineToDivided(height, 3, height, path, width - width / 4.0f);
        path.lineTo(width - inset, 0 + offsetY);
        path.lineTo(width - width / 5.0f, height - offsetY);
        path.lineTo(width / 5.0f, height - offsetY);
        path.lineTo(inset, 0 + offsetY);
        path.close();

        canvas.drawPath(path, paint);
    }
}
