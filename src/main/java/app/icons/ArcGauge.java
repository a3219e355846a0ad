/*
 * Draws two mirrored, layered arc gauges, centred at 28% and 72% of the width, whose gaps face
 * each other. The constructor fixes the size and stroke unit and allocates one Paint and one
 * RectF. onDraw recomputes the geometry on each call and reuses those two objects for every arc,
 * restyling the shared Paint before each ring. The TypefaceListener callbacks do nothing.
 */
package app.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class ArcGauge extends RelativeLayout implements TypefaceListener {
    public int width, height;
    public String themeColor;
    public int radius, centerX, centerY;
    public Paint paint;
    public int strokeUnit;
    public RectF rectF;

    public ArcGauge(Context context, int width, int height, String themeColor) {
        super(context);
        this.themeColor = themeColor;
        // Construction stops here only when both sizes are zero, which leaves paint and rectF
        // unset; a zero width with a nonzero height still proceeds.
        if (width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        // Every stroke width is a fraction of this unit: for width 300 it is 10, giving strokes of
        // about 1.67, 2.5, 5, 6.67 and 10.
        strokeUnit = width / 30;
        rectF = new RectF();


        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is recomputed on each draw because centerX is moved to the right gauge partway
        // through; width 300 and height 200 give radius 88, centerX 84 and centerY 100.
        radius = 44 * height / 100;
        centerX = 28 * width / 100;
        centerY = height / 2;
        paint.setStrokeWidth(strokeUnit / 6F);
        paint.setStyle(Paint.Style.STROKE);



        // arcs on left body

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);

        // Each ring is an integer percentage of radius (100, 85, 88, 70), with the division
        // truncating.
        int r = 100 * radius / 100;
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
        // Angles run clockwise from 3 o'clock, so sweeping 288 from 36 ends at 324 and leaves a
        // 72-degree gap facing right.
        canvas.drawArc(rectF, 36, 288, false, paint);


        // third layer
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), themeColor, paint);
        paint.setStrokeWidth(strokeUnit * 2 / 3F);
        r = 85 * radius / 100;
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(rectF, 36, 288, false, paint);


        // second layer
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        paint.setStrokeWidth(strokeUnit);
        r = 88 * radius / 100;
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
        // A negative sweep runs counterclockwise, so this covers 284 to 324 and the next call
        // covers 36 to 96.
        canvas.drawArc(rectF, 324, -40, false, paint);
        canvas.drawArc(rectF, 36, 60, false, paint);

        //first layer
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), themeColor, paint);
        paint.setStrokeWidth(strokeUnit / 4F);
        r = 70 * radius / 100;
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
        // Thin track from 104 to 324; the two thicker arcs below cover 224 to 324 and 104 to 204,
        // so it shows alone only between 204 and 224.
        canvas.drawArc(rectF, 324, -220, false, paint);


        //first layer
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        paint.setStrokeWidth(strokeUnit / 2F);
        r = 70 * radius / 100;
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(rectF, 324, -100, false, paint);
        canvas.drawArc(rectF, 204, -100, false, paint);


        // layered arcs on right body
        centerX = 72 * width / 100;
        // Each right-hand arc mirrors a left one, with start angle a becoming 180 minus a and the
        // sweep reversed; for width 300, centerX becomes 216.
        centerY = height / 2;


        //first layer
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), themeColor, paint);
        paint.setStrokeWidth(strokeUnit / 4F);
        r = 70 * radius / 100;
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(rectF, 216, 220, false, paint);


        //first layer
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        paint.setStrokeWidth(strokeUnit / 2F);
        r = 70 * radius / 100;
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(rectF, 216, 100, false, paint);
        canvas.drawArc(rectF, 336, 100, false, paint);

        // second layer
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        paint.setStrokeWidth(strokeUnit);
        r = 88 * radius / 100;
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(rectF, 216, 40, false, paint);
        canvas.drawArc(rectF, 144, -60, false, paint);

        // third layer
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), themeColor, paint);
        paint.setStrokeWidth(strokeUnit * 2 / 3F);
        r = 85 * radius / 100;
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(rectF, 216, 288, false, paint);


        // final arcs
        paint.setStrokeWidth(strokeUnit / 6F);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        r = 100 * radius / 100;
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(rectF, 216, 288, false, paint);


    }

    /**
     * No text is drawn, so there is nothing to restyle or reload.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }
}
