/*
 * Draws a circular dial from concentric rings: a dashed enclosing circle, two rings whose
 * 90-degree quarters alternate solid and dashed, a dashed circle, twelve thick segments, and a
 * dashed circle overlaid with black dots. The constructor fixes the centre, the radius and two
 * dash patterns. onDraw switches the one Paint between them, so each block must set its own stroke
 * width and path effect before drawing.
 */
package app.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class DialGauge extends RelativeLayout implements TypefaceListener {

    public Paint paint;
    public int stroke;
    public String themeColor;
    public int width;
    public int radius;
    public int centerX, centerY;
    public RectF rectF;
    public DashPathEffect dashPathEffect, dotPathEffect;

    public DialGauge(Context context, int width, int height, String themeColor) {
        super(context);
        this.themeColor = themeColor;
        if (width == 0 && height == 0) {
            return;
        }

        this.width = width;
        // For width 300 and height 300, stroke is 10, radius 140 and the centre (150,150); height
        // is used only for centerY.
        stroke = width / 30;
        radius = width / 2 - stroke;
        this.centerX = width / 2;
        this.centerY = 50 * height / 100;
        rectF = new RectF();


        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dashes of 20 on and 20 off, and dots of 5 on and 33 off, both with phase 1.
        dashPathEffect = new DashPathEffect(new float[]{20, 20}, 1);
        dotPathEffect = new DashPathEffect(new float[]{5, 33}, 1);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);


        radius = width / 2 - stroke;
        paint.setStrokeWidth(stroke);
        paint.setPathEffect(dashPathEffect);
        // This colour stays on the Paint for every ring until the black dots at the end.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        canvas.drawCircle(centerX, centerY, 98 * radius / 100F, paint); // enclosing circle
        paint.setPathEffect(null);



        // The 4 arcs in each quadrant
        // outer ring: top and bottom arcs solid
        int r = radius * 90 / 100;
        paint.setStrokeWidth(stroke / 6F);
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);

        // Angles run clockwise from 3 o'clock with y pointing down, so 225 to 315 is the top
        // quarter and 45 to 135 is the bottom.
        canvas.drawArc(rectF, 225, 90, false, paint);
        canvas.drawArc(rectF, 45, 90, false, paint);

        // outer ring: left and right arcs dashed
        paint.setPathEffect(dashPathEffect);
        canvas.drawArc(rectF, 135, 90, false, paint);
        canvas.drawArc(rectF, 315, 90, false, paint);


        // inner ring: top and bottom arcs dashed
        r = radius * 80 / 100;
        paint.setStrokeWidth(stroke / 6F);
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(rectF, 225, 90, false, paint);
        canvas.drawArc(rectF, 45, 90, false, paint);


        // inner ring: left and right arcs solid
        paint.setPathEffect(null);
        canvas.drawArc(rectF, 135, 90, false, paint);
        canvas.drawArc(rectF, 315, 90, false, paint);


        paint.setPathEffect(dashPathEffect);
        //inner circle
        r = radius * 75 / 100;
        paint.setStrokeWidth(stroke / 4F);
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(rectF, 0, 360, false, paint);



        // twelve thick segments around the dial
        paint.setPathEffect(null);
        r = radius * 65 / 100;
        // Each segment sweeps 27 degrees, with starts about 30 apart, leaving gaps of 2 to 5
        // degrees; for radius 140 they sit at radius 91 with stroke 20.
        paint.setStrokeWidth(stroke * 2);
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);

        canvas.drawArc(rectF, 2, 27, false, paint);
        canvas.drawArc(rectF, 31, 27, false, paint);
        canvas.drawArc(rectF, 60, 27, false, paint);
        canvas.drawArc(rectF, 92, 27, false, paint);
        canvas.drawArc(rectF, 121, 27, false, paint);
        canvas.drawArc(rectF, 150, 27, false, paint);
        canvas.drawArc(rectF, 182, 27, false, paint);
        canvas.drawArc(rectF, 211, 27, false, paint);
        canvas.drawArc(rectF, 240, 27, false, paint);
        canvas.drawArc(rectF, 272, 27, false, paint);
        canvas.drawArc(rectF, 301, 27, false, paint);
        canvas.drawArc(rectF, 330, 27, false, paint);


        paint.setStrokeWidth(stroke);
        paint.setPathEffect(dashPathEffect);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        canvas.drawCircle(centerX, centerY, 50 * radius / 100F, paint);


        paint.setStrokeWidth(stroke / 2F);
        paint.setPathEffect(dotPathEffect);
        // Black dots drawn just inside the dashed circle, at radius 67.2 against 70, with half its
        // stroke width.
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(centerX, centerY, 48 * radius / 100F, paint);


    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }
}
