/*
 * Draws a static emblem of arcs, a filled segment and small dots, using sizes derived from the
 * view width and height. The constructor stores offset and colour, then computes a unit of
 * width/60 and the radii built from it. onDraw works through four groups in a fixed order, each
 * resetting the shared Paint and arcBounds before drawing. The first group is a lower arc whose
 * centre and radius both move with offset, with a dot at each end. Then come a filled segment, an
 * upper arc and its two end dots. The typeface callbacks are empty.
 */
package app.ui;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class PulseView extends RelativeLayout implements TypefaceListener {
    public int pivotY;
    public int width, height;
    public int unit;
    public int strokeWidth;
    public int pulseRadius, centerY, outerRadius, dotRadius, centerX;
    public int offset;
    public double dotX, angle;
    public String colorHex;
    public Paint paint;
    public RectF arcBounds;

    public PulseView(Context context, String textColor, int dynamicOffset, int w, int h) {
        super(context);
        // offset and colorHex are stored before the size check, so they are kept even when the
        // view returns early.
        offset = dynamicOffset;
        colorHex = textColor;

        // Unlike LoadingIndicatorView, setup stops if either dimension is zero.
        if (w == 0 || h == 0) return;
        width = w; height = h;
        // Example: w=600, h=800 gives unit=10, strokeWidth=2, centerY=400, outerRadius=15,
        // dotRadius=5, centerX=300.
        unit = w / 60;
        strokeWidth = unit / 4;
        centerY = h / 2;
        outerRadius = unit * 3 / 2;
        dotRadius = unit / 2;
        centerX = w / 2;
        arcBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void reloadLabels() {}

    @Override
    public void applyTypeface(Typeface typeface) {}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        // With the example, pivotY=798+offset and pulseRadius=400+offset, so a positive offset
        // moves the arc's centre down and enlarges it.
        pivotY = height - unit / 4;
        pivotY += offset;
        pulseRadius = centerY;
        pulseRadius += offset;
        arcBounds.set(centerX - pulseRadius,
                pivotY - pulseRadius,
                centerX + pulseRadius,
                pivotY + pulseRadius);
        // The arc runs from -140° to -40°, above the pivot, because negative angles go
        // counterclockwise from three o'clock.
        canvas.drawArc(arcBounds, -140.0f, 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        angle = -2.443460952792061;
        dotX = WaveMath.cosScaleOffset(angle, pulseRadius, pulseRadius, pulseRadius, centerX, centerX, centerX);
        // Dot coordinates are cut to int before drawing, so they can land up to a pixel off the
        // exact arc point.
        canvas.drawCircle((int) dotX, (int) (GeometryHelper.sinOffset(angle, pulseRadius, pulseRadius, pulseRadius, pivotY, pivotY, pivotY)), dotRadius, paint);

        angle = -0.6981317007977318;
        dotX = WaveMath.cosScaleOffset(angle, pulseRadius, pulseRadius, pulseRadius, centerX, centerX, centerX);
        canvas.drawCircle((int) dotX, (int) (GeometryHelper.sinOffset(angle, pulseRadius, pulseRadius, pulseRadius, pivotY, pivotY, pivotY)), dotRadius, paint);

        paint.setStyle(Paint.Style.FILL);
        pivotY = centerY;
        // Example: 3*600/8/2 = 112 by integer steps, plus 15 gives 127.
        pulseRadius = 3 * width / 8 / 2 + outerRadius;
        arcBounds.set(centerX - pulseRadius,
                pivotY - pulseRadius,
                centerX + pulseRadius,
                pivotY + pulseRadius);
        // With FILL style and useCenter false, this fills the segment between the arc (20° to
        // 160°, below centre) and its chord.
        canvas.drawArc(arcBounds, 20.0f, 140f, false, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        pivotY = centerY;
        // Example: 400-2-15=383, so the arc's stroke and dots stay within the view's height.
        pulseRadius = centerY - strokeWidth - outerRadius;
        arcBounds.set(centerX - pulseRadius,
                pivotY - pulseRadius,
                centerX + pulseRadius,
                pivotY + pulseRadius);
        // The sweep runs 175° to 365°, covering the top half with a 5° overlap past each side.
        canvas.drawArc(arcBounds, 175.0f, 190f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        angle = 3.0543261909900763;
        dotX = WaveMath.cosScaleOffset(angle, pulseRadius, pulseRadius, pulseRadius, centerX, centerX, centerX);
        canvas.drawCircle((int) dotX, (int) (GeometryHelper.sinOffset(angle, pulseRadius, pulseRadius, pulseRadius, pivotY, pivotY, pivotY)), dotRadius, paint);
        angle = 6.3704517697793035;
        dotX = WaveMath.cosScaleOffset(angle, pulseRadius, pulseRadius, pulseRadius, centerX, centerX, centerX);
        canvas.drawCircle((int) dotX, (int) (GeometryHelper.sinOffset(angle, pulseRadius, pulseRadius, pulseRadius, pivotY, pivotY, pivotY)), dotRadius, paint);
    }
}
