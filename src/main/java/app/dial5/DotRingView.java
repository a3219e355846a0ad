/*
 * Draws a broken ring of ten coloured arcs and then eleven filled dots on the same circle, taking
 * colours from colors in order. Sizes scale from the constructor's unit / 60, kept in the unit
 * field, while the centre uses the raw constructor argument. onDraw resets index and radius on
 * each call, so repeated draws produce the same picture.
 */
package app.dial5;

import util.LayoutHelper;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public final class DotRingView extends RelativeLayout {
    public String[] colors;
    public int unit, centerX, centerY, index;
    public float radius, dotX, dotY;
    public double angle;

    public Paint strokePaint, dotPaint;
    public RectF bounds;

    public DotRingView(Context c, int unit, int padding, String[] colors) {
        super(c);

        this.colors = colors;

        // The field shadows the parameter here. With unit 600, the field becomes 10 while centerX
        // uses the raw 600 and becomes 300. radius is then 240.
        this.unit = unit / 60;
        this.centerX = unit / 2;
        this.centerY = padding/2;

        index = 0;
        radius = this.unit * 24;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // onDraw overwrites this width with unit * 2, so arcs are drawn 20 wide for unit 600.
        strokePaint.setStrokeWidth(this.unit/2f);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setPathEffect(new CornerPathEffect(50));

        bounds = new RectF();
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        strokePaint.setStrokeWidth(this.unit * 2f);
        radius = unit * 24;

        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        index = 0;
        // Ten 30-degree arcs start at 120 through 390 and cover 300 degrees. Since drawArc angles
        // run clockwise from three o'clock, the 60-to-120 gap is centred at the bottom.
        for (int i =120; i < 420; i += 30) {
            strokePaint.setColor(Color.parseColor(colors[index]));
            canvas.drawArc(bounds, i, 30, false, strokePaint);
            index++;
        }

        index = 0;
        // i steps 330, 300, down to 30, giving eleven dots, so colors needs at least eleven
        // entries or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 330; i > 0; i -= 30) {
            angle = layout.LayoutHelper.toRadians(i, i, Math.PI, 180.0);
            dotX = (float)ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
            dotY = (float)WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);

            dotPaint.setColor(Color.parseColor(colors[index]));
            // The dot radius is six units, 60 for unit 600, against a ring radius of 240.
            canvas.drawCircle(dotX, dotY, this.unit * 6, dotPaint);

            index++;
        }
    }
}
