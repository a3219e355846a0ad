/*
 * Draws an analog clock face as a custom layout: a filled dial with a rim, a box showing the short
 * day name and day of month, 60 minute ticks, twelve hour numerals with dots at 3, 6, 9 and 12,
 * and hour, minute and second hands with a center knob. The constructor sizes everything from the
 * given width and height. Each onDraw reads the hand angles from getSecondsInDegree. While the
 * view is attached, a TickRunnable created in onAttachedToWindow invalidates it and reposts itself
 * through the handler field; detaching sets the detached flag and removes the posted tick. The day
 * and date strings are filled in by a task that loadLabels posts 500 ms after it is called.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class AnalogClock extends RelativeLayout implements TimeWidget {
    public int centerX;
    public int centerY;
    /**
     * Base size, width/30; hand lengths, mark sizes, text size and several radii are multiples of
     * it.
     */
    public int step;
    /**
     * Stroke unit, width/40; tick and rim strokes use unit or 2 * unit.
     */
    public int unit;
    public final String faceColor;
    public final String strokeColor;
    public final String accentColor;
    public final String hourHandColor;
    public Paint fillPaint;
    public RectF arcBounds;
    public int width;
    public int height;
    /**
     * markX, handX, handY, angle and handEndX are scratch values that onDraw overwrites each time;
     * they hold only the last computed mark or hand position.
     */
    public float markX;
    public float handX;
    public float handY;
    public double angle;
    public int knobRadius;
    public float handEndX;
    /**
     * Set in the constructor to half the smaller dimension minus step/2; every ring and hand
     * length is measured inward from it.
     */
    public int radius;
    public String currentLabel = "";
    public final int[] hourNumbers = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    public final Rect textBounds = new Rect();
    public int labelX;
    public int labelY;
    public int hourRadius;
    public final Context context;
    public int innerRadius;
    public boolean active;
    public boolean pressed;
    public Paint dimPaint;
    public Path path;
    public Paint majorTickPaint;
    public int tickOuterRadius;
    public TextPaint textPaint;
    public float downY;
    public float downX;
    public Handler handler;
    public Date now;
    /**
     * getSecondsInDegree parses the formatted seconds, minutes and hours as integers, and returns
     * the stored angles unchanged while any of the three formats is null.
     */
    public DateFormat secondFormat;
    public int second;
    public float[] angles;
    public int minute;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;
    public Typeface typeface;
    /**
     * Index 0 holds seconds, 1 minutes and 2 hours, all in degrees. getSecondsInDegree returns
     * this same array, so the angles field aliases it.
     */
    public final float[] handAngles;
    public String dayName;
    public String dateText;
    /**
     * Read by TickRunnable, which stops rescheduling once this is true.
     */
    public boolean detached;
    public TickRunnable tickRunnable;

    /**
     * appsCount is stored as the view width and wdgetTxtClr as its height. For example, with 600
     * by 400 the constructor sets unit to 15, step and knobRadius to 20, centerX to 300 and
     * centerY to 200.
     */
    public AnalogClock(Context ctx, int appsCount, int wdgetTxtClr, Typeface type1, boolean preview) {
        super(ctx);
        this.handAngles = new float[3];
        this.dayName = "";
        this.dateText = "";
        this.detached = false;
        this.faceColor = "FFFFFF";
        this.strokeColor = "000000";
        this.accentColor = "FF0000";
        this.context = ctx;
        this.typeface = type1;
        this.hourHandColor = "20B2AA";
        // With both sizes zero, the constructor stops after the colors and typeface are set, so no
        // paints, path, timer or touch listener are created.
        if (appsCount == 0 && wdgetTxtClr == 0) {
            return;
        }

        this.unit = appsCount / 40;
        this.width = appsCount;
        this.height = wdgetTxtClr;

        this.step = appsCount / 30;
        this.knobRadius = appsCount / 30;
        this.radius = 0;

        // The smaller side limits the dial. For 600 by 400, radius is 400/2 - 20/2 = 190.
        if (wdgetTxtClr < appsCount) {
            this.radius = wdgetTxtClr / 2 - this.step / 2;
        } else {
            this.radius = appsCount / 2 - this.step / 2;
        }

        this.centerX = appsCount / 2;
        this.centerY = wdgetTxtClr / 2;
        int radiusScale = this.radius;
        // The numerals and the quarter dots are centered on hourRadius, which WaveMath derives
        // from radius, 3, 4 and step.
        this.hourRadius = WaveMath.mulDivAdd(radiusScale, 3, 4, this.step);

        // In integer arithmetic, 190 - 40 - 20/3 gives 144 for the example; the minute ticks are
        // drawn on this circle.
        this.innerRadius = radiusScale - (this.step * 2) - (this.step / 3);
        this.tickOuterRadius = WaveMath.subMulDiv(this.step, 5, 2, radiusScale);

        // The half-transparent black paint draws the 60 minor ticks with stroke width unit.
        this.dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dimPaint.setColor(Color.parseColor("#80000000"));
        this.dimPaint.setStyle(Paint.Style.STROKE);
        this.dimPaint.setStrokeWidth(this.unit);

        this.majorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.majorTickPaint.setColor(Color.parseColor("#000000"));
        this.majorTickPaint.setStyle(Paint.Style.STROKE);
        this.majorTickPaint.setStrokeWidth(this.unit * 2);

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.arcBounds = new RectF();

        // Preview mode shows fixed hands and labels and posts no timer or touch listener. Because
        // getSecondsInDegree returns handAngles unchanged while the formats are null, these values
        // stay on screen.
        if (preview) {
            this.handAngles[0] = 120.0f;
            this.handAngles[1] = 60.0f;
            this.handAngles[2] = 305.0f;
            this.dateText = "27";
            this.dayName = "Sun";
        } else {
            // ClockFormatRefresherThree runs with this clock 500 ms later; loadLabels posts its
            // own 500 ms task.
            new Handler().postDelayed(new ClockFormatRefresherThree(this), 500);
            loadLabels();
            this.setOnTouchListener(new TapTouchListener(this, ctx, appsCount, wdgetTxtClr));
        }
    }

    /**
     * Only the field changes here; the next onDraw applies the new typeface to textPaint.
     */
    @Override
    public final void setTypeface3(Typeface type1) {
        this.typeface = type1;
        this.invalidate();
    }

    /**
     * The invalidate happens now, but the day and date change only when loadLabels' task runs 500
     * ms later. This redraw can therefore still show the old strings.
     */
    @Override
    public final void refreshTime() {
        this.loadLabels();
        this.invalidate();
    }

    /**
     * No invalidate is done here; the posted label task does not redraw either, so the new strings
     * appear on the next tick or other redraw.
     */
    @Override
    public final void startUpdates() {
        this.loadLabels();
    }

    /**
     * Each call posts a fresh task through a Handler on the calling thread's Looper. Repeated
     * calls queue repeated updates.
     */
    public final void loadLabels() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                dateText = LauncherUtils.getCurrentDayOfMonth();
                dayName = LauncherUtils.getShortDayName();
            }
        }, 500);
    }

    /**
     * Example at 3:15:30: seconds 30 * 6 = 180, minutes 30 * 0.1 + 15 * 6 = 93, hours 15 * 0.5 + 3
     * * 30 = 97.5. If hourFormat yields 15, the hour value is 450, which points the same way as 90
     * once taken modulo 360.
     */
    public float[] getSecondsInDegree() {
        now = Calendar.getInstance().getTime();
        // Until all three formats exist, the method returns the preview angles, or zeros from the
        // new float[3].
        if (secondFormat == null || minuteFormat == null || hourFormat == null) {
            return handAngles;
        }
        second = Integer.parseInt(secondFormat.format(now));
        minute = Integer.parseInt(minuteFormat.format(now));
        int hour = Integer.parseInt(hourFormat.format(now));

        handAngles[0] = second * 6;
        handAngles[1] = (second * 0.1f) + (minute * 6);
        handAngles[2] = (minute * 0.5f) + (hour * 30);

        return handAngles;
    }

    /**
     * detached is cleared before the first run so that TickRunnable does not bail out. Each attach
     * creates a new handler and runnable; run() invalidates at once and schedules the next tick.
     */
    @Override
    public final void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        handler = new Handler();
        tickRunnable = new TickRunnable(this);
        tickRunnable.run();
    }

    /**
     * handler is created only in onAttachedToWindow, so this relies on an earlier attach.
     */
    @Override
    public final void onDetachedFromWindow() {
        // Sets the flag and removes the tick already posted.
        super.onDetachedFromWindow();
        detached = true;
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * Layers are painted back to front, so later shapes cover earlier ones. fillPaint is shared by
     * every section, so each section sets its own color, style and width before drawing.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        angles = getSecondsInDegree();

        // The face disc has radius radius - step - step/2, which is 190 - 20 - 10 = 160 in the
        // example.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), faceColor, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius - step - (step / 2.0f), fillPaint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), strokeColor, fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit * 2);
        // The rim ring sits at radius - step - step/4 (165 in the example) and is 2 * unit wide.
        // The same ring is drawn again at the very end.
        canvas.drawCircle(centerX, centerY, radius - step - (step / 4.0f), fillPaint);

        // This dark path forms the box behind the day and date. Its x positions run between
        // centerX + step * 2 and centerX + centerX/2, and each helper is also given step * 3, 2
        // and centerY.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), strokeColor, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        path.reset();
        GeometryHelper.moveToOffset(step * 3, 2.0f, centerY, path, centerX + step * 2);
        ViewUtils2.lineToQuotientSum(step * 3, 2.0f, centerY, path, centerX + step * 2);
        ViewUtils2.lineToQuotientSum(step * 3, 2.0f, centerY, path, ((float) centerX) + (centerX / 2.0f));
        WaveMath.lineToDivided(step * 3, 2.0f, centerY, path, ((float) centerX) + (centerX / 2.0f));
        WaveMath.lineToDivided(step * 3, 2.0f, centerY, path, centerX);
        canvas.drawPath(path, fillPaint);

        // The accent path spans from centerX + step * 2 to centerX + centerX/4 + step * 2, which
        // is the segment that later carries the day name.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), accentColor, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTextSize(unit * 2);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        GeometryHelper.moveToOffset(step * 3, 2.0f, centerY, path, centerX + step * 2);
        WaveMath.lineToDivided(step * 3, 2.0f, centerY, path, ((float) centerX) + (centerX / 4.0f) + step * 2);
        ViewUtils2.lineToQuotientSum(step * 3, 2.0f, centerY, path, ((float) centerX) + (centerX / 4.0f) + step * 2);
        ViewUtils2.lineToQuotientSum(step * 3, 2.0f, centerY, path, centerX + step * 2);
        GeometryHelper.moveToOffset(step * 3, 2.0f, centerY, path, centerX + step * 2);
        canvas.drawPath(path, fillPaint);

        // With Align.CENTER, each string is centered on its own path segment. In the example, the
        // day name sits on x 340 to 415 and the date on x 415 to 450.
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), faceColor, textPaint);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(unit * 2);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        WaveMath.moveToRatio(step, 2.0f, centerY, path, centerX + step * 2);
        ViewUtils2.lineToQuotientSum(step, 2.0f, centerY, path, ((float) centerX) + (centerX / 4.0f) + step * 2);
        canvas.drawTextOnPath(dayName.toUpperCase(), path, 0.0f, 0.0f, textPaint);
        path.reset();
        WaveMath.moveToRatio(step, 2.0f, centerY, path, ((float) centerX) + (centerX / 4.0f) + step * 2);
        ViewUtils2.lineToQuotientSum(step, 2.0f, centerY, path, ((float) centerX) + (centerX / 2.0f));
        canvas.drawTextOnPath(dateText, path, 0.0f, 0.0f, textPaint);

        // The alignment is reset to LEFT because labelX already subtracts half the text width.
        textPaint.setTextAlign(Paint.Align.LEFT);

        // The loop makes 60 passes, each drawing a 1-degree arc on innerRadius. The longer major
        // ticks appear only at 30, 60, 120, 150, 210, 240, 300 and 330 degrees; the quarter
        // positions get dots instead.
        for (int i = 0; i < 360; i += 6) {
            arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
            canvas.drawArc(arcBounds, (float) i, 1.0f, false, dimPaint);

            if (i % 30 == 0 && i % 90 != 0) {
                arcBounds.set(centerX - tickOuterRadius, centerY - tickOuterRadius, centerX + tickOuterRadius, centerY + tickOuterRadius);
                canvas.drawArc(arcBounds, (float) i, 1.0f, false, majorTickPaint);
            }
        }

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), strokeColor, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);

        for (int hourValue : hourNumbers) {
            // hourValue - 3 and a step of π/6 go to AngleMath.stepToRadians. The cos and sin of
            // the result place the numeral on hourRadius around width/2 and height/2.
            double prevHourRad = hourValue - 3;
            double hourAngleRad = AngleMath.stepToRadians(prevHourRad, prevHourRad, prevHourRad, Math.PI / 6.0);
            angle = hourAngleRad;
            textPaint.setTextSize(step * 2);
            textPaint.setTypeface(typeface);
            currentLabel = String.valueOf(hourValue);
            textPaint.getTextBounds(currentLabel, 0, currentLabel.length(), textBounds);
            // Half the text width is subtracted and half its height added. With LEFT alignment and
            // y as the baseline, this centers each numeral on its point.
            labelX = (int) ((width / 2) + (Math.cos(hourAngleRad) * hourRadius) - (textBounds.width() / 2));
            labelY = (int) ((height / 2) + (Math.sin(angle) * hourRadius) + (textBounds.height() / 2));

            // Hours 3, 6 and 9 get a dot of radius step * 2 at 180 - hourValue * 30 degrees, which
            // gives 90, 0 and -90.
            if (hourValue % 3 == 0 && hourValue % 12 != 0) {
                double degRad = 180 - (hourValue * 30);
                double degPi = AngleMath.toRadians(degRad, degRad, degRad, Math.PI, 180.0);
                angle = degPi;
                markX = (float) GeometryHelper.sinOffset(degPi, hourRadius, hourRadius, hourRadius, (width / 2), (width / 2), (width / 2));
                float markY = (float) WaveMath.cosScaleOffset(angle, hourRadius, hourRadius, hourRadius, (height / 2), (height / 2), (height / 2));
                canvas.drawCircle(markX, markY, step * 2, fillPaint);
            }

            // For hour 12 the angle is 180 - 360 - 2 = -182 degrees, so its dot sits 2 degrees off
            // the -180 that the quarter formula would give.
            if (hourValue == 12) {
                double degRad2 = 180 - (hourValue * 30) - 2;
                double degPi2 = AngleMath.toRadians(degRad2, degRad2, degRad2, Math.PI, 180.0);
                angle = degPi2;
                float topMarkX = (float) GeometryHelper.sinOffset(degPi2, hourRadius, hourRadius, hourRadius, (width / 2), (width / 2), (width / 2));
                float topMarkY = (float) WaveMath.cosScaleOffset(angle, hourRadius, hourRadius, hourRadius, (height / 2), (height / 2), (height / 2));
                canvas.drawCircle(topMarkX, topMarkY, step * 2, fillPaint);
            }

            // Numerals that are multiples of 3 use the face color so they stand out on the dark
            // dots; the others use the stroke color.
            if (hourValue % 3 == 0) {
                textPaint.setTextSize(step * 2);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(faceColor).toString()));
                currentLabel = String.valueOf(hourValue);
                textPaint.setTypeface(this.typeface);
                textPaint.getTextBounds(currentLabel, 0, currentLabel.length(), textBounds);
                canvas.drawText(String.valueOf(hourValue), labelX, labelY, textPaint);
            } else {
                textPaint.setTextSize(step * 2);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(strokeColor).toString()));
                String text = String.valueOf(hourValue);
                textPaint.setTypeface(typeface);
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                canvas.drawText(String.valueOf(hourValue), labelX, labelY, textPaint);
            }
        }

        // The hour hand is step * 4/3 wide with round caps and radius - step * 9 long.
        fillPaint.setStrokeWidth(step * 4 / 3.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), strokeColor, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);

        // All three hands convert their angle as 180 - degrees before the sin/cos helpers, as the
        // hour dots do.
        double hourRad = 180 - angles[2];
        double hourPi = AngleMath.toRadians(hourRad, hourRad, hourRad, Math.PI, 180.0);
        angle = hourPi;
        handX = centerX;
        handY = centerY;
        // In the example the length is 190 - 180 = 10.
        double hourSinR = radius - step * 9;
        handEndX = (float) GeometryHelper.sinOffset(hourPi, hourSinR, hourSinR, hourSinR, centerX, centerX, centerX);
        float hourCosR = (float) WaveMath.cosScaleOffset(angle, radius - step * 9, radius - step * 9, radius - step * 9, centerY, centerY, centerY);
        canvas.drawLine(handX, handY, handEndX, hourCosR, fillPaint);

        // hourHandColor colors the minute hand and the knob. The minute hand is step wide and
        // radius - step * 7 long, which is 50 in the example.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hourHandColor, fillPaint);
        fillPaint.setStrokeWidth(step);
        double minRad = 180 - angles[1];
        double minPi = AngleMath.toRadians(minRad, minRad, minRad, Math.PI, 180.0);
        angle = minPi;
        handEndX = (float) GeometryHelper.sinOffset(minPi, radius - step * 7, radius - step * 7, radius - step * 7, centerX, centerX, centerX);
        float minCosR = (float) WaveMath.cosScaleOffset(angle, radius - step * 7, radius - step * 7, radius - step * 7, centerY, centerY, centerY);
        canvas.drawLine(handX, handY, handEndX, minCosR, fillPaint);

        // The second hand is a 5 px square-capped accent line of length radius - step * 4, which
        // is 110 in the example.
        fillPaint.setStrokeCap(Paint.Cap.SQUARE);
        fillPaint.setStrokeWidth(5.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), accentColor, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);

        double secRad = 180 - angles[0];
        double secPi = AngleMath.toRadians(secRad, secRad, secRad, Math.PI, 180.0);
        angle = secPi;
        handEndX = (float) GeometryHelper.sinOffset(secPi, radius - step * 4, radius - step * 4, radius - step * 4, centerX, centerX, centerX);
        float secCosR = (float) WaveMath.cosScaleOffset(angle, radius - step * 4, radius - step * 4, radius - step * 4, centerY, centerY, centerY);
        canvas.drawLine(handX, handY, handEndX, secCosR, fillPaint);

        // The knob has radius knobRadius + step/2 (30 in the example) and is drawn after the hands
        // so that it covers their shared start point.
        ViewUtils2.setStrokeWidthQuotientSum(unit, 2.0f, unit * 2, fillPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hourHandColor, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, knobRadius + (step / 2.0f), fillPaint);

        // The same rim ring is drawn again on top of everything else.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), strokeColor, fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit * 2);
        canvas.drawCircle(centerX, centerY, radius - step - (step / 4.0f), fillPaint);

    }
}
