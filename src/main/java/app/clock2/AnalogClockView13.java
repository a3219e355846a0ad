/*
 * Draws an analog clock face onto the view's canvas and keeps it ticking while the view is
 * attached. The constructor derives every size once from the screen width and height. onDraw
 * paints a white dial, the 12 and 6 numerals, side markers, a centre dot and three hands with
 * shorter tail lines, taking the hand angles from the static getSecondsInDegree. TickRunnable
 * invalidates the view and reposts itself on the Handler created in onAttachedToWindow, and
 * onDetachedFromWindow ends that loop. The three DateFormats and the angle array are static, so
 * all instances share them.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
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

public final class AnalogClockView13 extends RelativeLayout implements TimeWidget {

    /**
     * Shared by every instance. getSecondsInDegree parses each one's output with Integer.parseInt,
     * so each must format to digits only. While any of the three is null, all hands stay at zero
     * degrees.
     */
    public static DateFormat secondFormat;
    public static DateFormat minuteFormat;
    public static DateFormat hourFormat;

    public final String handColor;
    /**
     * Set from the constructor's bgColor argument and used by onDraw for the hour and minute
     * hands; handColor colours the second hand and its cap.
     */
    public final String secondHandColor;
    public final int size;
    public final int centerXOffset;
    public final int centerYOffset;
    /**
     * marginUnit is width / 30 and strokeUnit width / 40, so 36 and 27 at a width of 1080. The
     * offsets and main hand lengths below are built from marginUnit.
     */
    public final int marginUnit;
    public final int strokeUnit;

    public int radius;
    public final int innerOffset;
    public final int numeralOffset;
    public final int smallOffset;
    /**
     * Holds the static handAngles array that getSecondsInDegree returns, not a copy, so it changes
     * whenever any instance draws.
     */
    public float[] currentAngles;
    public final Paint paint;
    public final Path path;

    public TickRunnable tickTask;
    public Handler handler;
    /**
     * A single array for all instances: index 0 is the second angle, 1 the minute angle and 2 the
     * hour angle, in degrees.
     */
    public static final float[] handAngles = new float[3];

    public float downY;
    public float downX;
    public boolean pressed;
    public boolean moved;

    /**
     * Scratch values rewritten for each hand in onDraw; radian carries each hand's angle from the
     * X endpoint step to the Y endpoint step.
     */
    public float centerY;
    public float centerX;
    public float endX;
    /**
     * Static scratch written by getSecondsInDegree on each call.
     */
    public static int minutes;
    public static int seconds;
    public double radian;
    public static Date currentTime;
    public boolean detached = false;

    public AnalogClockView13(Context context, int screenWidth, int screenHeight, String bgColor, String handColor2, boolean previewScreens) {
        super(context);
        this.secondHandColor = bgColor;
        this.handColor = handColor2;
        this.strokeUnit = screenWidth / 40;
        this.size = screenWidth;
        this.marginUnit = screenWidth / 30;
        this.radius = 0;
        // The radius fits the shorter screen side, less half a margin. For 1080 by 1920 it is 1080
        // / 2 - 36 / 2 = 522.
        if (screenHeight < screenWidth) {
            int i = this.marginUnit;
            this.radius = (screenHeight / 2) - (i / 2);
        } else {
            this.radius = (screenWidth / 2) - (this.marginUnit / 2);
        }
        this.centerXOffset = screenWidth / 2;
        this.centerYOffset = screenHeight / 2;
        // With marginUnit 36 these are 54, 72 and 18. The dial is drawn at radius - innerOffset,
        // 468 in that example. When width is the shorter side, the dial's left edge lands at width
        // / 2 - 2 * marginUnit from the centre, which equals numeralOffset.
        this.innerOffset = (this.marginUnit * 3) / 2;
        this.numeralOffset = this.marginUnit * 2;
        this.smallOffset = this.marginUnit / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // In preview, fixed angles go into the shared static array and no touch listener or
        // DateFormatInitTask is set up. Otherwise DateFormatInitTask is posted 500 ms later on a
        // Handler bound to the constructing thread's looper.
        if (previewScreens) {
            handAngles[0] = 120.0f;
            handAngles[1] = 60.0f;
            handAngles[2] = 305.0f;
        } else {
            new Handler().postDelayed(new DateFormatInitTask(), 500);
            setOnTouchListener(new SwipeTouchListener5(this, context, screenWidth, screenHeight, context));
        }
    }

    /**
     * Reads the current time, fills the shared handAngles array and returns that same array.
     * Seconds and minutes feed into the larger hands, so those move between whole units: at
     * 10:20:30 the angles are 180, 123 and 310 degrees.
     */
    public static float[] getSecondsInDegree() {
        currentTime = Calendar.getInstance().getTime();
        // Zeroed on every call, so earlier values, including the constructor's preview angles, are
        // replaced. They stay zero while any format is null.
        handAngles[0] = 0.0f;
        handAngles[1] = 0.0f;
        handAngles[2] = 0.0f;
        if (!(secondFormat == null || minuteFormat == null || hourFormat == null)) {
            seconds = Integer.parseInt(secondFormat.format(currentTime));
            minutes = Integer.parseInt(minuteFormat.format(currentTime));
            float[] angles = handAngles;
            int i = seconds;
            // Worked example: with secondFormat 10, minuteFormat 20 and hourFormat 3, the angles
            // are [0] 60, [1] 1 + 120 = 121 and [2] 10 + 90 = 100.
            angles[0] = (float) (i * 6);
            angles[1] = ((((float) i) * 0.1f) + ((float) (minutes * 6)));
            angles[2] = ((((float) minutes) * 0.5f) + ((float) (Integer.parseInt(hourFormat.format(currentTime)) * 30)));
        }
        return handAngles;
    }

    /**
     * setTypeface3, refreshTime and startUpdates are empty here; redraws come only from
     * TickRunnable.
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

    @Override
    public final void onAttachedToWindow() {
        // Cleared before the first tick so TickRunnable's guard lets the loop run again after a
        // detach and reattach.
        this.detached = false;
        super.onAttachedToWindow();
        // Each attach makes a fresh Handler and TickRunnable. Running the task at once draws
        // immediately and schedules the next tick.
        this.handler = new Handler();
        this.tickTask = new TickRunnable();
        this.tickTask.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending tick is removed here; a run under way sees the flag and stops rescheduling.
        this.detached = true;
        this.handler.removeCallbacks(this.tickTask);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Angles are recomputed from the clock on every draw, so any invalidate shows the current
        // time.
        this.currentAngles = getSecondsInDegree();

        // dial
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        // Half of strokeUnit, 13.5 pixels at a width of 1080; the side marker lines below also use
        // it.
        this.paint.setStrokeWidth(this.strokeUnit / 2.0f);
        canvas.drawCircle(this.centerXOffset, this.centerYOffset, this.radius - this.innerOffset, this.paint);

        // numerals 12 and 6
        this.paint.setColor(Color.BLACK);
        this.paint.setStrokeWidth(this.strokeUnit / 2.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // Size / 7 - marginUnit, about 118 pixels at a width of 1080.
        this.paint.setTextSize(this.size / 7.0f - this.marginUnit);
        this.path.reset();
        // A horizontal path, 2 * numeralOffset wide, centred on the dial and set numeralOffset
        // below the dial's top edge. A vOffset of numeralOffset pushes the 12 further down, inside
        // the dial.
        this.path.moveTo(this.centerXOffset - this.numeralOffset, this.centerYOffset - (this.radius - this.innerOffset) + this.numeralOffset);
        this.path.lineTo(this.centerXOffset + this.numeralOffset, this.centerYOffset - (this.radius - this.innerOffset) + this.numeralOffset);
        canvas.drawTextOnPath("12", this.path, 0.0f, this.numeralOffset, this.paint);
        this.path.reset();
        // The 6 sits on a path smallOffset above the dial's bottom edge. A negative vOffset raises
        // it another half margin.
        this.path.moveTo(this.centerXOffset - this.numeralOffset, this.radius - this.innerOffset + this.centerYOffset - this.smallOffset);
        this.path.lineTo(this.centerXOffset + this.numeralOffset, this.radius - this.innerOffset + this.centerYOffset - this.smallOffset);
        canvas.drawTextOnPath("6", this.path, 0.0f, -this.marginUnit / 2.0f, this.paint);

        // side markers at 9 and 3
        this.paint.setStyle(Paint.Style.STROKE);
        // Each marker line runs from numeralOffset to five margins in from a view edge, one margin
        // above or below the centre. At a width of 1080 that is x 72 to 180 and 900 to 1008.
        float lowerY = this.centerYOffset + this.marginUnit;
        canvas.drawLine(this.numeralOffset, lowerY, this.marginUnit * 5, lowerY, this.paint);
        float upperY = this.centerYOffset - this.marginUnit;
        canvas.drawLine(this.numeralOffset, upperY, this.marginUnit * 5, upperY, this.paint);
        canvas.drawLine(this.size - this.numeralOffset, lowerY, this.size - this.marginUnit * 5, lowerY, this.paint);
        canvas.drawLine(this.size - this.numeralOffset, upperY, this.size - this.marginUnit * 5, upperY, this.paint);

        // center dot
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.centerXOffset, this.centerYOffset, this.marginUnit, this.paint);

        // hour hand
        this.paint.setStrokeWidth(6.0f);
        // The hour and minute hands both take the secondHandColor field.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.secondHandColor, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // The clock angle is mirrored as 180 minus it before conversion. The radian is also stored
        // in this.radian, so the Y endpoint call gets the same value as the X call.
        double hourAngle = 180.0f - this.currentAngles[2];
        double hourRadian = this.radian = AngleMath.toRadians(hourAngle, hourAngle, hourAngle, Math.PI, 180.0);
        this.centerX = this.centerXOffset;
        this.centerY = this.centerYOffset;
        double hourCenterX = this.centerXOffset;
        // Radius less six margins, 522 - 216 = 306 in the running example.
        double hourLength = this.radius - this.marginUnit * 6;
        this.endX = (float) GeometryHelper.sinOffset(hourRadian, hourLength, hourLength, hourLength, hourCenterX, hourCenterX, hourCenterX);
        double hourCenterY = this.centerYOffset;
        float hourEndY = (float) WaveMath.cosScaleOffset(this.radian, hourLength, hourLength, hourLength, hourCenterY, hourCenterY, hourCenterY);
        canvas.drawLine(this.centerX, this.centerY, this.endX, hourEndY, this.paint);

        // The tail repeats the hour-hand steps with the same angle and a length of radius / 5.
        // Integer division gives 104 for a radius of 522.
        double hourTailAngle = 180.0f - this.currentAngles[2];
        double hourTailRadian = this.radian = AngleMath.toRadians(hourTailAngle, hourTailAngle, hourTailAngle, Math.PI, 180.0);
        this.centerX = this.centerXOffset;
        this.centerY = this.centerYOffset;
        double hourTailCenterX = this.centerXOffset;
        double hourTailLength = this.radius / 5;
        this.endX = (float) GeometryHelper.sinOffset(hourTailRadian, hourTailLength, hourTailLength, hourTailLength, hourTailCenterX, hourTailCenterX, hourTailCenterX);
        double hourTailCenterY = this.centerYOffset;
        float hourTailEndY = (float) WaveMath.cosScaleOffset(this.radian, hourTailLength, hourTailLength, hourTailLength, hourTailCenterY, hourTailCenterY, hourTailCenterY);
        canvas.drawLine(this.centerX, this.centerY, this.endX, hourTailEndY, this.paint);

        // minute hand
        this.paint.setStrokeWidth(4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.secondHandColor, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // The width is set to 4 and then 6 before drawing; 6 is the one in effect for the minute
        // lines.
        this.paint.setStrokeWidth(6.0f);
        double minuteAngle = 180.0f - this.currentAngles[1];
        double minuteRadian = this.radian = AngleMath.toRadians(minuteAngle, minuteAngle, minuteAngle, Math.PI, 180.0);
        this.centerX = this.centerXOffset;
        this.centerY = this.centerYOffset;
        double minuteCenterX = this.centerXOffset;
        // Radius less four margins, 378 in the example, longer than the 306-pixel hour hand.
        double minuteLength = this.radius - this.marginUnit * 4;
        this.endX = (float) GeometryHelper.sinOffset(minuteRadian, minuteLength, minuteLength, minuteLength, minuteCenterX, minuteCenterX, minuteCenterX);
        double minuteCenterY = this.centerYOffset;
        float minuteEndY = (float) WaveMath.cosScaleOffset(this.radian, minuteLength, minuteLength, minuteLength, minuteCenterY, minuteCenterY, minuteCenterY);
        canvas.drawLine(this.centerX, this.centerY, this.endX, minuteEndY, this.paint);

        double minuteTailAngle = 180.0f - this.currentAngles[1];
        double minuteTailRadian = this.radian = AngleMath.toRadians(minuteTailAngle, minuteTailAngle, minuteTailAngle, Math.PI, 180.0);
        this.centerX = this.centerXOffset;
        this.centerY = this.centerYOffset;
        double minuteTailCenterX = this.centerXOffset;
        // Integer division gives 74 for a radius of 522.
        double minuteTailLength = this.radius / 7;
        this.endX = (float) GeometryHelper.sinOffset(minuteTailRadian, minuteTailLength, minuteTailLength, minuteTailLength, minuteTailCenterX, minuteTailCenterX, minuteTailCenterX);
        double minuteTailCenterY = this.centerYOffset;
        float minuteTailEndY = (float) WaveMath.cosScaleOffset(this.radian, minuteTailLength, minuteTailLength, minuteTailLength, minuteTailCenterY, minuteTailCenterY, minuteTailCenterY);
        canvas.drawLine(this.centerX, this.centerY, this.endX, minuteTailEndY, this.paint);

        // second hand
        this.paint.setStrokeWidth(5.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.handColor, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // The last width set, 3, applies to the second hand and its tail.
        this.paint.setStrokeWidth(3.0f);
        double secondAngle = 180.0f - this.currentAngles[0];
        double secondRadian = this.radian = AngleMath.toRadians(secondAngle, secondAngle, secondAngle, Math.PI, 180.0);
        this.centerX = this.centerXOffset;
        this.centerY = this.centerYOffset;
        double secondCenterX = this.centerXOffset;
        // Radius less three margins, 414 in the example, the longest hand. Its tail is radius / 6,
        // which is 87.
        double secondLength = this.radius - this.marginUnit * 3;
        this.endX = (float) GeometryHelper.sinOffset(secondRadian, secondLength, secondLength, secondLength, secondCenterX, secondCenterX, secondCenterX);
        double secondCenterY = this.centerYOffset;
        float secondEndY = (float) WaveMath.cosScaleOffset(this.radian, secondLength, secondLength, secondLength, secondCenterY, secondCenterY, secondCenterY);
        canvas.drawLine(this.centerX, this.centerY, this.endX, secondEndY, this.paint);

        double secondTailAngle = 180.0f - this.currentAngles[0];
        double secondTailRadian = this.radian = AngleMath.toRadians(secondTailAngle, secondTailAngle, secondTailAngle, Math.PI, 180.0);
        this.centerX = this.centerXOffset;
        this.centerY = this.centerYOffset;
        double secondTailCenterX = this.centerXOffset;
        double secondTailLength = this.radius / 6;
        this.endX = (float) GeometryHelper.sinOffset(secondTailRadian, secondTailLength, secondTailLength, secondTailLength, secondTailCenterX, secondTailCenterX, secondTailCenterX);
        double secondTailCenterY = this.centerYOffset;
        float secondTailEndY = (float) WaveMath.cosScaleOffset(this.radian, secondTailLength, secondTailLength, secondTailLength, secondTailCenterY, secondTailCenterY, secondTailCenterY);
        canvas.drawLine(this.centerX, this.centerY, this.endX, secondTailEndY, this.paint);
        // A filled cap of three quarters of a margin, 27 pixels at a width of 1080. It is drawn
        // last in the second-hand colour over the larger black centre dot.
        canvas.drawCircle(this.centerXOffset, this.centerYOffset, this.marginUnit * 3 / 4.0f, this.paint);
    }

    // Redraws the clock and reschedules itself until the view is detached.
    final class TickRunnable implements Runnable {
        @Override
        public final void run() {
            // Once detached, the loop ends here without invalidating or reposting.
            if (detached) {
                return;
            }
            invalidate();
            // Handler.postAtTime works on the SystemClock.uptimeMillis clock, so the next tick
            // time is derived from the current uptime.
            long uptimeMillis = SystemClock.uptimeMillis();
            long nextTick = LayoutHelper.nextAlignedTime(uptimeMillis, 1000, 1000, uptimeMillis);
            // Posts itself again at the time LayoutHelper.nextAlignedTime returns for the current
            // uptime.
            handler.postAtTime(tickTask, nextTick);
        }
    }
}
