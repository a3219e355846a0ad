/*
 * Draws a circular gauge around the view centre in the given colour code. It has an outer ring, 36
 * angles that each carry three dots at decreasing radii and sizes, and two bands of six short arcs
 * on the innermost dot radius. Sizes derive from unit, one fortieth of the width, and the ring
 * radius derives from cx, so the width drives the layout; width and height themselves are not
 * stored. onDraw reuses the paint and the arcBounds rectangle and resets both for each stage.
 */
package app.ui.draw;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class SpinnerRingView extends RelativeLayout implements TypefaceListener {

    public int unit; public int cx; public int cy; public int innerRadius;
    public Paint paint;
    public String colorCode;
    public double angle; public float dotX;
    public RectF arcBounds;

    public SpinnerRingView(Context context, int width, int height, String colorCode) {
        super(context);
        this.colorCode = colorCode;
        // When both sizes are zero the constructor returns before arcBounds and paint are created.
        if (width == 0 && height == 0) return;
        this.unit = width / 40; this.cx = width / 2; this.cy = height / 2;
        arcBounds = new RectF();
        new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorCode, paint);
        paint.setStyle(Paint.Style.STROKE); paint.setStrokeWidth(unit / 4f);
    }

    @Override
    public void applyTypeface(Typeface typeface) {}

    @Override
    public void reloadLabels() {}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colour, style and stroke are set again on each draw, overriding the constructor's
        // settings.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        paint.setStyle(Paint.Style.STROKE); paint.setStrokeWidth(unit / 2f);
        // For width 400, unit is 10, cx is 200 and innerRadius is 170. The dot rings then use
        // radii 140, 110 and 90, with dot radii 5, 3.3 and 2.5.
        innerRadius = cx - unit * 3;
        arcBounds.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);
        // A 360-degree sweep drawn without the centre gives the full outer circle.
        canvas.drawArc(arcBounds, 0f, 360f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // i steps by 10 below 360, giving 36 angles, and each angle gets one dot on each of the
        // three radii.
        for (int i = 0; i < 360; i += 10) {
            angle = AngleMath.toRadians(i, i, i, Math.PI, 180.0);
            dotX = (float) GeometryHelper.sinOffset(angle, innerRadius - unit * 3, innerRadius - unit * 3, innerRadius - unit * 3, cx, cx, cx);
            float dotY = (float) WaveMath.cosScaleOffset(angle, innerRadius - unit * 3, innerRadius - unit * 3, innerRadius - unit * 3, cy, cy, cy);
            canvas.drawCircle(dotX, dotY, unit / 2f, paint);
            dotX = (float) GeometryHelper.sinOffset(angle, innerRadius - unit * 6, innerRadius - unit * 6, innerRadius - unit * 6, cx, cx, cx);
            dotY = (float) WaveMath.cosScaleOffset(angle, innerRadius - unit * 6, innerRadius - unit * 6, innerRadius - unit * 6, cy, cy, cy);
            canvas.drawCircle(dotX, dotY, unit / 3f, paint);
            dotX = (float) GeometryHelper.sinOffset(angle, innerRadius - unit * 8, innerRadius - unit * 8, innerRadius - unit * 8, cx, cx, cx);
            dotY = (float) WaveMath.cosScaleOffset(angle, innerRadius - unit * 8, innerRadius - unit * 8, innerRadius - unit * 8, cy, cy, cy);
            canvas.drawCircle(dotX, dotY, unit / 4f, paint);
        }
        paint.setStrokeWidth(unit * 3 / 2f); paint.setStyle(Paint.Style.STROKE);
        // The arcs share the innermost dot radius, 90 in the width 400 example, so their 15 px
        // stroke runs over those dots.
        int arcRadius = innerRadius - unit * 8;
        arcBounds.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        // Android measures these angles clockwise from the positive x axis. The first six arcs
        // start at 225 and step by 16 degrees, so the 15-degree arcs leave 1-degree gaps up to 320
        // and pass through the top at 270. The last six do the same from 45 to 140, passing
        // through the bottom at 90.
        canvas.drawArc(arcBounds, 225f, 15f, false, paint);
        canvas.drawArc(arcBounds, 241f, 15f, false, paint);
        canvas.drawArc(arcBounds, 257f, 15f, false, paint);
        canvas.drawArc(arcBounds, 273f, 15f, false, paint);
        canvas.drawArc(arcBounds, 289f, 15f, false, paint);
        canvas.drawArc(arcBounds, 305f, 15f, false, paint);
        canvas.drawArc(arcBounds, 45f, 15f, false, paint);
        canvas.drawArc(arcBounds, 61f, 15f, false, paint);
        canvas.drawArc(arcBounds, 77f, 15f, false, paint);
        canvas.drawArc(arcBounds, 93f, 15f, false, paint);
        canvas.drawArc(arcBounds, 109f, 15f, false, paint);
        canvas.drawArc(arcBounds, 125f, 15f, false, paint);
    }
}
