/*
 * Draws an analog clock face: three hands, a seconds arc with a marked current second, 60 tick
 * marks, two rings, the numerals 12, 3, 6 and 9, and a center cap. The constructor derives every
 * size from the width as multiples of width/40. onDraw reads the hand angles from
 * getSecondsInDegree on each frame. While the view is attached to a window, a self-reposting
 * Runnable invalidates it on a schedule from LayoutHelper.nextAlignedTime, and it stops reposting
 * once the view is detached. In preview mode the hands hold fixed angles and no deferred setup or
 * touch listener is installed.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;


import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import paint.AngleMath;
import layout.LayoutHelper;

public final class AnalogClockView23 extends RelativeLayout implements TimeWidget {
    public final Context context;


    /**
     * Hand angles in degrees, from seconds (0), minutes (1) and hours (2). getSecondsInDegree
     * fills and returns this same array, so onDraw's degrees field refers to it rather than to a
     * copy.
     */
    public final float[] handAngles = new float[3];

    public AnalogClockView23(Context paramContext, int paramInt1, int paramInt2, String paramString, Typeface paramTypeface, boolean paramBoolean) {
        super(paramContext);
        colorKey = paramString;
        context = paramContext;
        // When both sizes are zero, only the color key and context are stored, and no sizes,
        // paints or schedule are set up.
        if (paramInt1 == 0) {
            if (paramInt2 == 0) {
                return;
            }
        }
        typeface = paramTypeface;
        width = paramInt1;
        height = paramInt2;
        // Integer division sets the scale. For a width of 400, strokeWidth is 10, padding 20,
        // thickStroke 30, textSize 40, minuteLength 60, secondLength 80 and halfStroke 5. Any
        // width under 40 makes all of these 0.
        strokeWidth = paramInt1 / 40;
        padding = 2 * strokeWidth;
        thickStroke = 3 * strokeWidth;
        textSize = 4 * strokeWidth;
        minuteLength = 6 * strokeWidth;
        secondLength = 8 * strokeWidth;
        halfStroke = strokeWidth / 2;
        halfWidth = paramInt1 / 2;
        halfHeight = paramInt2 / 2;
        textPath = new Path();
        arcBounds = new RectF();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        // Preview mode fixes the three angles and returns before any deferred task or touch
        // listener is added. getSecondsInDegree leaves these values in place while any of the
        // three format fields is null.
        if (paramBoolean) {
            handAngles[0] = 120.0f;
            handAngles[1] = 60.0f;
            handAngles[2] = 305.0f;
            return;
        }
        // DateFormatInitializer5 runs once, 500 ms later. TapListener2 receives this view and its
        // size for its hit tests.
        new Handler().postDelayed(new DateFormatInitializer5(this), 500);
        setOnTouchListener(new TapListener2(this, paramContext, paramInt1, paramInt2));
    }

    @Override
    public void setTypeface3(Typeface paramTypeface) {
        typeface = paramTypeface;
        invalidate();
    }

    public float[] getSecondsInDegree() {
        // now is refreshed on every call, even when the formats are still null and the angles stay
        // unchanged.
        this.now = Calendar.getInstance().getTime();
        // All three formats must be set, or the array keeps its earlier values: the preview
        // angles, or zeros before the first update.
        if ((this.secondFormat != null) && (this.minuteFormat != null) && (this.hourFormat != null)) {
            this.second = Integer.parseInt(this.secondFormat.format(this.now));
            this.minute = Integer.parseInt(this.minuteFormat.format(this.now));
            int hour = Integer.parseInt(this.hourFormat.format(this.now));
            int i = this.second;
            int j = this.minute;
            // Index 0 is 6° per unit of the secondFormat value. Index 1 is 6° per minute plus 0.1°
            // per unit of that value. Index 2 is 30° per unit of the hourFormat value plus 0.5°
            // per minute. Values 30, 15 and 3 give 180°, 93° and 97.5°.
            this.handAngles[0] = i;
            float[] angles = this.handAngles;
            angles[0] *= 6.0F;
            this.handAngles[1] = j;
            this.handAngles[1] = (this.handAngles[1] * 6.0F + i * 0.1F);
            this.handAngles[2] = hour;
            this.handAngles[2] = (this.handAngles[2] * 30.0F + j * 0.5F);
        }
        // The shared array is returned, not a copy, so later calls overwrite values that a caller
        // still holds.
        return this.handAngles;
    }

    /**
     * Left empty, because the tick task started in onAttachedToWindow drives every redraw of this
     * view.
     */
    @Override
    public void refreshTime() {

    }

    @Override
    public void onAttachedToWindow() {
        // The flag is cleared before ticking starts. A true value left from an earlier detach
        // would make the first run return at once and never repost.
        this.detached = false;
        super.onAttachedToWindow();
        // Each attach creates a new Handler and task. onDetachedFromWindow removes callbacks for
        // the task created here.
        this.handler = new Handler();
        this.tickTask = new Runnable() {
            public void run() {
                if (detached) {
                    return;
                }
                invalidate();
                long now = SystemClock.uptimeMillis();
                // The next run time comes from LayoutHelper.nextAlignedTime, called with the
                // current uptime and 1000 ms arguments.
                long l = LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                // postAtTime measures time on the uptimeMillis clock, the same base used to
                // compute l above.
                AnalogClockView23.this.handler.postAtTime(AnalogClockView23.this.tickTask, l);
            }
        };
        // Running the task directly draws at once and starts the repost chain without waiting for
        // the first delay.
        this.tickTask.run();
    }

    /**
     * Left empty, because updates start when the view is attached to a window.
     */
    @Override
    public void startUpdates() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending ticks are removed, and a running task reads this flag and does not repost.
        this.detached = true;
        this.handler.removeCallbacks(this.tickTask);
    }

    @Override
    public void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);
        // The radius comes from the smaller half dimension, less half a stroke, so the face fits
        // both ways. For 400x300, it is 150 - 5 = 145.
        if (height < width) {
            radius = (halfHeight - halfStroke);
        } else
            radius = (halfWidth - halfStroke);

        degrees = getSecondsInDegree();
        // hands
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(Color.WHITE);
        // The hour hand is drawn first. It uses the base stroke and ends at radius - secondLength
        // (145 - 80 = 65 in the 400x300 example).
        double handDegrees = 180.0F - degrees[2];
        angle = AngleMath.toRadians(handDegrees, handDegrees, handDegrees, Math.PI, 180.0);
        centerX = halfWidth;
        centerY = halfHeight;
        double handLength = radius - secondLength;
        handEndX = (float) GeometryHelper.sinOffset(angle, handLength, handLength, handLength, halfWidth, halfWidth, halfWidth);
        float handEndY = (float) WaveMath.cosScaleOffset(angle, handLength, handLength, handLength, halfHeight, halfHeight, halfHeight);
        paramCanvas.drawLine(centerX, centerY, handEndX, handEndY, linePaint);
        linePaint.setColor(Color.WHITE);
        // The minute hand uses a fixed 6-pixel stroke whatever the view size, and ends at radius -
        // minuteLength.
        linePaint.setStrokeWidth(6.0F);
        handDegrees = 180.0F - degrees[1];
        angle = AngleMath.toRadians(handDegrees, handDegrees, handDegrees, Math.PI, 180.0);
        centerX = halfWidth;
        centerY = halfHeight;
        handLength = radius - minuteLength;
        handEndX = (float) GeometryHelper.sinOffset(angle, handLength, handLength, handLength, halfWidth, halfWidth, halfWidth);
        handEndY = (float) WaveMath.cosScaleOffset(angle, handLength, handLength, handLength, halfHeight, halfHeight, halfHeight);
        paramCanvas.drawLine(centerX, centerY, handEndX, handEndY, linePaint);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(strokeWidth);
        handDegrees = 180.0F - degrees[0];
        angle = AngleMath.toRadians(handDegrees, handDegrees, handDegrees, Math.PI, 180.0);
        centerX = halfWidth;
        centerY = halfHeight;

        // The seconds hand is the longest, reaching radius - textSize (145 - 40 = 105 in the
        // example).
        handLength = radius - textSize;
        handEndX = (float) GeometryHelper.sinOffset(angle, handLength, handLength, handLength, halfWidth, halfWidth, halfWidth);
        handEndY = (float) WaveMath.cosScaleOffset(angle, handLength, handLength, handLength, halfHeight, halfHeight, halfHeight);
        paramCanvas.drawLine(centerX, centerY, handEndX, handEndY, linePaint);
        linePaint.setColor(Color.parseColor("#99888888"));
        // Canvas arc angles start at 3 o'clock and grow clockwise, so a start of -90.5 is just
        // left of 12. The bounds are inset by padding on each side.
        arcBounds.set(padding, padding, width - padding, height - padding);
        linePaint.setStrokeWidth(thickStroke);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorKey, linePaint);
        // The sweep equals the seconds angle, so at 30 seconds the arc runs 180° clockwise from
        // the top.
        paramCanvas.drawArc(arcBounds, -90.5F, degrees[0], false, linePaint);
        // The seconds are read again here from android.text.format.DateFormat, separately from
        // getSecondsInDegree, to place the highlighted segment.
        seconds = Integer.parseInt(android.text.format.DateFormat.format("s", Calendar.getInstance()).toString());
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, linePaint);
        // This is a 6° segment for the current second. At 15 s it starts at 15*6-90 = 0°, the 3
        // o'clock position.
        paramCanvas.drawArc(arcBounds, seconds * 6 - 90, 6.0F, false, linePaint);
        linePaint.setColor(-12303292);
        arcBounds.set(padding, padding, width - padding, height - padding);
        // one tick mark every 6 degrees around the dial
        for (int i = 0; i < 60; i++) {
            double tickAngle = i * 6;
            // Each tick sweeps 1° starting half a degree early, so it is centered on its mark. For
            // i = 15, the tick covers -0.5° to 0.5°.
            paramCanvas.drawArc(arcBounds, (float) (tickAngle + -90.5), 1.0F, false, linePaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth / 4.0F);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, linePaint);
        // The outer ring is inset by half a stroke, so its line stays within the view.
        arcBounds.set(halfStroke, halfStroke, width - halfStroke, height - halfStroke);
        paramCanvas.drawArc(arcBounds, 0.0F, 360.0F, false, linePaint);
        // The inner ring's bounds stay in arcBounds. The path for the 12 below is built from these
        // bounds, so this set must come first.
        arcBounds.set(textSize, textSize, width - textSize, height - textSize);
        paramCanvas.drawArc(arcBounds, 0.0F, 360.0F, false, linePaint);
        // numerals 12, 6, 3 and 9
        textPaint.setTypeface(typeface);
        textPath.reset();
        // A 15° arc from 262° spans the top of the inner ring, centered at 269.5°. The vertical
        // offset of textSize in the next call shifts the text from the path line.
        textPath.addArc(arcBounds, 262.0F, 15.0F);
        paramCanvas.drawTextOnPath("12", textPath, 0.0F, textSize, textPaint);
        angle = 0.0;
        // The numerals 6, 3 and 9 sit at radius - textSize from the center. Angles 0, π/2 and 3π/2
        // select the 6, 3 and 9 positions in that order.
        double numeralRadius = radius - textSize;
        numeralX = (float) GeometryHelper.sinOffset(angle, numeralRadius, numeralRadius, numeralRadius, halfWidth, halfWidth, halfWidth);
        float numeralY = (float) WaveMath.cosScaleOffset(angle, numeralRadius, numeralRadius, numeralRadius, halfHeight, halfHeight, halfHeight);
        // The small shifts by strokeWidth, thickStroke and halfStroke*3 move each numeral's text
        // anchor into its position on the ring.
        paramCanvas.drawText("6", numeralX, numeralY - strokeWidth, textPaint);
        angle = 1.5707963267948966;
        numeralX = (float) GeometryHelper.sinOffset(angle, numeralRadius, numeralRadius, numeralRadius, halfWidth, halfWidth, halfWidth);
        numeralY = (float) WaveMath.cosScaleOffset(angle, numeralRadius, numeralRadius, numeralRadius, halfHeight, halfHeight, halfHeight);
        paramCanvas.drawText("3", numeralX - thickStroke, numeralY + halfStroke * 3, textPaint);
        angle = 4.71238898038469;
        numeralX = (float) GeometryHelper.sinOffset(angle, numeralRadius, numeralRadius, numeralRadius, halfWidth, halfWidth, halfWidth);
        numeralY = (float) WaveMath.cosScaleOffset(angle, numeralRadius, numeralRadius, numeralRadius, halfHeight, halfHeight, halfHeight);
        paramCanvas.drawText("9", numeralX + thickStroke, numeralY + halfStroke * 3, textPaint);
        // center cap
        linePaint.setColor(Color.BLACK);
        linePaint.setStyle(Paint.Style.FILL);
        // The cap is layered: a black disc of radius thickStroke, a colored disc of radius
        // strokeWidth, then an outline at radius thickStroke.
        paramCanvas.drawCircle(halfWidth, halfHeight, thickStroke, linePaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, linePaint);
        paramCanvas.drawCircle(halfWidth, halfHeight, strokeWidth, linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(halfStroke);
        paramCanvas.drawCircle(halfWidth, halfHeight, thickStroke, linePaint);
    }

    public int width;
    public int height;
    public int padding;
    public int strokeWidth;
    public int thickStroke;
    public int textSize;
    public int halfStroke;
    public int minuteLength;
    public int secondLength;
    public int halfWidth;
    public int halfHeight;
    public int radius;
    public float centerX;
    public float centerY;
    public float handEndX;
    public double angle;
    public Paint linePaint;
    public Paint textPaint;
    public Path textPath;
    public RectF arcBounds;
    public int seconds;
    public float[] degrees;
    public Typeface typeface;

    public float numeralX;
    public final String colorKey;



    public Date now;
    public Handler handler;
    public Runnable tickTask;

    public boolean detached = false;
    public int second;
    public int minute;
    public DateFormat secondFormat;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
}
