/*
 * Draws the battery level as a dashed arc on a circle whose center sits just above the view's
 * top-left area. A solid tick line and "NN%" text mark the arc's end, and a label runs along the
 * circle between 30 and 0 degrees. onDraw reassigns radius and arcRect several times in a fixed
 * order, so these fields act as scratch state shared between the steps of one draw. Settings mode
 * uses fixed preview values. Otherwise a LabelEllipsizeTask is posted after 350 ms and a
 * GaugeClickHandler handles touches.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class CircularBatteryView extends RelativeLayout implements Refreshable {

    public Paint paint;
    public Path path;
    public RectF arcRect;
    public int strokeWidth;
    public int radius;
    public int height;
    public int width;
    public Typeface typeface;
    public int strokeUnit;
    public DashPathEffect dashEffect;
    public final Context context;
    public TextPaint textPaint;
    public String batteryLabel;
    public String labelText = "";
    public int percent;
    public float sweepAngle;
    public float touchY;
    public float touchX;
    public boolean touchDown;
    public boolean moved;
    public int centerX;
    public int centerY;
    public float lineStartX;
    public float lineStartY;
    public float lineEndX;
    public double angleRad;

    public CircularBatteryView(Context context, int width, int height, Typeface typeface, boolean settings) {
        super(context);
        this.context = context;
        // Construction goes on when at least one of width and height is nonzero; when both are
        // zero the paints, path and rect stay null.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;

            // A width of 600 gives a strokeUnit of 10 and a strokeWidth of 7, by integer division.
            this.strokeUnit = width / 60;
            this.strokeWidth = this.strokeUnit * 3 / 4;
            // This radius, 3/8 of the shorter side, lasts only until the first onDraw replaces it.
            if (width < height) {
                this.radius = 3 * width / 8;
            } else {
                this.radius = 3 * height / 8;
            }

            arcRect = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            // Draws dashes of 2 px and skips 15 px; it is applied only to the arc.
            dashEffect = new DashPathEffect(new float[]{2,15}, 0);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);

            batteryLabel = context.getResources().getString(R.string.battery);

            if (settings) {
                percent = 70;
                // Fixed preview of 70 percent, a 42-degree sweep and the label cached under
                // "BATTERY"; nothing is posted and no touch handler is set.
                sweepAngle = 42;
                labelText = LauncherState.widgetCache.get("BATTERY").label;
            } else {
                new Handler().postDelayed(new LabelEllipsizeTask(this), 350);
                setOnTouchListener(new GaugeClickHandler(this, context, width, height));
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setPathEffect(dashEffect);
        // For a height of 200 and a width of 440, the radius is 190 and the center is (20, −16),
        // so arcRect spans (−170, −206) to (210, 174) and the center lies above the top edge.
        radius = 95 * height / 100;
        centerX = width / 22;
        centerY = -height / 12;
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // The arc starts at 90 degrees, straight below the center, and the negative sweep runs
        // counterclockwise toward 0 degrees by sweepAngle.
        canvas.drawArc(arcRect, 90, -sweepAngle, false, paint);

        // Clears the dash so the tick line is solid; the next onDraw sets the dash again before
        // drawing the arc.
        paint.setPathEffect(null);

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(width * 3 / 100.0f);

        path.reset();
        // The label runs from 30 degrees back to 0 on the same 95% circle, at a size of 3% of the
        // width.
        path.addArc(arcRect, 30, -30);
        canvas.drawTextOnPath(labelText, path, 0, 0, textPaint);

        // Tick line from the inner arc outwards at the end of the sweep
        double degrees = 90.0f - sweepAngle;
        // 90 − sweepAngle is the arc's end angle, because the arc starts at 90 and sweeps back by
        // sweepAngle.
        angleRad = AngleMath.toRadians(degrees, degrees, degrees, Math.PI, 180.0);
        // Reads the 95% radius before it is overwritten, so the tick starts on the arc; moving the
        // reassignment above this line would start the tick elsewhere.
        double innerRadius = radius;
        double cx = centerX;
        double cy = centerY;
        lineStartX = (float) WaveMath.cosScaleOffset(angleRad, innerRadius, innerRadius, innerRadius, cx, cx, cx);
        lineStartY = (float) GeometryHelper.sinOffset(angleRad, innerRadius, innerRadius, innerRadius, cy, cy, cy);
        // The outer end uses 120% of the height at the same angleRad; with a height of 200 the
        // tick runs from radius 190 to radius 240.
        radius = height * 120 / 100;
        double outerRadius = radius;
        lineEndX = (float) WaveMath.cosScaleOffset(angleRad, outerRadius, outerRadius, outerRadius, cx, cx, cx);
        float lineEndY = (float) GeometryHelper.sinOffset(angleRad, outerRadius, outerRadius, outerRadius, cy, cy, cy);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);

        textPaint.setTextSize(width / 16.0f);

        // The percent text sits on a circle whose radius equals the height, along a 10-degree path
        // that starts at the arc's end angle and continues counterclockwise past it.
        radius = 100 * height / 100;
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        path.reset();
        path.addArc(arcRect, 90 - sweepAngle, -10);
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), percent, "%"), path, 0, 0, textPaint);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        batteryLabel = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        // Posts another LabelEllipsizeTask after 350 ms, the same task the constructor posts
        // outside settings mode.
        new Handler().postDelayed(new LabelEllipsizeTask(this), 350);
    }
}
