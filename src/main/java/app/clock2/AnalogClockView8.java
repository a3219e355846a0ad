/*
 * Renders an analog clock centred at a quarter of the view's width and height: four coloured
 * quarter arcs joined by lines to the right edge, the numerals 3, 6, 9 and 12, and three hands,
 * with digital time and date text drawn along paths further right. The constructor derives every
 * size from width, and it sets up sizes, paints, path and updates only when both width and height
 * are non-zero. While the view is attached, a self-rescheduling task invalidates it. Each onDraw
 * reads hand angles from getSecondsInDegree. updateTime and refreshTime fill the text fields, and
 * preview mode fixes the angles and texts instead.
 */
package app.clock2;

import android.annotation.SuppressLint;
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import paint.AngleMath;
import layout.LayoutHelper;

public final class AnalogClockView8 extends RelativeLayout implements TimeWidget {

    public final String hexColor;
    /**
     * Set on detach and cleared on attach; refreshTask checks it first, so a run already taken off
     * the queue neither redraws nor reschedules after detach.
     */
    public boolean detached = false;
    /**
     * refreshTask and refreshHandler are both recreated on every attach, and the task posts itself
     * back to this handler.
     */
    public Runnable refreshTask;
    public Handler refreshHandler;
    public final Context context;
    public Calendar calendar;
    public int width, height;
    /**
     * unit is width/30 in whole pixels and scales almost every size below; width 1080 gives unit
     * 36 and unit2 72.
     */
    public int unit, unit2;
    public int numberTextSize, hourHandLength, handLength, tailLength, arrowWidth,
            radius, centerX, centerY;
    public RectF arcBounds;
    public Path clockPath;
    public int numberX, numberY;
    public final String hexColor2 = "FF0505";

    public float lineStartX, lineStartY;
    public double hourAngleRadians;
    public double angleRadians;
    public float tipX, tipY, lineEndX;
    public int numberRadius;

    public String timePattern;
    public Paint paint;
    public TextPaint textPaint;
    public Typeface typeface;
    public final Rect textBounds = new Rect();
    public Date currentDate;
    /**
     * Hand angles in degrees: index 0 is the second hand, 1 the minute hand and 2 the hour hand.
     */
    public float[] handAngles = new float[3];

    public int secondsValue, minutesValue, hoursValue;

    public String hourText = "", minuteText = "", weekdayText = "", dayText = "", monthText = "";

    /**
     * getSecondsInDegree leaves handAngles untouched while any of these three formatters is null.
     */
    public DateFormat secondFormat;

    public DateFormat minuteFormat;

    public DateFormat hourFormat;

    public float downX;
    public float downY;
    public boolean touchDown;
    public boolean touchUp;

    public final Activity activity;

    public final int[] hourMarks = new int[]{3, 6, 9, 12};

