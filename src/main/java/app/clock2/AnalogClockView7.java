/*
 * Draws an analog clock face: a ring of 60 tick marks, hour, minute and second hands, a centre
 * hub, a digital hours:minutes:seconds line near the top, and two small side dials with month/day
 * and the weekday. The constructor derives most sizes from width / 30 and the shorter side. It
 * then either fills fixed preview values, or schedules format setup, loads the date strings and
 * installs a touch listener. While attached, a Handler runnable invalidates the view and reposts
 * itself. Each onDraw reads the clock through getSecondsInDegree, which fills the shared angles
 * array and the time texts before the hands are drawn.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import layout.LayoutHelper;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

/**
 * Analog clock view with a digital time line and side dials for the date and weekday.
 */
public final class AnalogClockView7 extends RelativeLayout implements TimeWidget {
    public Calendar calendar;
    public final Context context;

    public final int width;

    public final int thinWidth;
    public final int halfUnit;
    public final int digitSize;
    public final int unit5;
    public final int unit2;
    public final int unit4;
    public final int unit8;
    public final int unit;
    public final int centerX;
    public final int centerY;
    public final int sideDialX;
    public final int tailLength;

    /**
     * Half the shorter side minus halfUnit, so the tick ring fits inside the view on both axes; it
     * also sets the hand lengths and tailLength.
     */
    public int dialRadius;
    public final int hourHandLength;
    public final Paint paint;
    public final Path path;
    public final TextPaint textPaint;
    public Typeface typeface;

    public double angle;
    public float lineX0;
    public float lineY0;
    public float lineX1;
    public float lineY1;

    /**
     * Holds the second, minute and hour hand angles in degrees, in that order; getSecondsInDegree
     * returns this same array and onDraw reads it straight away.
     */
    public float[] angles = new float[3];
    public final String faceColor;
    public final String accentColor;
    public final String rimColor;
    public Date now;
    public DateFormat secondFormat;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;
    public int second;
    public int minute;
    public String timePattern;
    public String hourText = "";
    public String minuteText = "";
    public String secondText = "";
    public String dayName = "";
    public String dayOfMonth = "";
    public String monthText = "";
    public Handler tickHandler;
    public Runnable ticker;
    public float downX;

    public float downY;

    public boolean cancelled;
    public boolean longPressed;

    @Override
    public final void setTypeface3(Typeface typeface2) {
        this.typeface = typeface2;
        super.invalidate();
    }

    @Override
    public final void refreshTime() {
        dayOfMonth = LauncherUtils.getCurrentDayOfMonth();
        dayName = LauncherUtils.getShortDayName();
        monthText = LauncherUtils.formatCurrentDate("M");
        super.invalidate();
    }

    @Override
    public final void startUpdates() {
        updateStrings();
    }

    /**
     * Called from onDraw on every frame, so each redraw samples the current time and also rebuilds
     * hourText, minuteText and secondText.
     */
    public float[] getSecondsInDegree() {
        calendar = Calendar.getInstance();
        now = calendar.getTime();


        // Until all three formats are set, angles and texts keep their previous values; in preview
        // mode these are the fixed 120/60/305 and 10:10:25 set in the constructor.
        if (secondFormat != null && minuteFormat != null && hourFormat != null) {
            second = Integer.parseInt(secondFormat.format(now));
            minute = Integer.parseInt(minuteFormat.format(now));
            int hour = Integer.parseInt(hourFormat.format(now));

            // Example: second 10, minute 20, hour 3 gives 60°, 121° and 100°.
            angles[0] = (second * 6);
            angles[1] = (second * 0.1f) + (minute * 6);
            angles[2] = (minute * 0.5f) + (hour * 30);

            // The digital texts come from a fresh millisecond reading and the system 12/24-hour
            // setting, separately from the formats that drive the hand angles.
            calendar.setTimeInMillis(System.currentTimeMillis());
            timePattern = android.text.format.DateFormat.is24HourFormat(context) ? "HH" : "hh";
            hourText = (String) android.text.format.DateFormat.format(timePattern, calendar);
            minuteText = (String) android.text.format.DateFormat.format("mm", calendar);
            secondText = (String) android.text.format.DateFormat.format("ss", calendar);

        }
        return angles;
    }


