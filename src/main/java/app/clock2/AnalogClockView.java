/*
 * Draws an analog clock face on a canvas once per second: a translucent vertical band, white and
 * black marker dots, a black centre dot, three pairs of hand segments and an outer ring. The
 * constructor derives every size from the view width and height, and in preview mode fixes the
 * hand angles instead of scheduling AnalogFormatInitializer and a touch listener. Attaching to a
 * window starts a self-reposting ticker that invalidates the view, onDraw then takes fresh angles
 * from getSecondsInDegree, and detaching stops the ticker. All draw steps share one Paint, so each
 * step sets its own stroke, colour and style before drawing.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class AnalogClockView extends RelativeLayout implements TimeWidget {
    public final Context context;

    public Runnable ticker;
    public Handler handler;

    public DateFormat secondFormat;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;
    public Paint paint;
    public Date date;
    public int second;
    public int minute;

    /**
     * Hand angles in degrees: index 0 from the seconds at 6 per second, 1 from minutes and 2 from
     * hours; getSecondsInDegree returns this same array, so degrees refers to it after the first
     * draw.
     */
    public final float[] angles = new float[3];
    public float[] degrees;

    public String color;

    public int width;
    public int height;
    public int strokeWidth;

    public int radius;

    public int hourOffset;
    public int minuteOffset;
    public int secondOffset;

    public int hourRadius;
    public int minuteRadius;
    public int secondRadius;

    public int centerX;
    public int centerY;


    public boolean paused;
    public boolean running;

    public int unit;
    public float endX;

    public float startX;
    public float startY;
    public double angle;

    public float downY;
    public float downX;

    public boolean detached = false;

    public AnalogClockView(Context context, int width, int height, String color, boolean previewMode) {
        super(context);
        this.context = context;
        this.color = color;
        // With a zero width or height nothing below runs and paint stays null, while onDraw uses
        // paint, so this view needs both sizes non-zero before it draws.
        if (width != 0 && height != 0) {
            this.width = width;
            this.height = height;

            // Every size is a multiple of unit, width/30; e.g. width 600 gives unit 20,
            // strokeWidth 15 and offsets 80, 100 and 140 for hourOffset, minuteOffset and
            // secondOffset.
            this.strokeWidth = width / 40;
            this.unit = width / 30;

            this.hourOffset = this.unit * 4;
            this.minuteOffset = this.unit * 5;
            this.secondOffset = this.unit * 7;

            this.radius = 0;

            // The radius follows the shorter side less half a unit, e.g. 600×600 gives 300 - 10 =
            // 290, so integer division yields hourRadius 58, minuteRadius 48 and secondRadius 41.
            if (height < width) {
                this.radius = (height / 2) - (this.unit / 2);
            } else {
                this.radius = (width / 2) - (this.unit / 2);
            }

            this.hourRadius = this.radius / 5;
            this.minuteRadius = this.radius / 6;
            this.secondRadius = this.radius / 7;

            this.centerX = width / 2;
            this.centerY = height / 2;


            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStrokeWidth(((float) this.unit) / 2.0f);
            this.paint.setStyle(Paint.Style.STROKE);

            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);

            // These fixed angles pose the hands without reading the time; getSecondsInDegree
            // leaves them in place for as long as any of the three formats is null.
            if (previewMode) {
                this.angles[0] = 120.0f;
                this.angles[1] = 60.0f;
                this.angles[2] = 305.0f;
            } else {
                // The constructor does not set the formats, so until they are set,
                // getSecondsInDegree returns the array unchanged, which is all zeros on this path.
                new Handler().postDelayed(new AnalogFormatInitializer(this), 500);
                setOnTouchListener(new SlideTouchListener3(this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
    }

    /**
     * Fills the same array on every call, e.g. second 15, minute 30, hour 10 give 90, 181.5 and
     * 315.
     */
    public float[] getSecondsInDegree() {
        // The time is read on every call, but while any format is null the previous angles are
        // returned untouched and the hands do not move.
        date = Calendar.getInstance().getTime();
        if (!(secondFormat == null || minuteFormat == null || hourFormat == null)) {
            second = Integer.parseInt(secondFormat.format(date));
            minute = Integer.parseInt(minuteFormat.format(date));
            int hour = Integer.parseInt(hourFormat.format(date));
            int i = second;
            int i2 = minute;
            // The hands creep: each second adds 0.1° to the minute angle and each minute adds 0.5°
            // to the hour angle, on top of 6° per minute and 30° per hour.
            float f = 30.0f * ((float) hour);
            angles[0] = ((float) i) * 6.0f;
            angles[1] = (((float) i) * 0.1f) + (((float) i2) * 6.0f);
            angles[2] = f + (((float) i2) * 0.5f);
        }
        return angles;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // A new Handler is made on each attach, and onDetachedFromWindow removes callbacks from
        // it, so detaching relies on a prior attach.
        handler = new Handler();
        // Each run redraws and reposts itself at the time LayoutHelper.nextAlignedTime gives for a
        // 1000 ms step, until detached is set.
        ticker = new Runnable() {
            @Override
            public final void run() {
                if (!detached) {
                    invalidate();
                    long now = SystemClock.uptimeMillis();
                    long next = LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                    handler.postAtTime(ticker, next);
                }
            }
        };
        // Running once right away draws the first frame without waiting a second, and this run
        // schedules the next one.
        ticker.run();
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag stops a run that is already executing from reposting, while removeCallbacks
        // drops the pending one; both are needed to end the loop.
        detached = true;
        handler.removeCallbacks(ticker);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        degrees = getSecondsInDegree();

        this.paint.setStrokeWidth(((float) this.unit) / 2.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.color, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // The band is 2 × hourOffset wide and centred on x, spanning from one unit below the top
        // to one unit above the bottom; e.g. 600×600 gives x 220 to 380 and y 20 to 580. Its
        // colour is built from the "#80" prefix plus color.
        canvas.drawRect((float) (this.centerX - this.hourOffset), (float) this.unit, (float) (this.centerX + this.hourOffset), (float) (this.height - this.unit), this.paint);

        this.paint.setStrokeWidth(((float) this.strokeWidth) / 2.0f);
        this.paint.setColor(Color.WHITE);
        // Marker dots sit 1.2 units left and right of centre, e.g. a 600×600 view with unit 20
        // puts them at x 276 and 324, y 60; the second pair mirrors them below centre at y 540.
        canvas.drawCircle(((float) this.centerX) - (((float) (this.unit * 120)) / 100.0f), (float) (this.centerY - (this.centerX - (this.unit * 3))), (float) this.unit, this.paint);
        this.paint.setColor(Color.BLACK);
        canvas.drawCircle(((float) this.centerX) + (((float) (this.unit * 120)) / 100.0f), (float) (this.centerY - (this.centerX - (this.unit * 3))), (float) this.unit, this.paint);
        this.paint.setColor(Color.WHITE);
        canvas.drawCircle(((float) this.centerX) - (((float) (this.unit * 120)) / 100.0f), WaveMath.mulSubAdd(this.unit, 3, this.centerX, this.centerY), (float) this.unit, this.paint);
        this.paint.setColor(Color.BLACK);
        canvas.drawCircle(((float) this.centerX) + (((float) (this.unit * 120)) / 100.0f), WaveMath.mulSubAdd(this.unit, 3, this.centerX, this.centerY), (float) this.unit, this.paint);
        // Black side dots sit 3 units in from the left and right edges at centre height, e.g. x
        // 540 and 60 at y 300 for a 600×600 view.
        canvas.drawCircle((float) (this.width - (this.unit * 3)), (float) this.centerY, (float) this.unit, this.paint);
        canvas.drawCircle((float) (this.unit * 3), (float) this.centerY, (float) this.unit, this.paint);
        ViewUtils2.setStrokeWidthQuotientSum(this.strokeWidth, 2.0f, this.strokeWidth * 2, this.paint);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        // The black centre dot has a one-unit radius and is drawn before the hands, which all
        // start at the centre.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.unit, this.paint);
        this.paint.setStrokeWidth(6.0f);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);


        // Each hand is drawn as two segments from the centre along one angle, a long one and a
        // short one. The angle passed on is 180 minus the clock angle (e.g. hour 315 gives -135),
        // converted by AngleMath.toRadians; the end point comes from sinOffset and cosScaleOffset
        // with that angle, the length and the centre. The hour pair uses radius − secondOffset and
        // hourRadius, e.g. 150 and 58 at stroke 6.
        double d = 180.0f - degrees[2];
        this.angle = AngleMath.toRadians(d, d, d, 3.141592653589793d, 180.0d);
        this.startX = (float) this.centerX;
        this.startY = (float) this.centerY;
        double cx = (double) this.centerX;
        double length = (double) (this.radius - this.secondOffset);
        this.endX = (float) GeometryHelper.sinOffset(this.angle, length, length, length, cx, cx, cx);
        double cy = (double) this.centerY;
        float endY = (float) WaveMath.cosScaleOffset(this.angle, length, length, length, cy, cy, cy);
        canvas.drawLine(startX, startY, endX, endY, paint);

        d = 180.0f - degrees[2];
        this.angle = AngleMath.toRadians(d, d, d, 3.141592653589793d, 180.0d);
        length = (double) this.hourRadius;
        this.endX = (float) GeometryHelper.sinOffset(this.angle, length, length, length, cx, cx, cx);
        endY = (float) WaveMath.cosScaleOffset(this.angle, length, length, length, cy, cy, cy);
        canvas.drawLine(startX, startY, endX, endY, paint);

        // The minute pair, at stroke 4, uses radius − minuteOffset and secondRadius, e.g. 190 and
        // 41 for a 600×600 view.
        this.paint.setStrokeWidth(4.0f);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);

        d = 180.0f - degrees[1];
        this.angle = AngleMath.toRadians(d, d, d, 3.141592653589793d, 180.0d);
        length = (double) (this.radius - this.minuteOffset);
        this.endX = (float) GeometryHelper.sinOffset(this.angle, length, length, length, cx, cx, cx);
        endY = (float) WaveMath.cosScaleOffset(this.angle, length, length, length, cy, cy, cy);
        canvas.drawLine(startX, startY, endX, endY, paint);

        d = 180.0f - degrees[1];
        this.angle = AngleMath.toRadians(d, d, d, 3.141592653589793d, 180.0d);
        length = (double) this.secondRadius;
        this.endX = (float) GeometryHelper.sinOffset(this.angle, length, length, length, cx, cx, cx);
        endY = (float) WaveMath.cosScaleOffset(this.angle, length, length, length, cy, cy, cy);
        canvas.drawLine(startX, startY, endX, endY, paint);

        // The seconds pair, at stroke 3, uses radius − hourOffset and minuteRadius, e.g. 210 and
        // 48, which makes it the longest hand.
        this.paint.setStrokeWidth(3.0f);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);

        d = 180.0f - degrees[0];
        this.angle = AngleMath.toRadians(d, d, d, 3.141592653589793d, 180.0d);
        length = (double) (this.radius - this.hourOffset);
        this.endX = (float) GeometryHelper.sinOffset(this.angle, length, length, length, cx, cx, cx);
        endY = (float) WaveMath.cosScaleOffset(this.angle, length, length, length, cy, cy, cy);
        canvas.drawLine(startX, startY, endX, endY, paint);

        d = 180.0f - degrees[0];
        this.angle = AngleMath.toRadians(d, d, d, 3.141592653589793d, 180.0d);
        length = (double) this.minuteRadius;
        this.endX = (float) GeometryHelper.sinOffset(this.angle, length, length, length, cx, cx, cx);
        endY = (float) WaveMath.cosScaleOffset(this.angle, length, length, length, cy, cy, cy);
        canvas.drawLine(startX, startY, endX, endY, paint);

        // The ring puts back the stroke style and full colour, and its radius is centerX − unit
        // (e.g. 280 at width 600), so it follows the width even when the height is the shorter
        // side.
        this.paint.setStrokeWidth(((float) this.unit) / 2.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) (this.centerX - this.unit), this.paint);
    }
}
