/*
 * Draws two closed shapes in the given colour code. An outer polygon is filled under a "#80"
 * prefix and outlined under a "#" prefix. A smaller shape starting at a third of the width on the
 * centre line is then filled black, filled again under a "#BF" prefix and outlined. unit is width
 * / 60 and margin is half of it, both in integer division. The one Paint and Path are reused, and
 * the path is reset between shapes.
 */
package app.ui.draw;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

/**
 * Polygon icon drawn in the given colour code.
 */
public final class PathIconView extends RelativeLayout implements TypefaceListener {

    public int width; public int height; public int unit; public int margin;
    public String colorCode;
    public Paint paint;
    public Path path;

    public PathIconView(Context context, int width, int height, String colorCode) {
        super(context);
        this.colorCode = colorCode;
        // colorCode is set before the zero-size return, so it survives that return while paint and
        // path stay null.
        if (width == 0 && height == 0) return;
        this.width = width; this.height = height;
        // For width 600, unit is 10 and margin is 5, so the outline stroke (unit * 2) is 20 px
        // wide.
        this.unit = width / 60; this.margin = unit / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public void applyTypeface(Typeface typeface) {}

    @Override
    public void reloadLabels() {}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.BLACK); paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(margin, margin);
        path.lineTo(width / 6f, width / 6f);
        path.lineTo(width / 6f, height / 5f);
        path.lineTo(width - margin, height / 3f);
        path.lineTo(width - margin, height * 2 / 3f);
        WaveMath.lineToDivided(height, 5f, height, path, width / 6f);
        WaveMath.lineToDivided(width, 6f, height, path, width / 6f);
        path.lineTo(margin, height - margin);
        path.close();
        // This colour replaces the black set above before anything is drawn, so the polygon's fill
        // uses only the "#80"-prefixed colour.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorCode, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        paint.setStyle(Paint.Style.STROKE); paint.setStrokeWidth(unit * 2);
        canvas.drawPath(path, paint);
        // Black is set for the second shape's first fill. That fill covers the outer polygon
        // wherever the two overlap, before the "#BF" fill goes on top.
        paint.setColor(Color.BLACK); paint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(width / 3f, height / 2f);
        WaveMath.lineToDivided(height, 10f, height / 2f, path, width * 3 / 4f);
        ViewUtils2.lineToQuotientSum(height, 10f, height / 2f, path, width * 3 / 4f);
        path.close();
        canvas.drawPath(path, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorCode, paint);
        paint.setStyle(Paint.Style.FILL); canvas.drawPath(path, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        paint.setStyle(Paint.Style.STROKE); paint.setStrokeWidth(unit * 2);
        canvas.drawPath(path, paint);
    }
}
