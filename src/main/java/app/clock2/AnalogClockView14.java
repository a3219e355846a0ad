/*
 * Draws an analog clock face of three concentric arc rings with hour, minute and second hands
 * inside a RelativeLayout. The constructor sizes everything from width and height, then either
 * fixes preview angles or posts a delayed initializer and installs a touch handler. While
 * attached, a handler loop invalidates the view about once a second. Each onDraw reads the current
 * time through getSecondsInDegree, which fills the shared handAngles array, then paints rings and
 * hands with one reused Paint and RectF whose state it resets at the start of every draw.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public final class AnalogClockView14 extends RelativeLayout implements TimeWidget {
    public int centerX;
    public int centerY;
    public final Context context;
    public DateFormat hourFormat;
    public final String label;
    public int minutes;
    public DateFormat minuteFormat;
    public Date now;
    public Paint paint;
    public RectF rect;
    public int seconds;
    public DateFormat secondFormat;
    public int tickWidth;

    public AnalogClockView14(Context context, int width, int height, String label, boolean preview) {
        super(context);
        this.handAngles = new float[3];
        this.detached = false;
        this.label = label;
        this.context = context;
        // When both sizes are zero, only the label, context, angle array and flag are set; no
        // geometry, paint, updates or touch handling follow.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            int tick = width / 30;
            this.tickWidth = tick;
            this.radius = 0;
            // Example: 300 by 400 gives tick 10; height is not smaller, so radius is 150 - 5 =
            // 145, and the centre is (150, 200).
            if (height < width) {
                this.radius = height / 2 - tick / 2;
            } else {
                this.radius = width / 2 - tick / 2;
            }

            this.centerX = width / 2;
            this.centerY = height / 2;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.rect = new RectF();
            if (preview) {
                // Preview angles: 120 puts the second hand at 20 seconds, 60 puts the minute hand
                // at 10 minutes, and 305 puts the hour hand just past 10.
                this.handAngles[0] = 120.0F;
                this.handAngles[1] = 60.0F;
                this.handAngles[2] = 305.0F;
            } else {
                (new Handler()).postDelayed(new DateFormatInitializer2(this), 500L);
                this.setOnTouchListener(new TouchGestureHandler(this, context, width, height));
            }
        }
    }

    /**
     * These three TimeWidget methods do nothing here; redraws come only from the loop started in
     * onAttachedToWindow.
     */
    @Override
    public final void setTypeface3(Typeface typeface) {
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
    }

    public int width;
    public int height;
    public int radius;
    /**
     * Degrees per hand, with index 0 for seconds, 1 for minutes and 2 for hours; onDraw reads it
     * through handDegrees, which is this same array.
     */
    public final float[] handAngles;
    public float[] handDegrees;
    public double angleRad;
    public float handTipX;
    public float handTipY;
    public float handTailX;
    public float handTailY;
    public Handler handler;
    public Runnable tickRunnable;
    public boolean touchDown;
    public boolean touchMoved;
    public float downY;
    public float downX;
    public boolean detached;

    /**
     * Reads the wall clock on each call and, only when all three formats are set, parses the
     * two-digit fields and converts them. Seconds move 6° per second; minutes move 6° per minute
     * plus 0.1° per second; hours move 30° per hour plus 0.5° per minute. Example: 3:15:30 gives
     * 180, 93 and 97.5. Otherwise the previous angles come back unchanged.
     */
    public float[] getSecondsInDegree() {
        this.now = Calendar.getInstance().getTime();
        if (this.secondFormat != null && this.minuteFormat != null && this.hourFormat != null) {
            this.seconds = Integer.parseInt(this.secondFormat.format(this.now));
            this.minutes = Integer.parseInt(this.minuteFormat.format(this.now));
            int hours = Integer.parseInt(this.hourFormat.format(this.now));
            int sec = this.seconds;
            int min = this.minutes;
            this.handAngles[0] = (float) (sec * 6);
            this.handAngles[1] = (float) sec * 0.1F + (float) (min * 6);
            this.handAngles[2] = (float) min * 0.5F + (float) (hours * 30);
        }

        return this.handAngles;
    }

    @Override
    public final void onAttachedToWindow() {
        // Clearing the flag lets a reattached view restart its loop; the first run is synchronous,
        // so the face redraws at once.
        detached = false;
        super.onAttachedToWindow();
        this.handler = new Handler();
        this.tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (detached) {
                    return;
                }
                invalidate();
                long now = SystemClock.uptimeMillis();
                // The next time is in the uptime base that postAtTime expects, computed by
                // nextAlignedTime with a 1000 ms step.
                long next = layout.LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                handler.postAtTime(tickRunnable, next);
            }
        };
        this.tickRunnable.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag and removeCallbacks together end the loop: a stray run returns early and the
        // pending post is dropped.
        detached = true;
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.handDegrees = this.getSecondsInDegree();
        // Reset on every draw because the previous draw ended with FILL style, white colour and a
        // 3 px width.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) (this.tickWidth * 2));
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // The outer ring is inset 5 ticks; 300 by 400 with tick 10 gives the oval (50, 50, 250,
        // 350). Arcs start at 3 o'clock and sweep clockwise, so 305 and 195 with 40° sweeps mark
        // upper-right and upper-left segments.
        this.rect.set((float) this.tickWidth * 5.0F, (float) this.tickWidth * 5.0F, (float) (this.width - this.tickWidth * 5), (float) (this.height - this.tickWidth * 5));
        // Only these outer accents use the colour built from the label; the other rings use
        // #7dbd64, and each ring's faint full circle is drawn over its accents.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, this.paint);
        canvas.drawArc(this.rect, 305.0F, 40.0F, false, this.paint);
        canvas.drawArc(this.rect, 195.0F, 40.0F, false, this.paint);
        this.paint.setColor(Color.parseColor("#26FFFFFF"));
        canvas.drawArc(this.rect, 0.0F, 360.0F, false, this.paint);
        // Rings sit 5, 8 and 11 ticks in; with a 2-tick stroke, that leaves one tick of gap
        // between neighbours.
        this.rect.set((float) this.tickWidth * 8.0F, (float) this.tickWidth * 8.0F, (float) (this.width - this.tickWidth * 8), (float) (this.height - this.tickWidth * 8));
        this.paint.setColor(Color.parseColor("#7dbd64"));
        canvas.drawArc(this.rect, 305.0F, 40.0F, false, this.paint);
        canvas.drawArc(this.rect, 195.0F, 40.0F, false, this.paint);
        this.paint.setColor(Color.parseColor("#26FFFFFF"));
        canvas.drawArc(this.rect, 0.0F, 360.0F, false, this.paint);
        this.rect.set((float) this.tickWidth * 11.0F, (float) this.tickWidth * 11.0F, (float) (this.width - this.tickWidth * 11), (float) (this.height - this.tickWidth * 11));
        this.paint.setColor(Color.parseColor("#7dbd64"));
        canvas.drawArc(this.rect, 305.0F, 40.0F, false, this.paint);
        canvas.drawArc(this.rect, 195.0F, 40.0F, false, this.paint);
        this.paint.setColor(Color.parseColor("#26FFFFFF"));
        canvas.drawArc(this.rect, 0.0F, 360.0F, false, this.paint);
        // Hour hand: 180 minus its degrees goes to AngleMath.toRadians, and the result drives
        // sinOffset for x and cosScaleOffset for y around the centre, at length radius minus 8
        // ticks for the tip and 3 ticks for the inner end.
        this.angleRad = AngleMath.toRadians((double) (180.0F - this.handDegrees[2]), (double) (180.0F - this.handDegrees[2]), (double) (180.0F - this.handDegrees[2]), 3.141592653589793D, 180.0D);
        this.handTipX = (float) GeometryHelper.sinOffset(this.angleRad, (double) (this.radius - this.tickWidth * 8), (double) (this.radius - this.tickWidth * 8), (double) (this.radius - this.tickWidth * 8), (double) this.centerX, (double) this.centerX, (double) this.centerX);
        this.handTipY = (float) WaveMath.cosScaleOffset(this.angleRad, (double) (this.radius - this.tickWidth * 8), (double) (this.radius - this.tickWidth * 8), (double) (this.radius - this.tickWidth * 8), (double) this.centerY, (double) this.centerY, (double) this.centerY);
        this.handTailX = (float) GeometryHelper.sinOffset(this.angleRad, (double) (this.tickWidth * 3), (double) (this.tickWidth * 3), (double) (this.tickWidth * 3), (double) this.centerX, (double) this.centerX, (double) this.centerX);
        this.handTailY = (float) WaveMath.cosScaleOffset(this.angleRad, (double) (this.tickWidth * 3), (double) (this.tickWidth * 3), (double) (this.tickWidth * 3), (double) this.centerY, (double) this.centerY, (double) this.centerY);
        // Each hand is a wider stroke from 3 ticks out to the tip, plus a 3 px line from the
        // centre to the same tip.
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth((float) this.tickWidth / 2.0F);
        canvas.drawLine(this.handTailX, this.handTailY, this.handTipX, this.handTipY, this.paint);
        this.paint.setStrokeWidth(3.0F);
        canvas.drawLine((float) this.centerX, (float) this.centerY, this.handTipX, this.handTipY, this.paint);
        // Minute hand: same steps, with tip length radius minus 5 ticks.
        this.angleRad = AngleMath.toRadians((double) (180.0F - this.handDegrees[1]), (double) (180.0F - this.handDegrees[1]), (double) (180.0F - this.handDegrees[1]), 3.141592653589793D, 180.0D);
        this.handTipX = (float) GeometryHelper.sinOffset(this.angleRad, (double) (this.radius - this.tickWidth * 5), (double) (this.radius - this.tickWidth * 5), (double) (this.radius - this.tickWidth * 5), (double) this.centerX, (double) this.centerX, (double) this.centerX);
        this.handTipY = (float) WaveMath.cosScaleOffset(this.angleRad, (double) (this.radius - this.tickWidth * 5), (double) (this.radius - this.tickWidth * 5), (double) (this.radius - this.tickWidth * 5), (double) this.centerY, (double) this.centerY, (double) this.centerY);
        this.handTailX = (float) GeometryHelper.sinOffset(this.angleRad, (double) (this.tickWidth * 3), (double) (this.tickWidth * 3), (double) (this.tickWidth * 3), (double) this.centerX, (double) this.centerX, (double) this.centerX);
        this.handTailY = (float) WaveMath.cosScaleOffset(this.angleRad, (double) (this.tickWidth * 3), (double) (this.tickWidth * 3), (double) (this.tickWidth * 3), (double) this.centerY, (double) this.centerY, (double) this.centerY);
        this.paint.setStrokeWidth((float) this.tickWidth / 2.0F);
        canvas.drawLine(this.handTailX, this.handTailY, this.handTipX, this.handTipY, this.paint);
        this.paint.setStrokeWidth(3.0F);
        canvas.drawLine((float) this.centerX, (float) this.centerY, this.handTipX, this.handTipY, this.paint);
        // Second hand: minute-hand length, but its outer stroke is a fixed 5 px.
        this.angleRad = AngleMath.toRadians((double) (180.0F - this.handDegrees[0]), (double) (180.0F - this.handDegrees[0]), (double) (180.0F - this.handDegrees[0]), 3.141592653589793D, 180.0D);
        this.handTipX = (float) GeometryHelper.sinOffset(this.angleRad, (double) (this.radius - this.tickWidth * 5), (double) (this.radius - this.tickWidth * 5), (double) (this.radius - this.tickWidth * 5), (double) this.centerX, (double) this.centerX, (double) this.centerX);
        this.handTipY = (float) WaveMath.cosScaleOffset(this.angleRad, (double) (this.radius - this.tickWidth * 5), (double) (this.radius - this.tickWidth * 5), (double) (this.radius - this.tickWidth * 5), (double) this.centerY, (double) this.centerY, (double) this.centerY);
        this.handTailX = (float) GeometryHelper.sinOffset(this.angleRad, (double) (this.tickWidth * 3), (double) (this.tickWidth * 3), (double) (this.tickWidth * 3), (double) this.centerX, (double) this.centerX, (double) this.centerX);
        this.handTailY = (float) WaveMath.cosScaleOffset(this.angleRad, (double) (this.tickWidth * 3), (double) (this.tickWidth * 3), (double) (this.tickWidth * 3), (double) this.centerY, (double) this.centerY, (double) this.centerY);
        this.paint.setStrokeWidth(5.0F);
        canvas.drawLine(this.handTailX, this.handTailY, this.handTipX, this.handTipY, this.paint);
        this.paint.setStrokeWidth(3.0F);
        canvas.drawLine((float) this.centerX, (float) this.centerY, this.handTipX, this.handTipY, this.paint);
        // Hub dot of radius one tick, in the white still on the paint.
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.tickWidth, this.paint);
    }
}
