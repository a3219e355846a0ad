/*
 * Draws an analog clock: a white ring with the numerals 3, 6, 9 and 12, hour, minute and second
 * hands, white lines running from the ring toward the right edge, and two text labels laid along
 * paths. The constructor derives every length from unit, a thirtieth of the width, and puts the
 * dial centre at a quarter of the width and height. While the view is attached, a handler tick
 * invalidates about once a second. Each onDraw reads the hand angles from getSecondsInDegree,
 * which needs its three DateFormat fields to be set. The text fields are filled by the
 * constructor, updateTimeText, refreshTime and startUpdates, while preview mode fixes both the
 * text and the angles.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import app.layout.LayoutHelper;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

public final class AnalogClockView24 extends RelativeLayout implements TimeWidget {
    public final Activity activity;
    public float endX;
    public float endY;
    public DateFormat secondFormat;
    public String hourPattern;
    public String hourText = "";
    public DateFormat minuteFormat;
    public String minuteText = "";
    public String weekdayText = "";
    public DateFormat hourFormat;
    public String dayText = "";
    public String monthText = "";
    public Handler handler;
    public Runnable tickTask;
    /**
     * Hand angles in degrees: index 0 is the second hand, 1 the minute hand and 2 the hour hand.
     * getSecondsInDegree returns this same array.
     */
    public float[] handAngles = new float[3];
    public int seconds;
    public int minutes;
    public Date now;
    public int hours;
    public float startX;
    public float startY;
    public Paint strokePaint;
    public Paint textPaint;
    public Path textPath;
    public Typeface typeface;
    public final String accentColor;
    public final Context context;
    public Calendar calendar;

    /**
     * Only these four numerals are drawn, and onDraw places each one at (hour − 3) × 30°.
     */
    public final int[] hourMarks = {3, 6, 9, 12};
    public RectF ringBounds;
    public final Rect textBounds = new Rect();
    public int width;
    public int height;
    /**
     * A thirtieth of the width in whole pixels; stroke widths, text sizes and hand lengths are
     * multiples of it.
     */
    public int unit;
    public int twoUnits;
    public int threeUnits;
    public int fiveUnits;
    public int ninePerFour;
    public int centerX;
    public int centerY;
    public int radius;
    public int innerRadius;
    public int tailLength;
    /**
     * A scratch angle in radians that onDraw reuses for every corner point and every hand, not
     * only the second hand.
     */
    public double secondAngle;
    public int ringRadius;
    public double diagonalAngle;
    /**
     * Read by the tick runnable and set true on detach, so a running tick does not post another.
     */
    public boolean isDetached = false;
    public float leftTickX;
    public float leftTickY;
    public boolean isClicked;
    public boolean isLongPressed;
    public float downY;
    public float downX;
    public final String textColorHex;

    /**
     * offsetX and offsetY are the view's width and height in pixels.
     */
    public AnalogClockView24(Context context, int offsetX, int offsetY, Typeface typeface, Activity activity, boolean isPreview) {
        super(context);
        this.accentColor = "FF0505";
        this.activity = activity;
        this.context = context;
        this.typeface = typeface;
        this.textColorHex = "ffffff";
        this.calendar = Calendar.getInstance();

        // If either dimension is zero, the constructor stops here. The geometry stays at zero, and
        // the paints, path, ring bounds and touch listener stay unset.
        if (offsetX == 0 || offsetY == 0) {
            return;
        }
        this.width = offsetX;
        this.height = offsetY;
        // Integer division: a width of 1080 gives unit 36, twoUnits 72, threeUnits 108, fiveUnits
        // 180, ninePerFour 81 and halfUnit 18.
        this.unit = offsetX / 30;
        this.twoUnits = this.unit * 2;
        this.threeUnits = this.unit * 3;
        this.fiveUnits = this.unit * 5;
        this.ninePerFour = (this.unit * 9) / 4;
        int halfUnit = this.unit / 2;
        this.radius = 0;
        // In landscape (height less than width) the dial is sized from half the height, otherwise
        // from a quarter of the width. For 1080 by 1920 the radius is 270 − 18 = 252.
        if (offsetY < offsetX) {
            this.radius = (offsetY / 2) - halfUnit;
        } else {
            this.radius = (offsetX / 4) - halfUnit;
        }
        // The dial centre sits at a quarter of the width and height, 270 by 480 for 1080 by 1920.
        // innerRadius takes the same value as centerX.
        this.innerRadius = this.centerX = offsetX / 4;
        this.centerY = offsetY / 4;
        // Length of the second hand's tail past the centre: 42 px for radius 252.
        this.tailLength = this.radius / 6;
        // The distance from the centre at which onDraw places the numerals, derived by WaveMath
        // from radius, 3, 4 and halfUnit.
        this.ringRadius = WaveMath.mulDivAdd(this.radius, 3, 4, halfUnit);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setColor(Color.parseColor("#ffffff"));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(((float) this.unit) / 2.0f);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize((float) (this.unit * 2));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.GRAY);
        // hours is still 0 here, so these first bounds are those of "0". onDraw measures them
        // again every frame.
        String hoursText = String.valueOf(this.hours);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.getTextBounds(hoursText, 0, hoursText.length(), this.textBounds);
        this.textPath = new Path();
        this.ringBounds = new RectF();
        // A square of side 2 × radius around the centre, which bounds the circle onDraw strokes
        // each frame. For 1080 by 1920 it spans 18 to 522 across and 228 to 732 down.
        this.ringBounds.set((float) (this.centerX - this.radius), (float) (this.centerY - this.radius), (float) (this.centerX + this.radius), (float) (this.centerY + this.radius));
        // Preview shows a fixed time and date, with no formatter post and no touch listener. As
        // long as the three formats stay null, getSecondsInDegree keeps returning these angles on
        // every tick.
        if (isPreview) {
            this.handAngles[0] = 120.0f;
            this.handAngles[1] = 60.0f;
            this.handAngles[2] = 305.0f;
            this.monthText = "3";
            this.dayText = "27";
            this.weekdayText = "Sun";
            this.hourText = "10";
            this.minuteText = "10";
        } else {
            long delayMillis = 500;
            // Until all three formats are non-null, getSecondsInDegree leaves handAngles at their
            // initial zeros, so all hands share one direction at first.
            new Handler().postDelayed(new ClockFormatInitializer(this), delayMillis);
            // Fills the hour and minute text at once, so the first frames do not show empty
            // labels.
            updateTimeText();

            this.dayText = LauncherUtils.getCurrentDayOfMonth();
            this.weekdayText = LauncherUtils.getShortDayName();
            this.monthText = LauncherUtils.getCurrentMonthShort();

            setOnTouchListener(new DualZoneTouchListener2(this, context, offsetX, offsetY));
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        // onDraw applies the typeface to both paints every frame, so invalidating is enough.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshTime() {
        // Refreshes only the date strings; hourText and minuteText keep their values until
        // updateTimeText runs.
        this.dayText = LauncherUtils.getCurrentDayOfMonth();
        this.weekdayText = LauncherUtils.getShortDayName();
        this.monthText = LauncherUtils.getCurrentMonthShort();
        invalidate();
    }

    @Override
    public final void startUpdates() {
        // Unlike refreshTime, this does not invalidate, so the new text appears at the next
        // redraw, such as the attached handler's tick.
        updateTimeText();
        this.dayText = LauncherUtils.getCurrentDayOfMonth();
        this.weekdayText = LauncherUtils.getShortDayName();
        this.monthText = LauncherUtils.getCurrentMonthShort();
    }

    public final void updateTimeText() {
        // Writes into the shared calendar, which getSecondsInDegree replaces with a fresh instance
        // on every call.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The device's 24-hour setting picks the hour pattern. At 14:05, hourText is "14" with HH
        // or "02" with hh, and minuteText is "05" either way.
        if (android.text.format.DateFormat.is24HourFormat(this.context)) {
            this.hourPattern = "HH";
        } else {
            this.hourPattern = "hh";
        }
        this.hourText = (String) android.text.format.DateFormat.format(this.hourPattern, calendar);
        this.minuteText = (String) android.text.format.DateFormat.format("mm", calendar);
    }

    public float[] getSecondsInDegree() {
        // A new Calendar is taken on each call, so now holds the current time even though the
        // calendar field is shared with updateTimeText.
        this.calendar = Calendar.getInstance();
        this.now = this.calendar.getTime();
        // All three formats must be set; otherwise the previous, preview or zero angles are
        // returned unchanged.
        if (this.secondFormat != null && this.minuteFormat != null && this.hourFormat != null) {
            this.seconds = Integer.parseInt(this.secondFormat.format(this.now));
            this.minutes = Integer.parseInt(this.minuteFormat.format(this.now));
            this.hours = Integer.parseInt(this.hourFormat.format(this.now));
            // Worked example: seconds 10, minutes 30 and hours 5 give 60, 1 + 180 = 181 and 15 +
            // 150 = 165 degrees.
            this.handAngles[0] = (float) (this.seconds * 6);
            // The minute hand advances 0.1° per second and the hour hand 0.5° per minute, so both
            // creep between whole units instead of jumping.
            this.handAngles[1] = (((float) this.seconds) * 0.1f) + ((float) (this.minutes * 6));
            this.handAngles[2] = (((float) this.minutes) * 0.5f) + ((float) (this.hours * 30));
        }
        return this.handAngles;
    }

    @Override
    public final void onAttachedToWindow() {
        // Cleared before scheduling, so a view that is detached and attached again resumes
        // ticking.
        this.isDetached = false;
        super.onAttachedToWindow();
        // Each attach creates a fresh handler and runnable, and onDetachedFromWindow removes the
        // runnable from this handler.
        this.handler = new Handler();
        this.tickTask = new Runnable() {
            @Override
            public final void run() {
                // After detach, a tick already under way sees the flag and stops rescheduling.
                if (!AnalogClockView24.this.isDetached) {
                    AnalogClockView24.this.invalidate();
                    long now = SystemClock.uptimeMillis();
                    // postAtTime works on the uptime clock, so LayoutHelper computes the next tick
                    // from SystemClock.uptimeMillis with 1000 ms values.
                    AnalogClockView24.this.handler.postAtTime(AnalogClockView24.this.tickTask, layout.LayoutHelper.nextAlignedTime(now, 1000, 1000, now));
                }
            }
        };
        // The first tick runs synchronously, which invalidates at once and posts the next tick.
        this.tickTask.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.isDetached = true;
        // Removing the queued tick stops the loop when no tick is running, and the flag covers a
        // tick that is.
        this.handler.removeCallbacks(this.tickTask);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.textColorHex, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(((float) this.unit) / 2.0f);
        // These are 3π/4 and, below, π/4 radians. The points derived from radius at these angles
        // are where the two horizontal lines start.
        this.diagonalAngle = 2.356194490192345d;
        this.leftTickX = (float) WaveMath.sinScaleOffsetRad(this.diagonalAngle, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        this.leftTickY = (float) ViewUtils2.shiftedCosine(this.diagonalAngle, (double) this.radius, (double) this.radius, (double) this.centerY, (double) this.centerY);
        this.secondAngle = 0.7853981633974483d;
        this.startX = (float) WaveMath.sinScaleOffsetRad(this.secondAngle, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX);
        this.startY = (float) ViewUtils2.shiftedCosine(this.secondAngle, (double) this.radius, (double) this.radius, (double) this.centerY, (double) this.centerY);
        this.strokePaint.setColor(Color.WHITE);
        // A vertical line at width − 1.25 × unit (1035 for width 1080 and unit 36) joins the
        // heights of the two points. The next two lines run from each point to width − unit.
        canvas.drawLine(this.width - this.unit * 125 / 100.0f, this.startY, this.width - this.unit * 125 / 100.0f, this.leftTickY, this.strokePaint);
        this.strokePaint.setColor(Color.WHITE);
        canvas.drawLine(this.leftTickX, this.leftTickY, (float) (this.width - this.unit), this.leftTickY, this.strokePaint);
        canvas.drawLine(this.startX, this.startY, (float) (this.width - this.unit), this.startY, this.strokePaint);
        // Sweeping 0 to 360 degrees strokes the ring as a full circle.
        canvas.drawArc(this.ringBounds, 0.0f, 360.0f, false, this.strokePaint);
        this.textPaint.setTextSize((float) (this.unit * 2));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.GRAY);
        this.textPaint.setTypeface(this.typeface);
        // hour numerals placed on the dial ring, each centred on its own bounds
        for (int hour : this.hourMarks) {
            // Bounds are measured for each numeral, because "12" is wider than "3", and they are
            // then used for centring.
            this.textPaint.getTextBounds(String.valueOf(hour), 0, String.valueOf(hour).length(), this.textBounds);
            // Steps of π/6 (30°) from the 3 position, fed to cos for x and sin for y. Since screen
            // y grows downward, 3 gives 0 (right), 6 gives π/2 (down), 9 gives π (left) and 12
            // gives 3π/2 (up).
            double angle = ((double) (hour - 3)) * 0.5235987755982988d;
            // The centre used here is width / 4 and height / 4, the same point as centerX and
            // centerY.
            double dx = WaveMath.scaleOffsetNoTrig((double) this.ringRadius, Math.cos(angle), (double) this.ringRadius, (double) (this.width / 4), (double) (this.width / 4));
            double dy = WaveMath.scaleOffsetNoTrig((double) this.ringRadius, Math.sin(angle), (double) this.ringRadius, (double) (this.height / 4), (double) (this.height / 4));
            // Shifting left by half the text width and down by half its height centres the glyph
            // box on the computed point; the halves use integer division.
            canvas.drawText(String.valueOf(hour), (int) (dx - ((double) (this.textBounds.width() / 2))), (int) (dy + (double) (this.textBounds.height() / 2)), this.textPaint);
        }
        // Returns the same array, refreshed only if the formats are set.
        this.handAngles = getSecondsInDegree();
        // Hands are drawn in the order hour, minute, second, each as segments meeting at the
        // centre. Each angle argument is 180° minus the hand's degree value.
        double wrapAngle = layout.LayoutHelper.toRadians(((float) 180) - this.handAngles[2], ((float) 180) - this.handAngles[2], 3.141592653589793d, 180.0d);
        this.secondAngle = wrapAngle;
        // The zero factor keeps the segment's start exactly on the centre.
        this.startX = (float) (((double) this.centerX) + (0.0d * Math.sin(wrapAngle)));
        this.startY = (float) (((double) this.centerY) + (0.0d * Math.cos(wrapAngle)));
        this.endX = (float) WaveMath.sinScaleOffsetRad(wrapAngle, (double) (this.innerRadius - (this.unit * 9)), (double) (this.innerRadius - (this.unit * 9)), (double) this.centerX, (double) this.centerX);
        this.endY = (float) ViewUtils2.shiftedCosine(wrapAngle, (double) (this.innerRadius - (this.unit * 9)), (double) (this.innerRadius - (this.unit * 9)), (double) this.centerY, (double) this.centerY);
        // The hour and minute hands share a 5 px stroke in textColorHex.
        this.strokePaint.setStrokeWidth(5.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.textColorHex, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        // The second hour-hand segment, from a point derived with threeUnits at the same angle
        // back to the centre.
        double wrapAngle2 = layout.LayoutHelper.toRadians(((float) 180) - this.handAngles[2], ((float) 180) - this.handAngles[2], 3.141592653589793d, 180.0d);
        this.secondAngle = wrapAngle2;
        this.startX = (float) WaveMath.sinScaleOffsetRad(wrapAngle2, (double) this.threeUnits, (double) this.threeUnits, (double) this.centerX, (double) this.centerX);
        this.startY = (float) ViewUtils2.shiftedCosine(this.secondAngle, (double) this.threeUnits, (double) this.threeUnits, (double) this.centerY, (double) this.centerY);
        this.endX = (float) (((double) this.centerX) - (0.0d * Math.sin(this.secondAngle)));
        this.endY = (float) (((double) this.centerY) - (0.0d * Math.cos(this.secondAngle)));
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        // The minute hand, built like the hour hand and with the same outer length.
        double wrapAngle3 = layout.LayoutHelper.toRadians(((float) 180) - this.handAngles[1], ((float) 180) - this.handAngles[1], 3.141592653589793d, 180.0d);
        this.secondAngle = wrapAngle3;
        this.startX = (float) (((double) this.centerX) + (0.0d * Math.sin(wrapAngle3)));
        this.startY = (float) (((double) this.centerY) + (0.0d * Math.cos(this.secondAngle)));
        this.endX = (float) WaveMath.sinScaleOffsetRad(this.secondAngle, (double) (this.innerRadius - (this.unit * 9)), (double) (this.innerRadius - (this.unit * 9)), (double) this.centerX, (double) this.centerX);
        this.endY = (float) ViewUtils2.shiftedCosine(this.secondAngle, (double) (this.innerRadius - (this.unit * 9)), (double) (this.innerRadius - (this.unit * 9)), (double) this.centerY, (double) this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        double wrapAngle4 = layout.LayoutHelper.toRadians(((float) 180) - this.handAngles[1], ((float) 180) - this.handAngles[1], 3.141592653589793d, 180.0d);
        this.secondAngle = wrapAngle4;
        // Its inner segment is derived with fiveUnits, longer than the hour hand's threeUnits.
        this.startX = (float) WaveMath.sinScaleOffsetRad(wrapAngle4, (double) this.fiveUnits, (double) this.fiveUnits, (double) this.centerX, (double) this.centerX);
        this.startY = (float) ViewUtils2.shiftedCosine(this.secondAngle, (double) this.fiveUnits, (double) this.fiveUnits, (double) this.centerY, (double) this.centerY);
        this.endX = (float) (((double) this.centerX) - (0.0d * Math.sin(this.secondAngle)));
        this.endY = (float) (((double) this.centerY) - (0.0d * Math.cos(this.secondAngle)));
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        // The second hand uses a thinner 4 px stroke in accentColor.
        this.strokePaint.setStrokeWidth(4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.accentColor, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.FILL);
        double wrapAngle5 = layout.LayoutHelper.toRadians(((float) 180) - this.handAngles[0], ((float) 180) - this.handAngles[0], 3.141592653589793d, 180.0d);
        this.secondAngle = wrapAngle5;
        // Starts at a point derived with ninePerFour and ends at one derived with width / 4 −
        // twoUnits, which are 81 and 198 px for width 1080.
        this.startX = (float) WaveMath.sinScaleOffsetRad(wrapAngle5, (double) this.ninePerFour, (double) this.ninePerFour, (double) this.centerX, (double) this.centerX);
        this.startY = (float) ViewUtils2.shiftedCosine(this.secondAngle, (double) this.ninePerFour, (double) this.ninePerFour, (double) this.centerY, (double) this.centerY);
        this.endX = (float) WaveMath.sinScaleOffsetRad(this.secondAngle, (double) ((this.width / 4) - this.twoUnits), (double) ((this.width / 4) - this.twoUnits), (double) this.centerX, (double) this.centerX);
        this.endY = (float) ViewUtils2.shiftedCosine(this.secondAngle, (double) ((this.width / 4) - this.twoUnits), (double) ((this.width / 4) - this.twoUnits), (double) this.centerY, (double) this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        double wrapAngle6 = layout.LayoutHelper.toRadians(((float) 180) - this.handAngles[0], ((float) 180) - this.handAngles[0], 3.141592653589793d, 180.0d);
        this.secondAngle = wrapAngle6;
        this.startX = (float) WaveMath.sinScaleOffsetRad(wrapAngle6, (double) this.ninePerFour, (double) this.ninePerFour, (double) this.centerX, (double) this.centerX);
        this.startY = (float) ViewUtils2.shiftedCosine(this.secondAngle, (double) this.ninePerFour, (double) this.ninePerFour, (double) this.centerY, (double) this.centerY);
        // The tail ends tailLength from the centre, with the sine and cosine terms subtracted from
        // the centre rather than added.
        this.endX = (float) (((double) this.centerX) - (((double) this.tailLength) * Math.sin(this.secondAngle)));
        this.endY = (float) (((double) this.centerY) - (((double) this.tailLength) * Math.cos(this.secondAngle)));
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        // strokePaint is reused for the labels, so its fill, centring, typeface and size are set
        // after the hands.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.textColorHex, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setTextAlign(Paint.Align.CENTER);
        this.strokePaint.setTypeface(this.typeface);
        this.strokePaint.setTextSize((float) this.threeUnits);
        // The time label size is an eighth of the width: 135 px for width 1080.
        this.strokePaint.setTextSize(((float) this.width) / 8.0f);
        // The shared path is cleared before each label and starts at half the width and a quarter
        // of the height. AngleMath.lineToAndBuilder extends it using the height, 4 and width − 4/3
        // × unit, and the returned builder collects the "hour:minute" text.
        this.textPath.reset();
        this.textPath.moveTo(this.width / 2.0f, this.height / 4.0f);
        String hourTimeLabel = AngleMath.lineToAndBuilder(this.height, 4.0f, this.textPath, this.width - this.unit * 4 / 3.0f).append(this.hourText).append(":").append(this.minuteText).toString();
        canvas.drawTextOnPath(hourTimeLabel, this.textPath, 0.0f, 0.0f, this.strokePaint);
        // The date label is one and a half units tall (54 px for unit 36) and sits on a path
        // starting at a third of the height.
        this.strokePaint.setTextSize(this.unit * 3 / 2.0f);
        this.textPath.reset();
        this.textPath.moveTo(this.width / 2.0f, this.height / 3.0f);
        // Yields text such as "27 3, Sun" from the preview values.
        String hourDateLabel = AngleMath.lineToAndBuilder(this.height, 3.0f, this.textPath, this.width - this.unit * 4 / 3.0f).append(this.dayText).append(" ").append(this.monthText).append(", ").append(this.weekdayText).toString();
        canvas.drawTextOnPath(hourDateLabel, this.textPath, 0.0f, 0.0f, this.strokePaint);
    }

}
