/*
 * Draws the horizontal mirror image of ArrowIcon's plate, tapering toward its left edge, with the
 * same black fill, theme tint and theme outline passes over one reused Path and Paint.
 */
package app.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class FlippedArrowIcon extends RelativeLayout implements TypefaceListener {

    public int strokeUnit;
    public String themeColor;
    public int width;
    public int height;
    public Paint paint;
    public Path path;

    public FlippedArrowIcon(Context context, int width, int height, String themeColor) {
        super(context);
        this.themeColor = themeColor;
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // The unit comes from height: for height 120 it is 2, which sets the top and bottom inset
        // and an outline width of about 0.33.
        strokeUnit = height / 60;
        this.themeColor = themeColor;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStrokeWidth(strokeUnit / 6F);
        path.reset();
        // Each x is width minus the arrow's x; for width 200 and height 120 the points are
        // (200,2), (140,2), (4,12), (4,108), (140,118), (200,118).
        path.moveTo(width, strokeUnit);
        path.lineTo(70 * width / 100F, strokeUnit);
        path.lineTo(2 * width / 100F, 10 * height / 100F);
        path.lineTo(2 * width / 100F, 90 * height / 100F);// btm-left
        path.lineTo(70 * width / 100F, height - strokeUnit);
        path.lineTo(width, height - strokeUnit);
        path.close();
        // The fill, tint and outline passes run in this order because style and colour persist on
        // the Paint between them.
        canvas.drawPath(path, paint);


        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), themeColor, paint);
        canvas.drawPath(path, paint);


        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        canvas.drawPath(path, paint);


    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }
}
