/*
 * Draws a full analog clock centred on the screen: a white disc with a tinted inner disc, sixty
 * minute ticks, the numbers 1 to 12, black hour and minute hands and a red second hand, each hand
 * with a short tail. The constructor derives every size from unit = width / 30. Outside preview,
 * it posts a format refresher and attaches a swipe listener. While attached, a tick chain
 * invalidates and reposts itself with a 1000 ms step. Each onDraw reads the angles from
 * getSecondsInDegree, which changes them only once the three DateFormat fields are set.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RelativeLayout;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import layout.LayoutHelper;
import paint.AngleMath;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;

public final class ClockFaceView extends RelativeLayout implements TimeWidget {
    public final Context context;
    /**
     * Angles in degrees: index 0 seconds, 1 minutes, 2 hours; degrees points at this same array
     * after each draw.
     */
    public final float degreesBuffer[] = new float[3];
    public float[] degrees;
    public int width;
    public int height;
    public Typeface typeface;
    public final String whiteHex;
    public final String blackHex;
    public final String redHex;
    public Handler tickHandler;
    public Runnable tickTask;
    public boolean pressed;
    public boolean tapped;
    public boolean detached = false;
    public int unit;
    public int radius;
    public int centerX, centerY;
    public Paint paint;
    public double angle;
    public int strokeWidth;
    /**
     * Numbers written around the dial, each placed by its offset from 3.
     */
    public final int[] hoursDial = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    public float handX, downY, downX;
    public int handRadius;
    public int innerRadius;
    public Paint textPaint;
    public RectF faceBounds;
    /**
     * Reused for measuring each dial number, so onDraw allocates no Rect for it.
     */
    public final Rect textBounds = new Rect();
    public int hour;
    public int seconds;
    public int minutes;
    public Date now;
    public DateFormat hourFormat, minuteFormat, secondFormat;

    public ClockFaceView(Context context, int screenWidth, int screenHeight, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.whiteHex = "FFFFFF";
        this.blackHex = "000000";
        this.typeface = typeface;
        this.redHex = "FF0000";
        // Setup runs unless both dimensions are zero; in that case every size stays 0 and paint,
        // textPaint and faceBounds stay null.
        if (screenWidth != 0 || screenHeight != 0) {
            // With 1080x1920: strokeWidth 27, unit 36, radius 540 - 18 = 522 (the smaller side
            // decides) and centre (540, 960).
            this.strokeWidth = screenWidth / 40;
            this.width = screenWidth;
            this.height = screenHeight;
            this.unit = screenWidth / 30;
            this.radius = 0;
            if (screenHeight < screenWidth) {
                this.radius = (screenHeight / 2) - (this.unit / 2);
            } else {
                this.radius = (screenWidth / 2) - (this.unit / 2);
            }
            this.centerX = screenWidth / 2;
            this.centerY = screenHeight / 2;
            // innerRadius, the circle the numbers are centred on, comes from WaveMath.mulDivAdd
            // with radius, 3, 4 and unit.
            this.innerRadius = WaveMath.mulDivAdd(this.radius, 3, 4, this.unit);
            // handRadius is radius less two and a third units, computed in two integer steps: 522
            // - 72 - 12 = 438; it sizes faceBounds for the ticks.
            this.handRadius = this.radius - (this.unit * 2);
            this.handRadius -= this.unit / 3;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setTextSize((float) (this.unit * 2));
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setColor(Color.parseColor("#" + this.blackHex));
            // Measure a single digit to center the dial numbers.
            String str = String.valueOf(this.hour);
            // hour is still 0 here, so the bounds are those of "0"; onDraw measures each number
            // again before centring it.
            int length = str.length();
            Rect rect = this.textBounds;
            this.textPaint.getTextBounds(str, 0, length, rect);
            this.faceBounds = new RectF();
            // Preview fixes the angles at 10:10 with the second hand at 20 s (hour 305, minute 60,
            // second 120) and skips the refresher and the touch listener. These angles remain
            // while the formats are null.
            if (preview) {
                this.degreesBuffer[0] = 120.0f;
                this.degreesBuffer[1] = 60.0f;
                this.degreesBuffer[2] = 305.0f;
                return;
            }
            // The refresher is posted for 500 ms later on this thread's Looper; startUpdates posts
            // another one.
            new Handler().postDelayed(new ClockFormatRefresherFour(this), 500L);
            setOnTouchListener(new HorizontalSwipeListener(this, context, screenWidth, screenHeight));
        }
    }

    /**
     * Stores the typeface without invalidating; onDraw applies it to textPaint on the next tick's
     * redraw.
     */
    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Does nothing here, since this face draws no date text and the time is read in onDraw.
     */
    @Override
    public final void refreshTime() {
    }

    /**
     * Posts a new ClockFormatRefresherFour after 500 ms, as the constructor does.
     */
    @Override
    public final void startUpdates() {
        new Handler().postDelayed(new ClockFormatRefresherFour(this), 500L);
    }

    /**
     * Gives seconds * 6, minutes * 6 + seconds * 0.1, and hour * 30 + minutes * 0.5; e.g. 3:45:00
     * gives 0, 270 and 112.5. The hour is kept in the hour field. With any format null, the buffer
     * is returned unchanged.
     */
    public float[] getSecondsInDegree() {
        this.now = Calendar.getInstance().getTime();
        if (!(this.secondFormat == null || this.minuteFormat == null || this.hourFormat == null)) {
            this.seconds = Integer.parseInt(this.secondFormat.format(this.now));
            this.minutes = Integer.parseInt(this.minuteFormat.format(this.now));
            this.hour = Integer.parseInt(this.hourFormat.format(this.now));
            this.degreesBuffer[1] = ((float) (this.minutes * 6)) + (((float) this.seconds) * 0.1f);
            this.degreesBuffer[0] = (float) (this.seconds * 6);
            this.degreesBuffer[2] = (((float) this.hour) * 30.0f) + (((float) this.minutes) * 0.5f);
        }
        return this.degreesBuffer;
    }

    /**
     * Clears the detached flag before starting so the new chain is not cut short, then runs the
     * task once to draw now and schedule the next tick.
     */
    @Override
    public final void onAttachedToWindow() {
        this.detached = false;
        super.onAttachedToWindow();
        this.tickHandler = new Handler();
        this.tickTask = new Runnable() {
            @Override
            public final void run() {
                if (ClockFaceView.this.detached) {
                    return;
                }
                Log.d("hii", "thread");
                ClockFaceView.this.invalidate();
                long uptimeMillis = SystemClock.uptimeMillis();
                // The next time comes from LayoutHelper.nextAlignedTime on the uptime clock that
                // postAtTime uses.
                long nextTick = LayoutHelper.nextAlignedTime(uptimeMillis, 1000L, 1000L, uptimeMillis);
                ClockFaceView view = ClockFaceView.this;
                view.tickHandler.postAtTime(view.tickTask, nextTick);
            }
        };
        this.tickTask.run();
    }

    /**
     * The flag stops any run that still happens, and removeCallbacks drops the pending post of
     * this tickTask.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        this.tickHandler.removeCallbacks(this.tickTask);
    }

    /**
     * Paints back to front so later layers cover earlier ones: discs, ticks, numbers, hands, then
     * the centre dot.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.degrees = getSecondsInDegree();
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.whiteHex, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // The outer disc radius is radius - 1.5 units, e.g. 522 - 54 = 468; the tinted inner disc
        // uses radius - 6 units, e.g. 306.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, ((float) this.radius) - (((float) this.unit) + (((float) this.unit) / 2.0f)), this.paint);
        this.paint.setColor(Color.parseColor("#E8DBDB"));
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) (this.radius - (this.unit * 6)), this.paint);
        // faceBounds is rebuilt from handRadius on each draw, giving the circle the ticks lie on.
        this.faceBounds.set((float) (this.centerX - this.handRadius), (float) (this.centerY - this.handRadius), (float) (this.centerX + this.handRadius), (float) (this.centerY + this.handRadius));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        // Minute ticks, with a darker tick every five minutes.
        int i = 0;
        // i steps by 6 from 0 to 354, giving 60 one-degree arcs. The 12 at multiples of 30 are
        // drawn a second time with the plain "#" colour over the "#4D" one.
        while (i < 360) {
            float tickAngle = (float) i;
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.blackHex, this.paint);
            canvas.drawArc(this.faceBounds, tickAngle, 1.0f, false, this.paint);
            if (i % 30 == 0) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.blackHex, this.paint);
                canvas.drawArc(this.faceBounds, tickAngle, 1.0f, false, this.paint);
            }
            i += 6;
        }
        this.textPaint.setTypeface(typeface);
        for (int hourNumber : this.hoursDial) {
            this.textPaint.getTextBounds(String.valueOf(hourNumber), 0, String.valueOf(hourNumber).length(), this.textBounds);
            // The offset from 3 gives number 3 step 0 and number 12 step 9; numberAngle comes from
            // AngleMath.stepToRadians with that step and the per-hour constant.
            int hourAngle = hourNumber - 3;
            double numberAngle = AngleMath.stepToRadians((double) hourAngle, (double) hourAngle, (double) hourAngle, 0.5235987755982988d);
            double originX = (double) centerX;
            double radiusX = (double) innerRadius;
            double halfTextWidth = (double) (textBounds.width() / 2);
            // drawText takes the left end of the baseline, so half the text width is subtracted
            // from x and half its height added to y. This centres each number on its point of the
            // circle.
            double textX = (Math.cos(numberAngle) * radiusX) + originX - halfTextWidth;
            double originY = (double) centerY;
            double radiusY = (double) innerRadius;
            double halfTextHeight = (double) (textBounds.height() / 2);
            canvas.drawText(String.valueOf(hourNumber), (int) textX, (int) ((Math.sin(numberAngle) * radiusY) + originY + halfTextHeight), textPaint);
        }
        // Hands use a stroke of 4/3 unit, e.g. 48, with round caps, in black.
        this.paint.setStrokeWidth(((float) (this.unit * 4)) / 3.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.blackHex, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeCap(Paint.Cap.ROUND);

        // Hour hand
        double hourDegrees = 180.0f - this.degrees[2];
        // E.g. hour angle 112.5 gives 180 - 112.5 = 67.5 degrees passed to AngleMath.toRadians.
        this.angle = AngleMath.toRadians(hourDegrees, hourDegrees, hourDegrees, 3.141592653589793d, 180.0d);
        // Hour hand length is radius - 9 units, e.g. 522 - 324 = 198.
        double hourLength = radius - (unit * 9);
        this.handX = (float) GeometryHelper.sinOffset(angle, hourLength, hourLength, hourLength, centerX, centerX, centerX);
        double hourY = WaveMath.cosScaleOffset(angle, hourLength, hourLength, hourLength, centerY, centerY, centerY);
        canvas.drawLine((float) centerX, (float) centerY, handX, (float) hourY, paint);

        // Hour hand tail
        this.angle = AngleMath.toRadians(hourDegrees, hourDegrees, hourDegrees, 3.141592653589793d, 180.0d);
        // The tail uses a negated length from integer division, e.g. -(522 / 5) = -104, and is
        // drawn from the centre like the hand.
        double hourTail = -(radius / 5);
        this.handX = (float) GeometryHelper.sinOffset(angle, hourTail, hourTail, hourTail, centerX, centerX, centerX);
        double hourTailY = WaveMath.cosScaleOffset(angle, hourTail, hourTail, hourTail, centerY, centerY, centerY);
        canvas.drawLine((float) centerX, (float) centerY, handX, (float) hourTailY, paint);

        // Minute hand
        double minuteDegrees = 180.0f - this.degrees[1];
        this.angle = AngleMath.toRadians(minuteDegrees, minuteDegrees, minuteDegrees, 3.141592653589793d, 180.0d);
        // Minute hand length is radius - 7 units, e.g. 522 - 252 = 270.
        double minuteLength = radius - (7 * unit);
        this.handX = (float) GeometryHelper.sinOffset(angle, minuteLength, minuteLength, minuteLength, centerX, centerX, centerX);
        double minuteY = WaveMath.cosScaleOffset(angle, minuteLength, minuteLength, minuteLength, centerY, centerY, centerY);
        canvas.drawLine((float) centerX, (float) centerY, handX, (float) minuteY, paint);

        // Minute hand tail
        this.angle = AngleMath.toRadians(minuteDegrees, minuteDegrees, minuteDegrees, 3.141592653589793d, 180.0d);
        // Minute tail is -(522 / 7) = -74 with integer division.
        double minuteTail = -(radius / 7);
        this.handX = (float) GeometryHelper.sinOffset(angle, minuteTail, minuteTail, minuteTail, centerX, centerX, centerX);
        double minuteTailY = WaveMath.cosScaleOffset(angle, minuteTail, minuteTail, minuteTail, centerY, centerY, centerY);
        canvas.drawLine((float) centerX, (float) centerY, handX, (float) minuteTailY, paint);

        // Second hand
        this.paint.setStrokeCap(Paint.Cap.SQUARE);
        this.paint.setStrokeWidth(5.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.redHex, this.paint);
        double secondDegrees = 180.0f - this.degrees[0];
        this.angle = AngleMath.toRadians(secondDegrees, secondDegrees, secondDegrees, 3.141592653589793d, 180.0d);
        // Length is radius - 4 units, e.g. 378, the longest hand; its tail below is -(522 / 6) =
        // -87.
        double secondLength = radius - (4 * unit);
        this.handX = (float) GeometryHelper.sinOffset(angle, secondLength, secondLength, secondLength, centerX, centerX, centerX);
        double secondY = WaveMath.cosScaleOffset(angle, secondLength, secondLength, secondLength, centerY, centerY, centerY);
        canvas.drawLine((float) centerX, (float) centerY, handX, (float) secondY, paint);

        // Second hand tail
        this.angle = AngleMath.toRadians(secondDegrees, secondDegrees, secondDegrees, 3.141592653589793d, 180.0d);
        double secondTail = -(radius / 6);
        this.handX = (float) GeometryHelper.sinOffset(angle, secondTail, secondTail, secondTail, centerX, centerX, centerX);
        double secondTailY = WaveMath.cosScaleOffset(angle, secondTail, secondTail, secondTail, centerY, centerY, centerY);
        canvas.drawLine((float) centerX, (float) centerY, handX, (float) secondTailY, paint);
        // Centre dot radius is 3/4 unit, e.g. 27, filled in red because style FILL is still set.
        canvas.drawCircle((float) centerX, (float) centerY, ((float) (this.unit * 3)) / 4.0f, this.paint);
    }
}
