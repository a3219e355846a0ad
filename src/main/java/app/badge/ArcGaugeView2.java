/*
 * Paints a fixed badge: a filled disc in one colour with three filled arc shapes in a second
 * colour on top of it. The constructor derives all geometry from the given width and height and
 * parses both hex colours, and onDraw only reads those fields, so every frame is the same.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import paint.AngleMath;

public final class ArcGaugeView2 extends RelativeLayout {
    public int unit;
    public int centerX;
    public int centerY;
    public Paint basePaint;
    public int radius;
    public Paint arcPaint;
    public Paint outlinePaint;
    public RectF bounds;

    public ArcGaugeView2(Context context, int width, int height, String baseColorHex, String arcColorHex) {
        super(context);
        // Sizes scale with width: for width 600, unit is 10, centerX is 300 and radius is 290,
        // which leaves a one-unit margin at the edge.
        this.unit = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        int quarterHeight = height / 4;
        this.radius = (width / 2) - this.unit;
        Paint paint = new Paint();
        paint.setStrokeWidth(3.0f);
        AngleMath.withStyle(paint, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        new Path();
        this.basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.basePaint.setStyle(Paint.Style.FILL);
        // Color.parseColor throws IllegalArgumentException unless "#" plus the hex forms a colour
        // it accepts, so a bad hex string fails at construction.
        this.basePaint.setColor(Color.parseColor("#" + baseColorHex));
        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPaint.setStyle(Paint.Style.FILL);
        this.arcPaint.setColor(Color.parseColor("#" + arcColorHex));
        this.bounds = new RectF();
        this.bounds.set((float) (this.centerX - this.radius), (float) (this.centerY - this.radius), (float) (this.centerX + this.radius), (float) (this.centerY + this.radius));
        new Path();
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setColor(-16711936);
        this.outlinePaint.setStrokeWidth((float) (this.unit / 2));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.radius, this.basePaint);
        // Angles are degrees measured clockwise from the positive x axis. This arc keeps the
        // centre, so it fills a half-disc wedge from 140° to 320°. The next two arcs omit the
        // centre, so each fills only the area between its arc and chord: 220° back to 80°, and
        // 240° round to 20°.
        canvas.drawArc(this.bounds, 140.0f, 180.0f, true, this.arcPaint);
        canvas.drawArc(this.bounds, 220.0f, -140.0f, false, this.arcPaint);
        canvas.drawArc(this.bounds, 240.0f, 140.0f, false, this.arcPaint);
    }
}
