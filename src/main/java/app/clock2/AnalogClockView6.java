/*
 * Draws an analog clock centred at a quarter of the screen width and height, with the time and
 * date written as text along two paths. The constructor derives every size from a unit of one
 * thirtieth of the width. It then either fixes preview values or loads the current time and date
 * strings and posts a format refresher. Once attached, a self-reposting tick invalidates the view.
 * Each onDraw reads the hand angles from getSecondsInDegree, which moves the hands only once the
 * three DateFormat fields are all set.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import layout.LayoutHelper;
import paint.AngleMath;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;

public final class AnalogClockView6 extends RelativeLayout implements TimeWidget {
    public final Context context;
    public int width;
    public int height;
    public Handler tickHandler;
    public Runnable tickTask;
    public final String tickColor;
    public final String handColor;
    /**
     * Sizes derived from unit = width / 30; e.g. width 1080 gives unit 36, doubleUnit 72,
     * tripleUnit 108, fiveUnits 180 and nineQuarterUnit 81.
     */
    public int unit, doubleUnit, tripleUnit, fiveUnits, nineQuarterUnit;
    public final Activity activity;
    public int handRadius;
    public int innerRadius;
    public Paint paint;
    public TextPaint textPaint;
    public Typeface typeface;
    public float downY, downX;
    public int centerX, centerY, dotRadius;
    public RectF faceBounds;
    public boolean longPressed, touchMoved;
    public float startX, endX, startY;
    public double angle;
    /**
     * Hand angles in degrees: index 0 seconds, 1 minutes, 2 hours; written by getSecondsInDegree
     * or by the preview branch.
     */
    public float[] handAngles = new float[3];
    public int seconds, minutes;
    public Date now;
    public DateFormat secondFormat, minuteFormat, hourFormat;
    public Calendar calendar;
    /**
     * Display strings drawn in onDraw; they stay empty until updateTime and updateDate or the
     * preview branch fill them.
     */
    public String timePattern, hour = "", amPm = "", minute = "", dayName = "", dayOfMonth = "", month = "", year = "";
    public Path textPath;
    /**
     * Set on detach so any later run of tickTask returns without invalidating or reposting.
     */
    public boolean detached = false;

    public AnalogClockView6(Context context, int screenWidth, int screenHeight, Typeface typeface, Activity activity, boolean preview) {
        super(context);
        this.handColor = "000000";
        this.context = context;
        this.typeface = typeface;
        this.tickColor = "ffffff";
        this.activity = activity;
        this.calendar = Calendar.getInstance();
        // With a zero width, or below a zero height, setup stops early: sizes stay 0 and paint,
        // textPaint, faceBounds and textPath stay null, with only colours, context, typeface,
        // activity and calendar stored.
        if (screenWidth == 0) {
            return;
        }
        if (screenHeight != 0) {
            this.width = screenWidth;
            this.height = screenHeight;
            this.unit = screenWidth / 30;
            this.doubleUnit = this.unit * 2;
            this.tripleUnit = this.unit * 3;
            this.fiveUnits = this.unit * 5;
            this.nineQuarterUnit = (this.unit * 9) / 4;
            this.dotRadius = this.unit / 2;
            // Face radius is half the height when the height is the smaller side, else a quarter
            // of the width, less one unit; e.g. 1080x1920 gives 270 - 36 = 234.
            float radius = (screenHeight < screenWidth ? screenHeight / 2.0f : screenWidth / 4.0f) - this.unit;
            // The centre sits at a quarter of each dimension, so 1080x1920 gives (270, 480) and
            // handRadius 270.
            this.centerX = screenWidth / 4;
            this.centerY = screenHeight / 4;
            this.handRadius = this.centerX;
            // innerRadius is one sixth of the face radius, e.g. 234 / 6 = 39, and is where the
            // second hand's inner segment ends.
            this.innerRadius = (int) (radius / 6.0f);
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setColor(Color.parseColor("#" + "ffffff"));
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setTextSize(this.tripleUnit);
            this.faceBounds = new RectF();
            // faceBounds is the square of side 2 * radius around the centre, used by onDraw for
            // the outer circle.
            this.faceBounds.set(this.centerX - radius, this.centerY - radius, this.centerX + radius, this.centerY + radius);
            this.textPath = new Path();
            // Preview shows fixed sample values and returns before any scheduling, time reading or
            // touch handling. The angles give hour 305 = 10 * 30 + 10 * 0.5 and minute 60 = 10 *
            // 6, i.e. 10:10, with the second hand at 120 / 6 = 20 s. These values survive onDraw
            // while the three DateFormat fields stay null.
            if (preview) {
                this.handAngles[0] = 120.0f;
                this.handAngles[1] = 60.0f;
                this.handAngles[2] = 305.0f;
                this.month = "3";
                this.dayOfMonth = "27";
                this.dayName = "Sun";
                this.year = "2020";
                this.hour = "10";
                this.minute = "10";
                this.amPm = "am";
                return;
            }
            // Posted to run after 500 ms on this thread's Looper; updateTime and updateDate then
            // fill the text fields at once, so the first frame already has a time and date.
            new Handler().postDelayed(new ClockFormatRefresherAlt(this), 500L);
            updateTime();
            updateDate();
            setOnTouchListener(new HomeSwipeListener(this, context, screenWidth, screenHeight));
        }
    }

    /**
     * The new typeface is only stored here; invalidate makes onDraw apply it to textPaint on the
     * next frame.
     */
    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Reloads the date strings as updateDate does, then invalidates; the hour, minute and amPm
     * strings are left as they were.
     */
    @Override
    public final void refreshTime() {
        this.dayOfMonth = LauncherUtils.getCurrentDayOfMonth();

        this.dayName = LauncherUtils.getShortDayName();

        this.month = LauncherUtils.getCurrentMonthShort();

        this.year = LauncherUtils.getCurrentYear();
        invalidate();
    }

    /**
     * Posts DelayedRefreshTask to run after 350 ms on the calling thread's Looper.
     */
    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        DelayedRefreshTask refreshTask = new DelayedRefreshTask(this);
        // The shared entry list is read here but its value is not used.
        handler.postDelayed(refreshTask, 350L);
    }

    /**
     * Formats the current time into the text fields. The device's 24-hour setting picks "HH" with
     * an empty marker, otherwise "hh" plus the am/pm marker. E.g. 14:05 gives hour "14" in 24-hour
     * mode, or "02" with a PM marker in 12-hour mode; minute is "05" either way.
     */
    public final void updateTime() {
        // Setting the time first keeps the result independent of whichever Calendar instance
        // getSecondsInDegree last stored in this field.
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        if (android.text.format.DateFormat.is24HourFormat(this.context)) {
            this.timePattern = "HH";
            this.amPm = "";
        } else {
            this.timePattern = "hh";
            this.amPm = (String) android.text.format.DateFormat.format("aa", this.calendar);
        }
        this.hour = (String) android.text.format.DateFormat.format(this.timePattern, this.calendar);
        this.minute = (String) android.text.format.DateFormat.format("mm", this.calendar);
    }

    /**
     * Fills the four date strings from LauncherUtils without redrawing; the constructor calls it
     * once, and onDraw uses the values.
     */
    public final void updateDate() {
        this.dayOfMonth = LauncherUtils.getCurrentDayOfMonth();

        this.dayName = LauncherUtils.getShortDayName();

        this.month = LauncherUtils.getCurrentMonthShort();

        this.year = LauncherUtils.getCurrentYear();
    }

    /**
     * Gives 6 degrees per second, 6 per minute plus 0.1 per second, and 30 per hour plus 0.5 per
     * minute. E.g. 10:10:30 gives seconds 180, minutes 60 + 3 = 63 and hours 300 + 5 = 305. If any
     * of the three formats is null, the array is returned unchanged, which keeps the preview or
     * earlier angles.
     */
    public float[] getSecondsInDegree() {
        // A fresh Calendar replaces the shared field on each call, and now holds its current time.
        this.now = (this.calendar = Calendar.getInstance()).getTime();
        if (!(this.secondFormat == null || this.minuteFormat == null || this.hourFormat == null)) {
            this.seconds = Integer.parseInt(this.secondFormat.format(this.now));
            this.minutes = Integer.parseInt(this.minuteFormat.format(this.now));
            int hour = Integer.parseInt(this.hourFormat.format(this.now));
            this.handAngles[1] = ((float) (this.minutes * 6)) + (((float) this.seconds) * 0.1f);
            this.handAngles[0] = (float) (this.seconds * 6);
            this.handAngles[2] = (((float) hour) * 30.0f) + (((float) this.minutes) * 0.5f);
        }
        return this.handAngles;
    }

    /**
     * Starts a redraw chain. The flag is cleared first so the new task is not stopped by an
     * earlier detach. A new Handler bound to the attaching thread's Looper carries the task.
     */
    @Override
    public final void onAttachedToWindow() {
        this.detached = false;
        super.onAttachedToWindow();
        this.tickHandler = new Handler();
        this.tickTask = new Runnable() {
            @Override
            public final void run() {
                AnalogClockView6 view = AnalogClockView6.this;
                if (view.detached) {
                    return;
                }
                view.invalidate();
                long uptimeMillis = SystemClock.uptimeMillis();
                // The next run time comes from LayoutHelper.nextAlignedTime with a 1000 ms step,
                // on the uptime clock that postAtTime expects.
                long nextTick = LayoutHelper.nextAlignedTime(uptimeMillis, 1000L, 1000L, uptimeMillis);
                view.tickHandler.postAtTime(view.tickTask, nextTick);
            }
        };
        // Running the task directly draws the first frame now and posts the next tick.
        this.tickTask.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending tick is removed, which ends the chain.
        this.detached = true;
        this.tickHandler.removeCallbacks(this.tickTask);
    }

    /**
     * Draws, in order: the outer circle and four edge marks; the hour and minute hands with their
     * bases in tickColor; the second hand, its inner segment and the centre dot in handColor; then
     * the time and date text. Each hand uses 180 minus its angle, passed to AngleMath.toRadians.
     * End points come from GeometryHelper.sinOffset and WaveMath.cosScaleOffset, given a length
     * and the centre.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.unit / 4.0f);
        this.paint.setColor(Color.WHITE);
        canvas.drawArc(this.faceBounds, 0.0f, 360.0f, false, this.paint);
        // Four short marks, each dotRadius long, sit one unit in from the left, right, top and
        // bottom edges of the 2 * centerX by 2 * centerY box.
        canvas.drawLine((float) this.unit, (float) this.centerY, (float) (this.unit + this.dotRadius), (float) this.centerY, this.paint);
        canvas.drawLine((float) ((this.centerX * 2) - this.unit), (float) this.centerY, (float) (((this.centerX * 2) - this.unit) - this.dotRadius), (float) this.centerY, this.paint);
        canvas.drawLine((float) this.centerX, (float) this.unit, (float) this.centerX, (float) (this.unit + this.dotRadius), this.paint);
        canvas.drawLine((float) this.centerX, (float) ((this.centerY * 2) - this.unit), (float) this.centerX, (float) (((this.centerY * 2) - this.unit) - this.dotRadius), this.paint);
        // Angles are refreshed on every draw, so the tick's invalidate is what moves the hands.
        this.handAngles = getSecondsInDegree();
        this.paint.setStrokeWidth(5.0f);
        // This colour, stroke width and style stay for all hour and minute segments until the
        // second hand switches paints.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.tickColor, this.paint);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Hour hand
        double hourDegrees = 180.0f - this.handAngles[2];
        // E.g. hour angle 305 gives 180 - 305 = -125 degrees passed in.
        this.angle = AngleMath.toRadians(hourDegrees, hourDegrees, hourDegrees, 3.141592653589793d, 180.0d);
        float cx = (float) centerX;
        // Multiplying by 0.0 puts the start point at the centre whatever the angle.
        this.startX = cx + ((float) (Math.sin(this.angle) * 0.0d));
        this.startY = ((float) centerY) + ((float) (Math.cos(this.angle) * 0.0d));
        // The hour and minute hands share this length, handRadius minus nine units, so they differ
        // only in angle.
        double handLength = handRadius - (unit * 9);
        this.endX = (float) GeometryHelper.sinOffset(angle, handLength, handLength, handLength, centerX, centerX, centerX);
        float endY = (float) WaveMath.cosScaleOffset(angle, handLength, handLength, handLength, centerY, centerY, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        // Hour hand base
        this.angle = AngleMath.toRadians(hourDegrees, hourDegrees, hourDegrees, 3.141592653589793d, 180.0d);
        // The base segment runs from tripleUnit out along the same angle back to the centre, drawn
        // over the hand with the same paint.
        this.startX = (float) GeometryHelper.sinOffset(angle, tripleUnit, tripleUnit, tripleUnit, centerX, centerX, centerX);
        this.startY = (float) WaveMath.cosScaleOffset(angle, tripleUnit, tripleUnit, tripleUnit, centerY, centerY, centerY);
        this.endX = (float) (((float) centerX) - (Math.sin(this.angle) * 0.0d));
        endY = (float) (((float) centerY) - (Math.cos(this.angle) * 0.0d));
        canvas.drawLine(startX, startY, endX, endY, paint);

        // Minute hand
        double minuteDegrees = 180.0f - this.handAngles[1];
        this.angle = AngleMath.toRadians(minuteDegrees, minuteDegrees, minuteDegrees, 3.141592653589793d, 180.0d);
        this.startX = cx + ((float) (Math.sin(this.angle) * 0.0d));
        this.startY = ((float) centerY) + ((float) (Math.cos(this.angle) * 0.0d));
        this.endX = (float) GeometryHelper.sinOffset(angle, handLength, handLength, handLength, centerX, centerX, centerX);
        endY = (float) WaveMath.cosScaleOffset(angle, handLength, handLength, handLength, centerY, centerY, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        // Minute hand base
        this.angle = AngleMath.toRadians(minuteDegrees, minuteDegrees, minuteDegrees, 3.141592653589793d, 180.0d);
        // The minute base uses fiveUnits, so it is longer than the hour base's tripleUnit.
        this.startX = (float) GeometryHelper.sinOffset(angle, fiveUnits, fiveUnits, fiveUnits, centerX, centerX, centerX);
        this.startY = (float) WaveMath.cosScaleOffset(angle, fiveUnits, fiveUnits, fiveUnits, centerY, centerY, centerY);
        this.endX = (float) (((float) centerX) - (Math.sin(this.angle) * 0.0d));
        endY = (float) (((float) centerY) - (Math.cos(this.angle) * 0.0d));
        canvas.drawLine(startX, startY, endX, endY, paint);

        // Second hand
        this.paint.setStrokeWidth(4.0f);
        // handColor applies to the second hand, its inner segment and the centre dot, all drawn
        // with a 4 px stroke.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.handColor, this.paint);
        double secondDegrees = 180.0f - this.handAngles[0];
        this.angle = AngleMath.toRadians(secondDegrees, secondDegrees, secondDegrees, 3.141592653589793d, 180.0d);
        // The second hand starts nineQuarterUnit from the centre and ends at width / 4 -
        // doubleUnit; with width 1080 that is 81 to 270 - 72 = 198.
        this.startX = (float) GeometryHelper.sinOffset(angle, nineQuarterUnit, nineQuarterUnit, nineQuarterUnit, centerX, centerX, centerX);
        this.startY = (float) WaveMath.cosScaleOffset(angle, nineQuarterUnit, nineQuarterUnit, nineQuarterUnit, centerY, centerY, centerY);
        double secondLength = (this.width / 4) - this.doubleUnit;
        this.endX = (float) GeometryHelper.sinOffset(angle, secondLength, secondLength, secondLength, centerX, centerX, centerX);
        endY = (float) WaveMath.cosScaleOffset(angle, secondLength, secondLength, secondLength, centerY, centerY, centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);

        // Second hand tail
        this.angle = AngleMath.toRadians(secondDegrees, secondDegrees, secondDegrees, 3.141592653589793d, 180.0d);
        this.startX = (float) GeometryHelper.sinOffset(angle, nineQuarterUnit, nineQuarterUnit, nineQuarterUnit, centerX, centerX, centerX);
        this.startY = (float) WaveMath.cosScaleOffset(angle, nineQuarterUnit, nineQuarterUnit, nineQuarterUnit, centerY, centerY, centerY);
        // The inner segment runs on the same side from nineQuarterUnit down to innerRadius, e.g.
        // 81 to 39.
        this.endX = (float) GeometryHelper.sinOffset(angle, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX);
        endY = (float) WaveMath.cosScaleOffset(angle, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        // The centre dot uses dotRadius, half a unit, with the fill-and-stroke style still set.
        canvas.drawCircle((float) centerX, (float) centerY, (float) dotRadius, paint);

        this.textPaint.setTypeface(typeface);

        // Time text is a tenth of the width tall, e.g. 108 for width 1080; the date later uses
        // tripleUnit / 2, e.g. 54.
        this.textPaint.setTextSize(width / 10.0f);

        // textPath is rebuilt each draw. It starts at half the width and a quarter of the height.
        // AngleMath.lineToAndBuilder receives the height, the divisor 4, the path and the end x,
        // and returns the StringBuilder the time text is appended to.
        this.textPath.reset();
        this.textPath.moveTo(width / 2.0f, height / 4.0f);
        // unit * 4 is computed as an int and then divided in float: unit 36 gives 144 / 3 = 48, so
        // the end x is 1080 - 48 = 1032.
        float timeEnd = width - unit * 4 / 3.0f;
        StringBuilder sb = AngleMath.lineToAndBuilder(height, 4.0f, textPath, timeEnd);
        // With amPm empty in 24-hour mode, the string ends in a trailing space, e.g. "14:05 ".
        sb.append(hour).append(":").append(minute).append(" ").append(amPm);
        canvas.drawTextOnPath(sb.toString(), textPath, 0.0f, 0.0f, textPaint);
        this.textPaint.setTextSize(tripleUnit / 2.0f);
        this.textPath.reset();
        // The date line uses the same construction at a third of the height with divisor 3, giving
        // text such as "27 3, Sun, 2020" for the preview values.
        this.textPath.moveTo(width / 2.0f, height / 3.0f);
        float dateEnd = width - unit * 4 / 3.0f;
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(height, 3.0f, textPath, dateEnd).append(dayOfMonth).append(" ").append(month).append(", ").append(dayName).append(", ").append(year).toString(), textPath, 0.0f, 0.0f, textPaint);
    }
}