    public boolean detached = false;

    @Override
    public final void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // A new Handler and runnable are made on every attach, replacing any from an earlier
        // attach whose callbacks were removed on detach.
        AnalogClockView7.this.tickHandler = new Handler();
        AnalogClockView7.this.ticker = new Runnable() {
            public final void run() {
                // Pending callbacks are removed on detach. This check ends a run under way there
                // without posting again.
                if (detached) return;
                AnalogClockView7.this.invalidate();
                long now = SystemClock.uptimeMillis();
                // The next run is posted at the uptime returned by nextAlignedTime for a 1000 ms
                // step, so the view redraws about once a second while attached.
                long next = LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                AnalogClockView7.this.tickHandler.postAtTime(AnalogClockView7.this.ticker, next);
            }
        };
        // The first run happens synchronously, so the face invalidates as soon as it is attached
        // instead of waiting a tick.
        AnalogClockView7.this.ticker.run();

    }

    @Override
    public final void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        // The flag is set before the pending callback is removed, so a run already under way sees
        // it and does not post again.
        detached = true;
        tickHandler.removeCallbacks(ticker);
    }

    @Override
    public final void onDraw(Canvas mCanvas) {
        super.onDraw(mCanvas);
        // The paint is shared by every shape below, so colour, style and stroke width are reset
        // before each piece instead of being carried over.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), faceColor, paint);

        paint.setStyle(Paint.Style.STROKE);

        //draw every 6 degrees
        angle = Math.PI * 2;
        // Starting at 2π and stepping 2π/60 sixty times covers one full turn. Each mark runs
        // between points built from dialRadius - halfUnit and dialRadius - 2 * unit; with width
        // 300 and height 400 those are 140 and 125.
        for (int index = 0; index < 60; ++index) {
            lineX0 = (float) WaveMath.sinScaleOffsetRad(angle, dialRadius - halfUnit, dialRadius - halfUnit, centerX, centerX);
            lineY0 = (float) ViewUtils2.shiftedCosine(angle, dialRadius - halfUnit, dialRadius - halfUnit, centerY, centerY);

            lineX1 = (float) WaveMath.sinScaleOffsetRad(angle, dialRadius - unit * 2, dialRadius - unit * 2, centerX, centerX);
            lineY1 = (float) ViewUtils2.shiftedCosine(angle, dialRadius - unit * 2, dialRadius - unit * 2, centerY, centerY);
            // Indexes 0, 15, 30 and 45 are the quarter marks. They use thinWidth (unit / 4) and
            // the rest use unit / 8, so with unit 10 the strokes are 2 and 1.25.
            if (index % 15 == 0) {
                paint.setStrokeWidth(thinWidth);
            } else {
                paint.setStrokeWidth(unit / 8f);
            }
            mCanvas.drawLine(lineX0, lineY0, lineX1, lineY1, paint);
            angle += Math.PI * 2 / 60;
        }

        paint.setStyle(Paint.Style.STROKE);
        // Multiplication binds before the shift, so this is (thinWidth * 3) >> 2. With thinWidth 2
        // that gives 6 >> 2 = 1.
        paint.setStrokeWidth(thinWidth * 3 >> 2);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), faceColor, paint);

        // Two rings of radius digitSize at sideDialX and its mirror width - sideDialX; the date
        // and weekday texts are later centred at these same x positions.
        mCanvas.drawCircle(sideDialX, centerY, digitSize, paint);
        mCanvas.drawCircle(width - sideDialX, centerY, digitSize, paint);

        float[] degrees = getSecondsInDegree();
        // Each hand is drawn in two passes: a thick round-capped stroke of width unit, then a
        // 3-pixel line from the same start point to the centre.
        angle = LayoutHelper.toRadians(180f - degrees[2], 180f - degrees[2], Math.PI, 180.0);
        lineX0 = (float) WaveMath.sinScaleOffsetRad(angle, hourHandLength, hourHandLength, centerX, centerX);
        lineY0 = (float) ViewUtils2.shiftedCosine(angle, hourHandLength, hourHandLength, centerY, centerY);

        lineX1 = (float) WaveMath.sinScaleOffsetRad(angle, dialRadius - unit8, dialRadius - unit8, centerX, centerX);
        lineY1 = (float) ViewUtils2.shiftedCosine(angle, dialRadius - unit8, dialRadius - unit8, centerY, centerY);

        paint.setStrokeWidth(unit);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), faceColor, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The hour hand ends at dialRadius - unit8, shorter than the minute hand, which ends at
        // dialRadius - unit5.
        mCanvas.drawLine(lineX0, lineY0, lineX1, lineY1, paint);


        angle = LayoutHelper.toRadians(180f - degrees[2], 180f - degrees[2], Math.PI, 180.0);
        lineX0 = (float) WaveMath.sinScaleOffsetRad(angle, hourHandLength, hourHandLength, centerX, centerX);
        lineY0 = (float) ViewUtils2.shiftedCosine(angle, hourHandLength, hourHandLength, centerY, centerY);
        // Multiplying by zero makes this end point exactly the centre, so the thin pass joins the
        // hand to the hub.
        lineX1 = (float) (centerX - Math.sin(angle) * 0);
        lineY1 = (float) (centerY - Math.cos(angle) * 0);
        paint.setStrokeWidth(3);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), faceColor, paint);
        paint.setStyle(Paint.Style.FILL);

        mCanvas.drawLine(lineX0, lineY0, lineX1, lineY1, paint);


        angle = LayoutHelper.toRadians(180f - degrees[1], 180f - degrees[1], Math.PI, 180.0);
        lineX0 = (float) WaveMath.sinScaleOffsetRad(angle, hourHandLength, hourHandLength, centerX, centerX);
        lineY0 = (float) ViewUtils2.shiftedCosine(angle, hourHandLength, hourHandLength, centerY, centerY);

        lineX1 = (float) WaveMath.sinScaleOffsetRad(angle, dialRadius - unit5, dialRadius - unit5, centerX, centerX);
        lineY1 = (float) ViewUtils2.shiftedCosine(angle, dialRadius - unit5, dialRadius - unit5, centerY, centerY);

        paint.setStrokeWidth(unit);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), faceColor, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        mCanvas.drawLine(lineX0, lineY0, lineX1, lineY1, paint);


        angle = LayoutHelper.toRadians(180f - degrees[1], 180f - degrees[1], Math.PI, 180.0);
        lineX0 = (float) WaveMath.sinScaleOffsetRad(angle, hourHandLength, hourHandLength, centerX, centerX);
        lineY0 = (float) ViewUtils2.shiftedCosine(angle, hourHandLength, hourHandLength, centerY, centerY);
        lineX1 = (float) (centerX - Math.sin(angle) * 0);
        lineY1 = (float) (centerY - Math.cos(angle) * 0);
        paint.setStrokeWidth(3);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), faceColor, paint);
        paint.setStyle(Paint.Style.FILL);

        mCanvas.drawLine(lineX0, lineY0, lineX1, lineY1, paint);

        angle = LayoutHelper.toRadians(180f - degrees[0], 180f - degrees[0], Math.PI, 180.0);
        lineX0 = (float) WaveMath.sinScaleOffsetRad(angle, hourHandLength, hourHandLength, centerX, centerX);
        lineY0 = (float) ViewUtils2.shiftedCosine(angle, hourHandLength, hourHandLength, centerY, centerY);

        // The second hand is 4 pixels wide in accentColor and reaches dialRadius - unit4 -
        // thinWidth, the longest of the three hands.
        lineX1 = (float) WaveMath.sinScaleOffsetRad(angle, dialRadius - unit4-thinWidth, dialRadius - unit4-thinWidth, centerX, centerX);
        lineY1 = (float) ViewUtils2.shiftedCosine(angle, dialRadius - unit4-thinWidth, dialRadius - unit4-thinWidth, centerY, centerY);
        paint.setStrokeWidth(4);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), accentColor, paint);
        paint.setStyle(Paint.Style.FILL);
        mCanvas.drawLine(lineX0, lineY0, lineX1, lineY1, paint);


        angle = LayoutHelper.toRadians(180f - degrees[0], 180f - degrees[0], Math.PI, 180.0);
        lineX0 = (float) WaveMath.sinScaleOffsetRad(angle, hourHandLength, hourHandLength, centerX, centerX);
        lineY0 = (float) ViewUtils2.shiftedCosine(angle, hourHandLength, hourHandLength, centerY, centerY);
        // The second stroke of the second hand reuses the accent paint and runs from the same
        // start point to a point tailLength (dialRadius / 6) from the centre.
        lineX1 = (float) (centerX - Math.sin(angle) * tailLength);
        lineY1 = (float) (centerY - Math.cos(angle) * tailLength);
        mCanvas.drawLine(lineX0, lineY0, lineX1, lineY1, paint);


        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), rimColor, paint);
        // The hub is drawn last among the shapes, so its rimColor fill covers where all the hands
        // meet, and a faceColor outline goes on top.
        mCanvas.drawCircle(centerX, centerY, halfUnit, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thinWidth*3 >> 2);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), faceColor, paint);
        mCanvas.drawCircle(centerX, centerY, halfUnit, paint);

        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), faceColor, textPaint);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(digitSize);
        textPaint.setTextSize(digitSize);

        // The path is a horizontal line across the full width, so with centre alignment the joined
        // time text sits centred at y = unit2 + unit8.
        mCanvas.drawTextOnPath(hourText + ":" + minuteText + ":" + secondText, path, 0, 0, textPaint);

        textPaint.setTextSize(unit2);

        // Month/day and the weekday are drawn smaller, in unit2, centred on the two side dials,
        // with the baseline halfUnit below the vertical centre.
        mCanvas.drawText(monthText + "/" + dayOfMonth, sideDialX, centerY + halfUnit, textPaint);

        mCanvas.drawText(dayName, width - sideDialX, centerY + halfUnit, textPaint);
    }

    public AnalogClockView7(Context context, int width, int height, Typeface typeface, boolean create) {
        super(context);

        accentColor="FF0505";
        this.context = context;
        this.typeface = typeface;
        faceColor="ffffff";
        rimColor="5c5c5c";

        calendar = Calendar.getInstance();
        this.width = width;

        // Example: width 300 gives unit 10, unit2 20, digitSize 30, unit4 40, unit5 50, unit8 80,
        // halfUnit 5, thinWidth 2, and hourHandLength 90 / 4 = 22 in integer division.
        unit = width / 30;
                unit2 = unit * 2;
        unit4 = unit * 4;
                digitSize = unit * 3;
                unit5 = unit * 5;
                unit8 = unit * 8;
        hourHandLength = unit * 9 / 4;
                thinWidth = unit/4;
                halfUnit = unit / 2;
        dialRadius = 0;

        // The shorter side bounds the dial: width 300 and height 400 give 150 - 5 = 145, and
        // tailLength becomes 145 / 6 = 24.
        if (height < width) {
            dialRadius = height / 2 - halfUnit;
        } else {
            dialRadius = width / 2 - halfUnit;
        }

        centerX = width / 2;
        centerY = height / 2;

        sideDialX = width / 4;
        tailLength = dialRadius / 6;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#" + "ffffff"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(digitSize);
        path = new Path();
        path.reset();

        // The digital time baseline sits at unit2 + unit8, so 100 pixels from the top when unit is
        // 10.
        path.moveTo(0, unit2+unit8);
        path.lineTo(width, unit2+unit8);

        // The create flag builds a static preview with fixed angles and texts; no formats, touch
        // listener or date lookup are set up.
        if (create) {
            angles[0] = 120;
            angles[1] = 60;
            angles[2] = 305;

            monthText="3";
            dayOfMonth = "27";
            dayName = "Sun";
            hourText = "10";
            minuteText = "10";
            secondText = "25";
        } else {
            Handler mHandler = new Handler();
            // The format setup is posted 500 ms later, so the hands keep their initial zero angles
            // until it has run.
            mHandler.postDelayed(new DateFormatInitializer(this), 500);
            updateStrings();
            setOnTouchListener(new TapTouchListenerSecond(this, context, width, height, context));
        }
    }

    /**
     * Fills the side dial strings; month uses pattern "M", so March shows as "3" rather than "03".
     */
    public final void updateStrings() {
        dayOfMonth = LauncherUtils.getCurrentDayOfMonth();
        dayName = LauncherUtils.getShortDayName();
        monthText = LauncherUtils.formatCurrentDate("M");
    }
}
