/*
 * Draws a clock face with a white ring, the numerals 3, 6, 9 and 12, and three hands. It also
 * draws three straight lines to the right of the ring, plus the time and a date line written along
 * straight paths. Every size comes from unit, one thirtieth of the given width, fixed in the
 * constructor. Hand angles are recomputed in each onDraw through getSecondsInDegree. The time and
 * date strings change only when updateTime and updateDate run, from the constructor or from
 * refreshTime. onAttachedToWindow starts a handler loop that keeps invalidating the view until
 * onDetachedFromWindow sets destroyed; in preview mode fixed angles and strings are used and no
 * handler or touch listener is set up.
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

import layout.LayoutHelper;
import paint.AngleMath;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

public final class AnalogClockView15 extends RelativeLayout implements TimeWidget {
    // Offset of the hand ends from the centre.
    private static final double CENTER_OFFSET = 0.0;
    public final Context context;
    public Paint ringPaint;
    public int width;
    public int height;
    /**
     * threeUnits, fiveUnits and sevenUnits are the distances from the centre where the hour,
     * minute and second hand strokes begin in onDraw; sevenUnits holds unit * 9 / 4, so 81 when
     * unit is 36.
     */
    public int threeUnits;
    public int fiveUnits;
    public int sevenUnits;
    public int unit;
    public int twoUnits;
    public int halfUnit;
    /**
     * Radius of the white ring; it also sets ringRect, tailLength and, through WaveMath.mulDivAdd,
     * numeralRadius.
     */
    public int faceRadius;
    public int centerX;
    public int centerY;
    public RectF ringRect;
    public Path ringPath;
    public final String handColor = "F05E23";
    public final String secondColor = "ffffff";
    public String hourPattern;
    public String hourText = "";
    public String amPmText = "";
    public Paint textPaint;
    public String minuteText = "";

    public final Rect textBounds = new Rect();
    /**
     * Hand angles in degrees: index 0 is seconds times 6, index 1 is minutes plus a seconds
     * fraction, and index 2 is hours plus a minutes fraction. Preview writes fixed values here;
     * otherwise getSecondsInDegree rewrites them on each draw once its three formats exist, and
     * they stay zero until then.
     */
    public float[] handDegrees = new float[3];
    public final int[] numeralHours = new int[]{3, 6, 9, 12};
    public DateFormat secondFormat;
    public Calendar calendar;
    public Handler tickHandler;
    public Runnable tickRunnable;
    public Date currentDate;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;
    public String dayOfWeekText = "";
    public String dayNumberText = "";
    public String monthText = "";
    public String yearText = "";
    public float handEndY;
    public float handEndX;
    public float downY;
    public float downX;
    public boolean longPressed;
    public boolean tapped;
    public float handStartX;
    public float handStartY;
    public Typeface typeface;
    public final Activity hostActivity;
    public float tickStartX;
    public float tickStartY;
    public boolean destroyed = false;
    public int minute;
    public int hour;
    /**
     * Like handStartX/Y, handEndX/Y and tickStartX/Y, this is scratch space for onDraw, which
     * assigns it before every read, so it carries nothing between frames.
     */
    public double handAngle;
    public int second;
    public int handLength;
    public int tailLength;
    public int numeralRadius;
    public double quarterAngle;

    public AnalogClockView15(Context context, int maxWidth, int maxHeight, Typeface typeface, Activity hostActivity, boolean preview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.hostActivity = hostActivity;
        this.calendar = Calendar.getInstance();
        // Either dimension being zero returns here, after calendar is set but before unit, the
        // paints, ringRect, ringPath, handlers and touch listener are created, so those fields
        // keep their default zero or null.
        if (maxWidth == 0 || maxHeight == 0) {
            return;
        }
        this.width = maxWidth;
        this.height = maxHeight;
        // Integer division: a width of 1080 gives unit 36, twoUnits 72, threeUnits 108, fiveUnits
        // 180 and halfUnit 18; any width under 30 gives unit 0, making every derived size zero.
        int unit = maxWidth / 30;
        this.unit = unit;
        this.twoUnits = unit * 2;
        this.threeUnits = unit * 3;
        this.fiveUnits = unit * 5;
        this.sevenUnits = (unit * 9) / 4;
        this.halfUnit = unit / 2;
        this.faceRadius = 0;
        // When the area is wider than tall, the ring fits half the height; otherwise it fits a
        // quarter of the width. So 1080 × 600 gives 600 / 2 − 36 = 264, and 1080 × 1200 gives 1080
        // / 4 − 36 = 234.
        if (maxHeight < maxWidth) {
            this.faceRadius = maxHeight / 2 - unit;
        } else {
            this.faceRadius = maxWidth / 4 - unit;
        }
        // The face centre sits at a quarter of each dimension, e.g. (270, 300) for 1080 × 1200,
        // and the text paths in onDraw start at half the width.
        this.centerX = maxWidth / 4;
        this.centerY = maxHeight / 4;
        this.handLength = this.centerX;
        // Length of the second hand's tail behind the centre: 234 / 6 = 39 with integer division.
        this.tailLength = this.faceRadius / 6;
        this.numeralRadius = WaveMath.mulDivAdd(this.faceRadius, 3, 4, this.halfUnit);
        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = paint;
        paint.setTextSize(unit * 2);
        Paint textPaint = this.textPaint;
        Paint.Style style = Paint.Style.FILL;
        textPaint.setStyle(style);
        this.textPaint.setColor(Color.WHITE);
        // The bounds are measured once from the digit string of hour, which is still 0 here.
        String samplePresentationTimeText = String.valueOf(this.hour);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.getTextBounds(samplePresentationTimeText, 0, samplePresentationTimeText.length(), this.textBounds);
        this.ringRect = new RectF();
        // ringRect is the square bounding box of the ring, so drawArc over 360 degrees gives a
        // full circle of radius faceRadius around (centerX, centerY).
        this.ringRect.set(this.centerX - this.faceRadius, this.centerY - this.faceRadius, this.centerX + this.faceRadius, this.centerY + this.faceRadius);
        this.ringPath = new Path();
        // Preview sets fixed angles and strings and starts nothing: no handlers and no touch
        // listener; getSecondsInDegree returns these angles unchanged while its formats are null.
        if (preview) {
            this.handDegrees[0] = 120.0f;
            this.handDegrees[1] = 60.0f;
            this.handDegrees[2] = 305.0f;
            this.monthText = "3";
            this.dayNumberText = "27";
            this.dayOfWeekText = "Sun";
            this.yearText = "2020";
            this.hourText = "10";
            this.minuteText = "10";
            this.amPmText = "am";
        } else {
            // DateFormatInitRunnable runs 500 ms later with this view; until all three formats are
            // set, the hands draw from handDegrees as it stands, all zeros here, while the strings
            // are filled at once by updateTime and updateDate.
            new Handler().postDelayed(new DateFormatInitRunnable(this), 500L);
            updateTime();
            updateDate();
            setOnTouchListener(new SwipeTouchListener2(this, context, maxWidth, maxHeight));
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshTime() {
        // Text strings are refreshed only here and in the constructor; the tick loop only
        // invalidates, and the hand angles are recomputed inside onDraw.
        updateTime();
        updateDate();
        invalidate();
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        ClockRefreshRunnable2 refreshRunnable = new ClockRefreshRunnable2(this);
        // This posts one ClockRefreshRunnable2, run 350 ms later with this view.
        handler.postDelayed(refreshRunnable, 350L);
    }

    public final void updateTime() {
        // getSecondsInDegree may have replaced the calendar object, so the time is set to now
        // before any formatting.
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        // The system 24-hour setting picks the pattern: at 14:05, "HH" gives "14" with an empty
        // amPmText, while "hh" gives "02" and amPmText takes the "aa" format of the same calendar.
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            this.hourPattern = "HH";
            this.amPmText = "";
        } else {
            this.hourPattern = "hh";
            this.amPmText = (String) android.text.format.DateFormat.format("aa", this.calendar);
        }
        this.hourText = (String) android.text.format.DateFormat.format(this.hourPattern, this.calendar);
        this.minuteText = (String) android.text.format.DateFormat.format("mm", this.calendar);
    }

    public final void updateDate() {
        // The four date strings come from LauncherUtils and are joined in onDraw as day, month,
        // weekday and year.
        this.dayNumberText = LauncherUtils.getCurrentDayOfMonth();
        this.dayOfWeekText = LauncherUtils.getShortDayName();
        this.monthText = LauncherUtils.getCurrentMonthShort();
        this.yearText = LauncherUtils.getCurrentYear();
    }

    public float[] getSecondsInDegree() {
        this.calendar = Calendar.getInstance();
        Date date = this.calendar.getTime();
        this.currentDate = date;
        // A fresh Calendar is read on every call, but until all three formats are set the method
        // returns handDegrees unchanged, so the hands keep their last or initial angles.
        if (this.secondFormat == null || this.minuteFormat == null || this.hourFormat == null) {
            return this.handDegrees;
        }
        // Each format's output goes through Integer.parseInt, so any non-digit output would throw
        // NumberFormatException during drawing.
        this.second = Integer.parseInt(this.secondFormat.format(date));
        this.minute = Integer.parseInt(this.minuteFormat.format(this.currentDate));
        this.hour = Integer.parseInt(this.hourFormat.format(this.currentDate));
        int i = this.second;
        int i2 = this.minute;
        // Example: second 10, minute 15, hour 30 gives [0] = 60, [1] = 1 + 90 = 91, [2] = 7.5 +
        // 900 = 907.5.
        this.handDegrees[0] = i * 6;
        this.handDegrees[1] = (i * 0.1f) + (i2 * 6);
        this.handDegrees[2] = (i2 * 0.5f) + (this.hour * 30);
        return this.handDegrees;
    }

    @Override
    public final void onAttachedToWindow() {
        // destroyed is cleared before the new loop starts so that a view re-attached after a
        // detach redraws again.
        this.destroyed = false;
        super.onAttachedToWindow();
        Handler handler = new Handler();
        this.tickHandler = handler;
        // Each run invalidates and then re-posts itself at the time LayoutHelper.nextAlignedTime
        // returns. The loop ends at the first run after destroyed is set.
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                if (destroyed) {
                    return;
                }
                invalidate();
                long now = SystemClock.uptimeMillis();
                tickHandler.postAtTime(tickRunnable, LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now));
            }
        };
        this.tickRunnable = runnable;
        runnable.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Posted ticks are removed here, and a run under way sees the flag and stops re-posting.
        this.destroyed = true;
        // Relies on onAttachedToWindow having created tickHandler and tickRunnable first.
        this.tickHandler.removeCallbacks(this.tickRunnable);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ringPaint is shared by every stroke and by the text, so each group below sets its own
        // width, colour and style first, and later draws inherit what the previous group left.
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(this.unit / 4.0f);
        this.ringPaint.setColor(Color.WHITE);
        canvas.drawArc(this.ringRect, 0.0f, 360.0f, false, this.ringPaint);
        // tickStart and handStart are two fixed points on the ring, at 135° and 45° in radians,
        // found with the same WaveMath and ViewUtils2 helpers as the hands; handStartX/Y and
        // handAngle are borrowed here and overwritten by the hand code.
        this.quarterAngle = 2.356194490192345d;
        double cos = this.quarterAngle;
        double projectionRadius3 = this.faceRadius;
        this.tickStartX = (float) WaveMath.sinScaleOffsetRad(cos, projectionRadius3, projectionRadius3, this.centerX, this.centerX);
        double cos2 = this.quarterAngle;
        double projectionRadius4 = this.faceRadius;
        this.tickStartY = (float) ViewUtils2.shiftedCosine(cos2, projectionRadius4, projectionRadius4, this.centerY, this.centerY);
        this.handAngle = 0.7853981633974483d;
        double projectionRadius5 = this.faceRadius;
        this.handStartX = (float) WaveMath.sinScaleOffsetRad(0.7853981633974483d, projectionRadius5, projectionRadius5, this.centerX, this.centerX);
        double projectionRadius6 = this.faceRadius;
        this.handStartY = (float) ViewUtils2.shiftedCosine(this.handAngle, projectionRadius6, projectionRadius6, this.centerY, this.centerY);
        // A vertical segment at x = width − 4·unit/3 joins the y values of the two ring points,
        // and the next two lines run from each point to x = width − unit, i.e. x 1032 and 1044 for
        // width 1080.
        canvas.drawLine(this.width - (this.unit * 4) / 3.0f, this.handStartY, this.width - (this.unit * 4) / 3.0f, this.tickStartY, this.ringPaint);
        float f2 = this.tickStartX;
        float f3 = this.tickStartY;
        canvas.drawLine(f2, f3, this.width - this.unit, f3, this.ringPaint);
        float f4 = this.handStartX;
        float f5 = this.handStartY;
        canvas.drawLine(f4, f5, this.width - this.unit, f5, this.ringPaint);
        for (int value : this.numeralHours) {
            // Each numeral sits 30° (π/6) per hour past 3, using Math.cos and Math.sin directly: 3
            // → 0, 6 → π/2 (cos 0, sin 1), 9 → π, 12 → 3π/2; width / 4 here equals centerX.
            double i4 = 0.5235987755982988d * (value - 3);
            // Bounds are measured for each numeral, replacing the constructor's measurement, so
            // the two-digit 12 is centred by its own width.
            this.textPaint.getTextBounds(String.valueOf(value), 0, String.valueOf(value).length(), this.textBounds);
            double cos6 = Math.cos(i4);
            double projectionRadius = this.numeralRadius;
            double right = WaveMath.scaleOffsetNoTrig(projectionRadius, cos6, projectionRadius, this.width / 4, this.width / 4);
            double sin = Math.sin(i4);
            double projectionRadius2 = this.numeralRadius;
            double d8 = WaveMath.scaleOffsetNoTrig(projectionRadius2, sin, projectionRadius2, this.centerY, this.centerY);
            // Subtracting half the text width and adding half its height centres the glyphs on the
            // computed point instead of starting them there.
            canvas.drawText(String.valueOf(value), (int) (right - (this.textBounds.width() / 2)), (int) (d8 + (this.textBounds.height() / 2)), this.textPaint);
        }
        // Hands are drawn hour, minute, second, each as two overlapping segments. Each angle
        // passed to the helpers is 180 minus the degree value, passed through
        // LayoutHelper.toRadians.
        this.handDegrees = getSecondsInDegree();
        double d = 180.0f - this.handDegrees[2];
        this.handAngle = LayoutHelper.toRadians(d, d, 3.141592653589793d, 180.0d);
        this.handStartX = (float) (this.centerX + (CENTER_OFFSET * Math.sin(this.handAngle)));
        this.handStartY = (float) (this.centerY + (CENTER_OFFSET * Math.cos(this.handAngle)));
        double i12 = this.centerX;
        double projectionRadius7 = this.handLength - (this.unit * 9);
        this.handEndX = (float) WaveMath.sinScaleOffsetRad(this.handAngle, projectionRadius7, projectionRadius7, i12, i12);
        double i13 = this.centerY;
        double projectionRadius8 = this.handLength - (this.unit * 9);
        this.handEndY = (float) ViewUtils2.shiftedCosine(this.handAngle, projectionRadius8, projectionRadius8, i13, i13);
        this.ringPaint.setStrokeWidth(5.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.secondColor, this.ringPaint);
        this.ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawLine(this.handStartX, this.handStartY, this.handEndX, this.handEndY, this.ringPaint);
        double d3 = 180.0f - this.handDegrees[2];
        this.handAngle = LayoutHelper.toRadians(d3, d3, 3.141592653589793d, 180.0d);
        double i3 = this.centerX;
        double projectionRadius9 = this.threeUnits;
        this.handStartX = (float) WaveMath.sinScaleOffsetRad(this.handAngle, projectionRadius9, projectionRadius9, i3, i3);
        double i5 = this.centerY;
        double projectionRadius20 = this.threeUnits;
        this.handStartY = (float) ViewUtils2.shiftedCosine(this.handAngle, projectionRadius20, projectionRadius20, i5, i5);
        this.handEndX = (float) (this.centerX - (CENTER_OFFSET * Math.sin(this.handAngle)));
        this.handEndY = (float) (this.centerY - (CENTER_OFFSET * Math.cos(this.handAngle)));
        canvas.drawLine(this.handStartX, this.handStartY, this.handEndX, this.handEndY, this.ringPaint);
        double d5 = 180.0f - this.handDegrees[1];
        this.handAngle = LayoutHelper.toRadians(d5, d5, 3.141592653589793d, 180.0d);
        this.handStartX = (float) (this.centerX + (CENTER_OFFSET * Math.sin(this.handAngle)));
        this.handStartY = (float) (this.centerY + (CENTER_OFFSET * Math.cos(this.handAngle)));
        double d6 = this.centerX;
        double projectionRadius21 = this.handLength - (this.unit * 9);
        this.handEndX = (float) WaveMath.sinScaleOffsetRad(this.handAngle, projectionRadius21, projectionRadius21, d6, d6);
        double i14 = this.centerY;
        double projectionRadius22 = this.handLength - (this.unit * 9);
        this.handEndY = (float) ViewUtils2.shiftedCosine(this.handAngle, projectionRadius22, projectionRadius22, i14, i14);
        float f11 = this.handStartX;
        float f12 = this.handStartY;
        canvas.drawLine(f11, f12, this.handEndX, this.handEndY, this.ringPaint);
        double d12 = 180.0f - this.handDegrees[1];
        this.handAngle = LayoutHelper.toRadians(d12, d12, 3.141592653589793d, 180.0d);
        double d13 = this.centerX;
        double projectionRadius23 = this.fiveUnits;
        this.handStartX = (float) WaveMath.sinScaleOffsetRad(this.handAngle, projectionRadius23, projectionRadius23, d13, d13);
        double d14 = this.centerY;
        double projectionRadius24 = this.fiveUnits;
        this.handStartY = (float) ViewUtils2.shiftedCosine(this.handAngle, projectionRadius24, projectionRadius24, d14, d14);
        this.handEndX = (float) (this.centerX - (CENTER_OFFSET * Math.sin(this.handAngle)));
        this.handEndY = (float) (this.centerY - (CENTER_OFFSET * Math.cos(this.handAngle)));
        float f13 = this.handStartX;
        float f14 = this.handStartY;
        canvas.drawLine(f13, f14, this.handEndX, this.handEndY, this.ringPaint);
        // The second hand switches to handColor with a 4 px stroke, and that colour stays on
        // ringPaint for the centre dot drawn after it.
        this.ringPaint.setStrokeWidth(4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.handColor, this.ringPaint);
        this.ringPaint.setStyle(Paint.Style.FILL);
        double d15 = 180.0f - this.handDegrees[0];
        this.handAngle = LayoutHelper.toRadians(d15, d15, 3.141592653589793d, 180.0d);
        double d16 = this.centerX;
        double projectionRadius25 = this.sevenUnits;
        this.handStartX = (float) WaveMath.sinScaleOffsetRad(this.handAngle, projectionRadius25, projectionRadius25, d16, d16);
        double d17 = this.centerY;
        double projectionRadius26 = this.sevenUnits;
        this.handStartY = (float) ViewUtils2.shiftedCosine(this.handAngle, projectionRadius26, projectionRadius26, d17, d17);
        double d18 = this.centerX;
        // The second hand's outer end is at width / 4 − twoUnits, e.g. 270 − 72 = 198 from the
        // centre for width 1080.
        double projectionRadius27 = (this.width / 4) - this.twoUnits;
        this.handEndX = (float) WaveMath.sinScaleOffsetRad(this.handAngle, projectionRadius27, projectionRadius27, d18, d18);
        double d19 = this.centerY;
        double projectionRadius28 = (this.width / 4) - this.twoUnits;
        this.handEndY = (float) ViewUtils2.shiftedCosine(this.handAngle, projectionRadius28, projectionRadius28, d19, d19);
        float f15 = this.handStartX;
        float f16 = this.handStartY;
        canvas.drawLine(f15, f16, this.handEndX, this.handEndY, this.ringPaint);
        double d20 = 180.0f - this.handDegrees[0];
        this.handAngle = LayoutHelper.toRadians(d20, d20, 3.141592653589793d, 180.0d);
        double d21 = this.centerX;
        double projectionRadius29 = this.sevenUnits;
        this.handStartX = (float) WaveMath.sinScaleOffsetRad(this.handAngle, projectionRadius29, projectionRadius29, d21, d21);
        double d22 = this.centerY;
        double projectionRadius30 = this.sevenUnits;
        this.handStartY = (float) ViewUtils2.shiftedCosine(this.handAngle, projectionRadius30, projectionRadius30, d22, d22);
        // The tail ends on the opposite side of the centre from the hand: centre minus tailLength
        // times the sine and cosine of handAngle, which is 39 px for the 1080 × 1200 case.
        this.handEndX = (float) (this.centerX - (this.tailLength * Math.sin(this.handAngle)));
        this.handEndY = (float) (this.centerY - (this.tailLength * Math.cos(this.handAngle)));
        float f17 = this.handStartX;
        float f18 = this.handStartY;
        canvas.drawLine(f17, f18, this.handEndX, this.handEndY, this.ringPaint);
        canvas.drawCircle(this.centerX, this.centerY, this.halfUnit, this.ringPaint);
        // The text returns to secondColor, is centred along each path by Paint.Align.CENTER, and
        // is sized width / 10, which is 108 px for width 1080.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.secondColor, this.ringPaint);
        this.ringPaint.setStyle(Paint.Style.FILL);
        this.ringPaint.setTextAlign(Paint.Align.CENTER);
        this.ringPaint.setTypeface(this.typeface);
        this.ringPaint.setTextSize(this.threeUnits);
        this.ringPaint.setTextSize(this.width / 10.0f);
        this.ringPath.reset();
        this.ringPath.moveTo(this.width / 2.0f, this.height / 3.0f);
        // The time path starts at (width / 2, height / 3); AngleMath.lineToAndBuilder gets the
        // path, height, 3 and the right x. The builder it returns takes hour:minute, a space and
        // the upper-cased marker, which is empty in 24-hour mode. halfUnit moves the text below
        // the path.
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(this.height, 3.0f, this.ringPath, this.width - ((this.unit * 4) / 3.0f)).append(this.hourText).append(":").append(this.minuteText).append(" ").append(this.amPmText.toUpperCase()).toString(), this.ringPath, 0.0f, this.halfUnit, this.ringPaint);
        this.ringPath.reset();
        this.ringPath.moveTo(this.width / 2.0f, this.height / 4.0f);
        this.ringPath.lineTo(this.width - ((this.unit * 4) / 3.0f), this.height / 4.0f);
        this.ringPaint.setTextSize((this.unit * 3) / 2.0f);
        // The date line runs along height / 4 in text 1.5 units high, lifted halfUnit above its
        // path; preview shows "27 3, Sun, 2020".
        canvas.drawTextOnPath(this.dayNumberText + " " + this.monthText + ", " + this.dayOfWeekText + ", " + this.yearText, this.ringPath, 0.0f, -this.halfUnit, this.ringPaint);
    }
}
