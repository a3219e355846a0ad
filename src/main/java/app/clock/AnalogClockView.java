/*
 * Draws a round date face: three short arc segments on each of two concentric rings, straight
 * strokes joining the rings, the date, month and year written along arcs between the rings, and
 * the weekday along a longer inner arc. The constructor sizes everything from the parent's
 * dimensions. For a wallpaper preview it fills in fixed sample text; otherwise it posts a
 * WeekDateRefreshTask after 350 ms and attaches a TapLaunchListener. refresh reads the current
 * date strings and invalidates, so onDraw only renders whatever text the fields hold. onDraw
 * reuses arcRadius, arcRect and path from stage to stage, so the order of its stages matters.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import util.LayoutHelper;

public final class AnalogClockView extends RelativeLayout implements DateWidgetView {
    public final Context c;

    public final Activity activity;

    /**
     * Both paints, arcRect and path are created only when the parent size is non-zero, and onDraw
     * uses them without checks, so the view must be built with a real size before it is drawn.
     */
    public Paint textPaint, handPaint;
    public RectF arcRect;
    public Path path;

    /**
     * Strings start empty, so a draw before refresh runs renders no text rather than failing.
     */
    public String day = "";
    public String date = "";
    public String month = "";
    public String year = "";

    public String color;

    public int centerX;
    public int centerY;
    public int radius;
    /**
     * Set to parentWidth / 60 and used three ways: to pull the outer ring in from the edge, for
     * the stroke width (a quarter of it), and as the text's perpendicular offset from its path.
     */
    public int handTruncation;
    public float startY;
    public float endY;
    public float startX;
    /**
     * A scratch radius reassigned at each stage of onDraw; the stroke code reads the full-radius
     * value left by the outer-ring stage.
     */
    public int arcRadius;
    public double angle;

    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;

    public Typeface typeface;

    public AnalogClockView(final Context c, Activity activity, final int parentWidth, final int parentHeight, String color, Typeface typeface, boolean isLoadingWallpaper) {
        super(c);
        this.color = color;
        this.c = c;
        this.activity = activity;
        this.typeface = typeface;
        // A single non-zero dimension is enough; if both are zero nothing is allocated and the
        // fields keep their defaults.
        if (parentWidth != 0 || parentHeight != 0) {
            // Example with a 1080 px wide parent: handTruncation 18, centerX 540 and radius 540 -
            // 18 = 522.
            handTruncation = parentWidth / 60;
            centerX = parentWidth / 2;
            centerY = parentHeight / 2;
            radius = centerX - handTruncation;

            handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Text size scales with width, about 49.1 px at 1080 px.
            textPaint.setTextSize(parentWidth/22.0F);
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(this.typeface);
            path = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);
            arcRect = new RectF();
            // A preview gets fixed strings and no handler or touch listener, so it never updates
            // and ignores taps.
            if (isLoadingWallpaper) {
                month ="Jun";
                day = "Friday";
                date = "27";
                year = "2021";
            } else {
                // new Handler() binds to the calling thread's Looper, so this constructor has to
                // run on a Looper thread such as the UI thread.
                new Handler().postDelayed(new WeekDateRefreshTask(this), 350);
                this.setOnTouchListener(new TapLaunchListener(this,c,parentWidth, parentHeight));
            }
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        // Only stores the typeface; onDraw applies it to textPaint on the next draw.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        // "dd" gives a zero-padded two-digit day, for example "07".
        date = LauncherUtils.formatCurrentDate("dd");
        day = LauncherUtils.formatCurrentDate("EEEE");
        month = LauncherUtils.getCurrentMonthShort();
        year = LauncherUtils.getCurrentYear();
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new WeekDateRefreshTask(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colour, style and stroke width are reapplied on every draw, so a change to the color
        // field shows after the next invalidate.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),color,handPaint);
        handPaint.setStyle(Paint.Style.STROKE);
        handPaint.setStrokeWidth(handTruncation/4.0F);
        // Inner ring at 85% of radius in integer math: 522 * 85 / 100 = 443. Canvas angles run
        // clockwise from 3 o'clock, so starts of 325, 0 and 35 with 25° sweeps leave 10° gaps
        // between the segments.
        arcRadius = radius*85/100;
        arcRect.set(centerX-arcRadius, centerY-arcRadius,centerX+arcRadius, centerY+arcRadius);
        canvas.drawArc(arcRect, 325, 25, false, handPaint);
        canvas.drawArc(arcRect, 0, 25, false, handPaint);
        canvas.drawArc(arcRect, 35, 25, false, handPaint);
        // Outer ring at the full radius; arcRadius keeps this value for the outer ends of the
        // strokes below.
        arcRadius = radius*100/100;
        arcRect.set(centerX-arcRadius, centerY-arcRadius,centerX+arcRadius, centerY+arcRadius);
        canvas.drawArc(arcRect, 325, 25, false, handPaint);
        canvas.drawArc(arcRect, 0, 25, false, handPaint);
        canvas.drawArc(arcRect, 35, 25, false, handPaint);

        // Tick marks between the inner (85%) and outer (100%) rings
        angle = 5.672320068981571;
        // Each stroke takes an inner end at 85% of radius and an outer end at arcRadius, both at
        // the same angle, and joins them with drawLine. The first pair of values is the inner end
        // and the second pair the outer end.
        startY =  (float) WaveMath.cosScaleOffset(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100, centerX, centerX, centerX);
        endY = (float) GeometryHelper.sinOffset(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100, centerY, centerY, centerY);
        startX =  (float) WaveMath.cosScaleOffset(angle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        float outerY = (float) GeometryHelper.sinOffset(angle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(startY, endY, startX, outerY, handPaint);

        angle = 6.108652381980153;
        startY =  (float) WaveMath.cosScaleOffset(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100, centerX, centerX, centerX);
        endY = (float) GeometryHelper.sinOffset(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100, centerY, centerY, centerY);
        startX =  (float) WaveMath.cosScaleOffset(angle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        outerY = (float) GeometryHelper.sinOffset(angle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(startY, endY, startX, outerY, handPaint);

        angle = 0.0;
        startY =  (float) LayoutHelper.polarX(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100, centerX, centerX, centerX);
        endY = (float) ViewUtils2.shiftedSineOfDegrees(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100, centerY, centerY, centerY);
        startX =  (float) WaveMath.cosScaleOffset(angle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        outerY = (float) GeometryHelper.sinOffset(angle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(startY, endY, startX, outerY, handPaint);

        angle = 0.4363323129985824;
        startY =  (float) WaveMath.cosScaleOffset(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100, centerX, centerX, centerX);
        endY = (float) GeometryHelper.sinOffset(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100, centerY, centerY, centerY);
        startX =  (float) WaveMath.cosScaleOffset(angle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        outerY = (float) GeometryHelper.sinOffset(angle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(startY, endY, startX, outerY, handPaint);

        angle = 0.6108652381980153;
        startY =  (float) WaveMath.cosScaleOffset(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100, centerX, centerX, centerX);
        endY = (float) GeometryHelper.sinOffset(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100, centerY, centerY, centerY);
        startX =  (float) WaveMath.cosScaleOffset(angle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        outerY = (float) GeometryHelper.sinOffset(angle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(startY, endY, startX, outerY, handPaint);

        angle = 1.0471975511965976;
        startY =  (float) WaveMath.cosScaleOffset(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100, centerX, centerX, centerX);
        endY = (float) GeometryHelper.sinOffset(angle, radius * 85 / 100, radius * 85 / 100, radius * 85 / 100, centerY, centerY, centerY);
        startX =  (float) WaveMath.cosScaleOffset(angle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        outerY = (float) GeometryHelper.sinOffset(angle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        canvas.drawLine(startY, endY, startX, outerY, handPaint);

        // Reapplied here so that a typeface passed to setTypeface2 takes effect.
        textPaint.setTypeface(typeface);

        // Text arcs run at 93% of radius (485 for radius 522), between the two rings, and use the
        // same start angles and sweeps as the ring segments.
        arcRadius = radius*93/100;
        arcRect.set(centerX-arcRadius, centerY-arcRadius,centerX+arcRadius, centerY+arcRadius);
        // addArc appends to the path, so without reset the text would also flow along the earlier
        // arcs.
        path.reset();
        path.addArc(arcRect,325,25);
        canvas.drawTextOnPath(date, path, 0,handTruncation,textPaint);

        path.reset();
        path.addArc(arcRect,0,25);
        canvas.drawTextOnPath(month, path, 0,handTruncation,textPaint);

        path.reset();
        path.addArc(arcRect,35,25);
        canvas.drawTextOnPath(year, path, 0,handTruncation,textPaint);


        // The weekday uses a smaller ring (80%, 417 for radius 522) and a 100° sweep from 325° to
        // 65°, which leaves room for longer names.
        arcRadius = radius*80/100;
        arcRect.set(centerX-arcRadius, centerY-arcRadius,centerX+arcRadius, centerY+arcRadius);
        path.reset();
        path.addArc(arcRect,325,100);
        canvas.drawTextOnPath(day, path, 0,handTruncation,textPaint);
    }

}