    @SuppressLint("ClickableViewAccessibility")
    public AnalogClockView8(Context context, int width, int height, Typeface typeface, Activity activity, boolean isPreview) {
        super(context);

        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        hexColor = "ffffff";
        calendar = Calendar.getInstance();

        // With a zero width or height, no size is computed and paint, textPaint, arcBounds and
        // clockPath stay null; no refresh or touch listener is installed either.
        if (width != 0 && height != 0) {
            this.width = width;
            this.height = height;

            // Example for 1080 x 600: unit 36, numberTextSize 108, hourHandLength 180, tailLength
            // 36*9/4 = 81, all by integer division.
            unit = width / 30;
            unit2 = unit * 2;
            numberTextSize = unit * 3;
            hourHandLength = unit * 5;
            tailLength = unit * 9 / 4;

            int tempRadius = unit / 2;
            radius = 0;
            // Wide views take the radius from half the height, others from a quarter of the width,
            // in both cases less half a unit; 1080 x 600 gives 300 - 18 = 282.
            if (height < width) {
                radius = height / 2 - tempRadius;
            } else {
                radius = width / 4 - tempRadius;
            }

            // The centre sits at (270, 150) for 1080 x 600; the numeral loop uses width/4
            // directly, which is the same integer as centerX.
            centerX = width / 4;
            centerY = height / 4;

            // handLength equals centerX, and arrowWidth is radius/6, so 47 for radius 282.
            handLength = centerX;
            arrowWidth = radius / 6;
            // numberRadius is the distance from the centre at which the numerals are placed.
            numberRadius = WaveMath.mulDivAdd(radius, 3, 4, tempRadius);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            // textPaint draws only the digital time and date; its CENTER alignment centres each
            // string along its path.
            this.textPaint.setColor(Color.parseColor("#ffffff"));
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setTextSize(numberTextSize);

            arcBounds = new RectF();
            // All four arcs share this square of side 2*radius around the centre.
            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            clockPath = new Path();

            // The preview angles follow getSecondsInDegree's scale for 10:10 with the second hand
            // at 20 s: 120 = 20*6, 60 = 10*6, 305 = 10*30 + 10*0.5.
            if (isPreview) {
                handAngles[0] = 120;
                handAngles[1] = 60;
                handAngles[2] = 305;

                monthText = "Mar";
                dayText = "27";
                weekdayText = "Sun";
                hourText = "10";
                minuteText = "10";
            } else {
                //refresh time
                Handler handler = new Handler();
                // ClockRefreshRunnable is handed this view and posted once after 500 ms;
                // updateTime fills the texts right away so the first draw already shows them.
                Runnable r = new ClockRefreshRunnable(this);
                handler.postDelayed(r, 500);
                updateTime();
                // Touches go to a LeftSwipeHandler given this view, the context and the view size.
                setOnTouchListener(new LeftSwipeHandler(this, context, width, height));
            }
        }
    }


    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
        dayText = LauncherUtils.getCurrentDayOfMonth();
        weekdayText = LauncherUtils.getShortDayName();
        monthText = LauncherUtils.getCurrentMonthShort();
        this.invalidate();
    }

    @Override
    public void startUpdates() {
        updateTime();
    }

    public final void updateTime() {
        // hourText follows the system 24-hour setting: at 22:05 it is "22" with HH and "10" with
        // hh, while minuteText is always two digits.
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            timePattern = "HH";
        } else {
            timePattern = "hh";
        }
        hourText = (String) android.text.format.DateFormat.format(timePattern, calendar);
        minuteText = (String) android.text.format.DateFormat.format("mm", calendar);
        dayText = LauncherUtils.getCurrentDayOfMonth();
        weekdayText = LauncherUtils.getShortDayName();
        monthText = LauncherUtils.getCurrentMonthShort();
    }


    public float[] getSecondsInDegree() {
        // A new Calendar replaces the shared field on each call, and updateTime later reuses that
        // instance.
        calendar = Calendar.getInstance();
        currentDate = calendar.getTime();
        // Until all three formatters exist, the stored angles are returned as they are: the
        // preview values, or zeros.
        if (secondFormat == null || minuteFormat == null || hourFormat == null) {
            return handAngles;
        }

        secondsValue = Integer.parseInt(secondFormat.format(currentDate));
        minutesValue = Integer.parseInt(minuteFormat.format(currentDate));
        hoursValue = Integer.parseInt(hourFormat.format(currentDate));

        // A second is 6 degrees; the minute hand adds 0.1 degree per second and the hour hand 0.5
        // degree per minute, so 10:10:30 gives 180, 63 and 305.
        handAngles[0] = secondsValue * 6;
        handAngles[1] = minutesValue * 6 + secondsValue * 0.1f;
        handAngles[2] = hoursValue * 30 + minutesValue * 0.5f;
        return handAngles;

    }

    @Override
    public final void onAttachedToWindow() {
        // Cleared before the first run below, otherwise a view re-attached after a detach would
        // stop at the check in run.
        detached = false;
        super.onAttachedToWindow();
        refreshHandler = new Handler();
        refreshTask = new Runnable() {
            @Override
            public void run() {
                if (detached) {
                    return;
                }
                invalidate();
                // postAtTime uses the uptime clock, so now must come from SystemClock.uptimeMillis
                // rather than wall-clock time; the next time comes from
                // LayoutHelper.nextAlignedTime with 1000 ms arguments.
                long now = SystemClock.uptimeMillis();
                // schedule the next redraw
                long next = LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                refreshHandler.postAtTime(refreshTask, next);
            }
        };
        // Running the task once directly draws immediately and starts the chain.
        refreshTask.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending post is removed, and the detached check in refreshTask stops the chain if a
        // run is already under way.
        detached = true;
        refreshHandler.removeCallbacks(refreshTask);
    }

    @SuppressLint({"SetTextI18n", "DrawAllocation"})
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reapplying the typeface each frame is what makes setTypeface3 take effect on the next
        // draw.
        this.textPaint.setTypeface(typeface);
        //Outer Circle
        hourAngleRadians = Math.PI * 3 / 4;
        // The two anchor points come from GeometryHelper.sinOffset and WaveMath.cosScaleOffset at
        // angles 3*PI/4 and PI/4 with radius and the centre; the connector lines below start from
        // them.
        tipX = (float) GeometryHelper.sinOffset(hourAngleRadians, radius, radius, radius, centerX, centerX, centerX);
        tipY = (float) WaveMath.cosScaleOffset(hourAngleRadians, radius, radius, radius, centerY, centerY, centerY);
        angleRadians = Math.PI / 4;
        lineStartX = (float) GeometryHelper.sinOffset(angleRadians, radius, radius, radius, centerX, centerX, centerX);
        lineStartY = (float) WaveMath.cosScaleOffset(angleRadians, radius, radius, radius, centerY, centerY, centerY);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is three quarters of a unit, 27 px for unit 36.
        paint.setStrokeWidth(3 * unit / 4f);

        paint.setColor(Color.parseColor("#7B5716"));
        // Each connector takes the colour of an arc: brown runs vertically at x = width - 4*unit/3
        // between the two anchor heights, while teal and gray run right from the 3*PI/4 and PI/4
        // anchors to width - unit.
        canvas.drawLine(width - 4 * unit / 3f, lineStartY, width - 4 * unit / 3f, tipY, paint);
        paint.setColor(Color.parseColor("#2e5a54"));
        canvas.drawLine(tipX, tipY, width - unit, tipY, paint);
        paint.setColor(Color.GRAY);
        canvas.drawLine(lineStartX, lineStartY, width - unit, lineStartY, paint);

        paint.setColor(Color.WHITE);
        // Arc angles are degrees clockwise from 3 o'clock, so the four 90-degree sweeps are white
        // on the right, gray at the bottom, brown on the left and teal at the top.
        canvas.drawArc(arcBounds, -45, 90, false, paint);
        paint.setColor(Color.GRAY);
        canvas.drawArc(arcBounds, 45, 90, false, paint);
        paint.setColor(Color.parseColor("#7B5716"));
        canvas.drawArc(arcBounds, 135, 90, false, paint);
        paint.setColor(Color.parseColor("#2e5a54"));
        canvas.drawArc(arcBounds, 225, 90, false, paint);

        //number
        paint.setTextSize(2 * unit);
        // Numerals use paint, not textPaint, so its left alignment applies and the half-width
        // shift in the loop does the horizontal centring.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);

        // Only the numerals 3, 6, 9 and 12 are drawn, each centred on its own bounds.
        for (int i : hourMarks) {
            paint.getTextBounds(String.valueOf(i), 0, String.valueOf(i).length(), textBounds);
            angleRadians = AngleMath.stepToRadians(i - 3, i - 3, i - 3, Math.PI / 6);
            // The point lies numberRadius along cos and sin of the step angle from (width/4,
            // centerY); subtracting half the text width and adding half its height centres the
            // glyph there, since drawText puts the baseline at y.
            numberX = (int) (width / 4 + numberRadius * Math.cos(angleRadians) - textBounds.width() / 2);
            numberY = (int) (centerY + numberRadius * Math.sin(angleRadians) + textBounds.height() / 2);
            canvas.drawText(String.valueOf(i), numberX, numberY, paint);
        }

        //Hour Hand
        paint.setStrokeWidth(5);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexColor, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // One angle read per frame serves all three hands.
        handAngles = getSecondsInDegree();
        // Each hand's degrees are passed as 180 minus the value to AngleMath.toRadians, and the
        // result then feeds the offset helpers.
        angleRadians = AngleMath.toRadians(180 - handAngles[2], 180 - handAngles[2], 180 - handAngles[2], Math.PI, 180);
        // The zero factor makes this start point the centre itself.
        lineStartX = (float) (centerX + 0 * Math.sin(angleRadians));
        lineStartY = (float) (centerY + 0 * Math.cos(angleRadians));
        // The outer hour segment runs from the centre to the point at distance handLength - 9*unit
        // along the hand's angle.
        lineEndX = (float) GeometryHelper.sinOffset(angleRadians, handLength - 9 * unit, handLength - 9 * unit, handLength - 9 * unit, centerX, centerX, centerX);
        float lineEndY = (float) WaveMath.cosScaleOffset(angleRadians, handLength - 9 * unit, handLength - 9 * unit, handLength - 9 * unit, centerY, centerY, centerY);

        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);


        angleRadians = AngleMath.toRadians(180 - handAngles[2], 180 - handAngles[2], 180 - handAngles[2], Math.PI, 180);
        // The second hour segment runs from numberTextSize (3 units) out along the same angle back
        // to the centre.
        lineStartX = (float) GeometryHelper.sinOffset(angleRadians, numberTextSize, numberTextSize, numberTextSize, centerX, centerX, centerX);
        lineStartY = (float) WaveMath.cosScaleOffset(angleRadians, numberTextSize, numberTextSize, numberTextSize, centerY, centerY, centerY);
        lineEndX = (float) (centerX - 0 * Math.sin(angleRadians));
        float lineEndY2 = (float) (centerY - 0 * Math.cos(angleRadians));
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY2, paint);

        //Minute Hand
        angleRadians = AngleMath.toRadians(180 - handAngles[1], 180 - handAngles[1], 180 - handAngles[1], Math.PI, 180);
        lineStartX = (float) (centerX + 0 * Math.sin(angleRadians));
        lineStartY = (float) (centerY + 0 * Math.cos(angleRadians));
        lineEndX = (float) GeometryHelper.sinOffset(angleRadians, handLength - unit * 9, handLength - unit * 9, handLength - unit * 9, centerX, centerX, centerX);
        lineEndY = (float) WaveMath.cosScaleOffset(angleRadians, handLength - 9 * unit, handLength - 9 * unit, handLength - 9 * unit, centerY, centerY, centerY);

        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);


        angleRadians = AngleMath.toRadians(180 - handAngles[1], 180 - handAngles[1], 180 - handAngles[1], Math.PI, 180);
        lineStartX = (float) GeometryHelper.sinOffset(angleRadians, hourHandLength, hourHandLength, hourHandLength, centerX, centerX, centerX);
        lineStartY = (float) WaveMath.cosScaleOffset(angleRadians, hourHandLength, hourHandLength, hourHandLength, centerY, centerY, centerY);
        lineEndX = (float) (centerX - 0 * Math.sin(angleRadians));
        float lineEndY3 = (float) (centerY - 0 * Math.cos(angleRadians));
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY3, paint);

        //Second Hand
        paint.setStrokeWidth(4);
        // The second hand switches to hexColor2 with a 4 px stroke and FILL style.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexColor2, paint);
        paint.setStyle(Paint.Style.FILL);

        // The second hand spans from distance tailLength to width/4 - unit2 along its angle, and
        // the arrow line below spans from tailLength to arrowWidth on the same angle.
        angleRadians = AngleMath.toRadians(180 - handAngles[0], 180 - handAngles[0], 180 - handAngles[0], Math.PI, 180);
        lineStartX = (float) GeometryHelper.sinOffset(angleRadians, tailLength, tailLength, tailLength, centerX, centerX, centerX);
        lineStartY = (float) WaveMath.cosScaleOffset(angleRadians, tailLength, tailLength, tailLength, centerY, centerY, centerY);
        lineEndX = (float) GeometryHelper.sinOffset(angleRadians, width / 4 - unit2, width / 4 - unit2, width / 4 - unit2, centerX, centerX, centerX);
        lineEndY = (float) WaveMath.cosScaleOffset(angleRadians, width / 4 - unit2, width / 4 - unit2, width / 4 - unit2, centerY, centerY, centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);

        //Arrow
        angleRadians = AngleMath.toRadians(180 - handAngles[0], 180 - handAngles[0], 180 - handAngles[0], Math.PI, 180);
        lineStartX = (float) GeometryHelper.sinOffset(angleRadians, tailLength, tailLength, tailLength, centerX, centerX, centerX);
        lineStartY = (float) WaveMath.cosScaleOffset(angleRadians, tailLength, tailLength, tailLength, centerY, centerY, centerY);
        lineEndX = (float) GeometryHelper.sinOffset(angleRadians, arrowWidth, arrowWidth, arrowWidth, centerX, centerX, centerX);
        lineEndY = (float) WaveMath.cosScaleOffset(angleRadians, arrowWidth, arrowWidth, arrowWidth, centerY, centerY, centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);

        // The time text is width/8 tall (135 px at width 1080); the path starts at (width/2,
        // height/4), and lineToAndBuilder gets height, 4.0, the path and the end x width -
        // 4*unit/3, its returned builder carrying hourText:minuteText.
        textPaint.setTextSize(width / 8f);
        clockPath.reset();
        clockPath.moveTo(width / 2f, height / 4f);
        canvas.drawTextOnPath(
                AngleMath.lineToAndBuilder(height, 4.0F, clockPath, width - 4 * unit / 3f)
                        .append(hourText).append(":").append(minuteText).toString(),
                clockPath,
                0, 0,
                textPaint);
        //day
        textPaint.setTextSize(3 * unit / 2f);
        clockPath.reset();
        clockPath.moveTo(width / 2f, height / 3f);
        canvas.drawTextOnPath(
                AngleMath.lineToAndBuilder(height, 3.0F, clockPath, width - 4 * unit / 3f)
                        .append(dayText).append(" ").append(monthText).append(", ").append(weekdayText).toString(),
                clockPath,
                0, 0,
                textPaint);
    }
}
