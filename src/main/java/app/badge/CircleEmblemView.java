/*
 * Draws a round emblem: a translucent full disc, then two filled arc segments on the same bounding
 * square. The constructor fixes all geometry, and onDraw replays three draw calls in order, so the
 * arcs paint over the disc.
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
import app.wallpaper.ViewUtils;

public final class CircleEmblemView extends RelativeLayout {
    public Paint accentPaint;
    public Paint arcPaint;
    public RectF arcBounds;
    public int centerX;
    public int centerY;
    public Paint circlePaint;
    public Paint basePaint;
    public int strokeUnit;
    public int radius;

    public CircleEmblemView(Context context, int width, int height) {
        super(context);
        // Sizes come from width by integer division. For width 600, strokeUnit is 10, the centre
        // is (300, 300) and the radius is 290, so the disc sits one unit inside the side edges.
        this.strokeUnit = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.radius = (width / 2) - this.strokeUnit;
        Paint paint = new Paint();
        paint.setStrokeWidth(3.0f);
        AngleMath.withStyle(paint, Paint.Style.FILL).setStyle(Paint.Style.STROKE);
        Path path = new Path();
        this.basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.basePaint.setStyle(Paint.Style.FILL);
        this.arcPaint = ViewUtils.paintWithColor(this.basePaint, -1, 1);
        this.arcPaint.setStyle(Paint.Style.FILL);
        this.circlePaint = AngleMath.paintWithParsedColor("#FF9933", this.arcPaint, 1);
        this.circlePaint.setStyle(Paint.Style.FILL);
        // This is set after the helper call, so this eight-digit #AARRGGBB translucent colour is
        // what the disc is drawn with.
        this.circlePaint.setColor(Color.parseColor("#26000000"));
        this.arcBounds = new RectF();
        this.arcBounds.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        Path path2 = new Path();
        this.accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.accentPaint.setStyle(Paint.Style.FILL);
        this.accentPaint.setColor(Color.parseColor("#138808"));
        this.accentPaint.setStrokeWidth(this.strokeUnit / 2);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.circlePaint);
        // Angles are in degrees, clockwise from three o'clock. This arc spans 170 to 320. With
        // FILL and useCenter false, it fills the segment between the arc and its chord.
        canvas.drawArc(this.arcBounds, 170.0f, 150.0f, false, this.arcPaint);
        // This arc wraps past zero from 350 to 140, leaving gaps at 140–170 and 320–350.
        canvas.drawArc(this.arcBounds, 350.0f, 150.0f, false, this.accentPaint);
    }
}
