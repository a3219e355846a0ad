/*
 * Draws a fixed dial of grey, white and colored arcs with two marker knobs and a small central
 * triangle. Unless touchDisabled is set, it also attaches a DialTouchListener. Sizes come from
 * ringWidth, one thirtieth of the width, and from radius, half the smaller side minus one
 * ringWidth. Knob, hub and triangle positions are fixed in the constructor. onDraw works inward
 * through radii derived from these values, reusing one Paint and one RectF. The touch fields are
 * written and read by the listener, not by this class.
 */
package app.dial6;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import app.callback.TypefaceListener;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class RingDialView extends RelativeLayout implements TypefaceListener {
    public int centerY;
    /**
     * longPressed, cancelled, touchX and touchY hold gesture state on the view for
     * DialTouchListener, which sets and reads them.
     */
    public boolean longPressed;
    public boolean cancelled;
    public int centerX;
    public int radius;
    public int ringWidth;
    public RectF bounds;
    public Paint paint;
    public Path path;
    /**
     * Dashes are 2 pixels on and 2 off, with phase 2; this effect is used for the dashed colored
     * circle.
     */
    public DashPathEffect dashEffect;
    public int currentRadius;
    public float knobX;
    public float knobY;
    public float hubX;
    public float hubY;
    public float touchX;
    public float touchY;
    public String colorHex;

    public RingDialView(Context context, String colorHex, int width, int height, boolean touchDisabled) {
        super(context);
        // Only when both sizes are zero does the constructor return before setting anything; no
        // touch listener is attached in that case.
        if (width == 0 && height == 0) {
            return;
        }
        // Example 1080 x 1920: ringWidth 36, center (540, 960), radius 504, and currentRadius 468.
        this.ringWidth = width / 30;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.radius = width < height ? (centerX - ringWidth) : (centerY - ringWidth);
        this.colorHex = colorHex;
        this.bounds = new RectF();
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dashEffect = new DashPathEffect(new float[] { 2, 2 }, 2);
        this.currentRadius = radius - ringWidth;
        // Each X/Y pair passes the same angle constant to its two helpers, with the radius and the
        // matching center repeated.
        this.knobX = (float)AngleMath.sinScaled(Math.PI, this.currentRadius, this.currentRadius, this.currentRadius, this.currentRadius, (double)this.centerX, (double)this.centerX, (double)this.centerX, (double)this.centerX);
        this.knobY = (float)GeometryHelper.cosOffset(Math.PI, this.currentRadius, this.currentRadius, this.currentRadius, this.currentRadius, (double)this.centerY, (double)this.centerY, (double)this.centerY, (double)this.centerY);
        this.hubX = (float)AngleMath.sinScaled(2.5307274153917776, this.currentRadius, this.currentRadius, this.currentRadius, this.currentRadius, (double)this.centerX, (double)this.centerX, (double)this.centerX, (double)this.centerX);
        this.hubY = (float)GeometryHelper.cosOffset(2.5307274153917776, this.currentRadius, this.currentRadius, this.currentRadius, this.currentRadius, (double)this.centerY, (double)this.centerY, (double)this.centerY, (double)this.centerY);
        // Small triangle around the center
        this.path.reset();
        // The triangle vertices use ringWidth as their radius; the fourth point repeats the first
        // to close the outline.
        this.path.moveTo((float)AngleMath.sinScaled(0, this.ringWidth, this.ringWidth, this.ringWidth, this.ringWidth, (double)this.centerX, (double)this.centerX, (double)this.centerX, (double)this.centerX), (float)GeometryHelper.cosOffset(0, this.ringWidth, this.ringWidth, this.ringWidth, this.ringWidth, (double)this.centerY, (double)this.centerY, (double)this.centerY, (double)this.centerY));
        this.path.lineTo((float)AngleMath.sinScaled(2.0943951023931953, this.ringWidth, this.ringWidth, this.ringWidth, this.ringWidth, (double)this.centerX, (double)this.centerX, (double)this.centerX, (double)this.centerX), (float)GeometryHelper.cosOffset(2.0943951023931953, this.ringWidth, this.ringWidth, this.ringWidth, this.ringWidth, (double)this.centerY, (double)this.centerY, (double)this.centerY, (double)this.centerY));
        this.path.lineTo((float)AngleMath.sinScaled(4.1887902047863905, this.ringWidth, this.ringWidth, this.ringWidth, this.ringWidth, (double)this.centerX, (double)this.centerX, (double)this.centerX, (double)this.centerX), (float)GeometryHelper.cosOffset(4.1887902047863905, this.ringWidth, this.ringWidth, this.ringWidth, this.ringWidth, (double)this.centerY, (double)this.centerY, (double)this.centerY, (double)this.centerY));
        this.path.lineTo((float)AngleMath.sinScaled(0, this.ringWidth, this.ringWidth, this.ringWidth, this.ringWidth, (double)this.centerX, (double)this.centerX, (double)this.centerX, (double)this.centerX), (float)GeometryHelper.cosOffset(0, this.ringWidth, this.ringWidth, this.ringWidth, this.ringWidth, (double)this.centerY, (double)this.centerY, (double)this.centerY, (double)this.centerY));
        // Both context arguments are this view's context; width and height set the listener's
        // central tap zone.
        if (!touchDisabled) setOnTouchListener(new DialTouchListener(this, context, width, height, context));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // currentRadius is reset here because later steps leave it at the innermost radius.
        this.currentRadius = radius - ringWidth;
        this.bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        paint.setColor(Color.parseColor("#D3D3D3"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth / 5.0f);
        // With ringWidth 36 the arcs run from 0 to 262.8 and from 277.2 to 367.2, leaving a
        // 14.4-degree gap around 270.
        canvas.drawArc(bounds, 0, 270 - ringWidth / 5.0f, false, paint);
        canvas.drawArc(bounds, (270 + ringWidth / 5.0f), 90, false, paint);
        // startAngle is 300.6, so the arc begins at 318.6; its sweep comes from
        // subtractQuotientSum.
        float startAngle = 297 + ringWidth / 10.0f;
        canvas.drawArc(bounds, ringWidth / 2.0f + startAngle, ViewUtils2.subtractQuotientSum(ringWidth, 2, startAngle, 360), false, paint);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(ringWidth / 5.0f);
        // Knob: a black fill under a white outline of the same radius, drawn after the outer arcs
        // so it paints over them where they overlap.
        canvas.drawCircle(knobX, knobY, ringWidth, paint);
        paint.setStrokeWidth(ringWidth / 5.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(knobX, knobY, ringWidth, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(ringWidth / 5.0f);
        // Hub: the same black-and-white disc plus an inner white ring of radius ringWidth / 5.
        canvas.drawCircle(hubX, hubY, ringWidth, paint);
        paint.setStrokeWidth(ringWidth / 5.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(hubX, hubY, ringWidth, paint);
        canvas.drawCircle(hubX, hubY, ringWidth / 5.0f, paint);
        // Still white here: radius 180 with arcs from -35 to 65 and 145 to 245, then radius 162
        // with arcs from 35 to 170 and 215 to 350.
        currentRadius = radius - ringWidth * 9;
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        canvas.drawArc(bounds, -35, 100, false, paint);
        canvas.drawArc(bounds, 145, 100, false, paint);
        currentRadius = radius - ringWidth * 9 - ringWidth / 2;
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        canvas.drawArc(bounds, 35, 135, false, paint);
        canvas.drawArc(bounds, 215, 135, false, paint);
        currentRadius = radius - ringWidth * 10 - ringWidth / 2;
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        // Radius 126: a thin colored circle, then an 18-wide dashed circle over it. The path
        // effect is cleared afterwards so later arcs draw solid.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(ringWidth / 5.0f);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setStrokeWidth(ringWidth / 2.0f);
        paint.setPathEffect(dashEffect);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor("#D3D3D3"));
        paint.setStrokeWidth(ringWidth / 5.0f);
        // Grey arcs on radius 144 (-25 to 50 and 155 to 230), then on radius 159, where ringWidth
        // / 10 rounds down to 3 (0 to 25 and 180 to 205).
        currentRadius = radius - ringWidth * 10;
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        canvas.drawArc(bounds, -25, 75, false, paint);
        canvas.drawArc(bounds, 155, 75, false, paint);
        currentRadius = radius - ringWidth * 9 - ringWidth / 2 - ringWidth / 10;
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        canvas.drawArc(bounds, 0, 25, false, paint);
        canvas.drawArc(bounds, 180, 25, false, paint);
        // The innermost white circle of radius 72, then the triangle built in the constructor,
        // drawn with the same thin white stroke.
        currentRadius = radius - ringWidth * 12;
        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        paint.setStrokeWidth(ringWidth / 5.0f);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawArc(bounds, 0, 360, false, paint);
        canvas.drawPath(path, paint);
    }

    /**
     * No text is drawn, so the typeface and label callbacks have nothing to update.
     */
    @Override public final void applyTypeface(Typeface tf) {}
    @Override public final void reloadLabels() {}
}
