/*
 * Draws an analog clock face plus a digital time and date line on a RelativeLayout, sized once
 * from the width and height given to the constructor. The constructor derives the center, radii
 * and a base unit. It then either fixes preview angles and strings, or posts the format and tick
 * tasks and installs the touch listener. While the view is attached, a self-reposting runnable
 * invalidates it. onDraw then reads the hand angles through getSecondsInDegree and paints disc,
 * ticks, hands, rim and text with one shared Paint, resetting its style, color and width before
 * each stage.
 */
package app.clock2;

import android.app.Activity;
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

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import layout.LayoutHelper;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class AnalogClockView26 extends RelativeLayout implements TimeWidget {

    public final Context context;
    public final Activity activity;
    public final Calendar calendar;
    public final String colorHex;
    public int centerY;
    public int centerX;
    public DateFormat secondFormat;
    public String hourPattern;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;
    public int width;
    public int height;
    public int strokeWidth;
    public int unit;
    public int seconds;
    public int minutes;
    public String hourText = "";
    public String minuteText = "";
    public String amPmText = "";
    public String weekdayText = "";
    public String dayText = "";
    public String monthText = "";
    /**
     * Index 0 holds the second hand, 1 the minute hand and 2 the hour hand, in degrees;
     * getSecondsInDegree overwrites and returns this same array, so currentHandAngles ends up
     * pointing at it.
     */
    public final float[] handAngles = new float[3];
    public float[] currentHandAngles;
    public int handRadius;
    public int faceRadius;
    public Typeface typeface;
    /**
     * currentAngle and the line coordinates are scratch values that onDraw overwrites for every
     * tick mark and hand.
     */
    public double currentAngle;
    public float lineStartX;
    public float lineStartY;
    public float lineEndX;
    public Handler handler;
    public Runnable redrawTask;
    public float downX;
    public float downY;
    public boolean cancelled;
    public boolean longPressed;
    public boolean detached = false;
    public Date currentTime;
    public Path textPath;
    public Paint paint;
    public TextPaint textPaint;

    public AnalogClockView26(Context context2, int width2, int height2, String hex, Typeface typeface2, Activity activity2, boolean previewMode) {
        super(context2);
        colorHex = hex;
        context = context2;
        typeface = typeface2;
        activity = activity2;
        calendar = Calendar.getInstance();
        // With a zero width or height, no geometry, paints or path are created, and no timers or
        // touch listener are set up.
        if (width2!=0 && height2!=0) {
            this.width = width2;
            this.height = height2;
            // With width 600, strokeWidth is 15 and unit is 20; unit scales every radius, margin
            // and text size used in onDraw.
            strokeWidth = width2 / 40;
            unit = width2 / 30;
            handRadius = 0;
            // handRadius follows the smaller side, so 600 by 400 gives 400 / 2 - 10 = 190.
            if (height2 < width2) {
                handRadius = height2 / 2 - unit / 2;
            } else {
                handRadius = width2 / 2 - unit / 2;
            }
            // With width 600 and height 400, centerX = 120, centerY = 200 and faceRadius = 180.
            centerX = width2 / 5;
            centerY = height2 / 2;
            faceRadius = centerY - unit;
            textPath = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            // Preview mode freezes the hands at fixed angles and fills sample text without
            // starting any timer or touch handling, so the drawn face never changes.
            if (previewMode) {
                handAngles[0] = 120.0f;
                handAngles[1] = 60.0f;
                handAngles[2] = 305.0f;
                hourText = "09";
                minuteText = "26";
                amPmText = " am";
                monthText = "Jun";
                weekdayText = "Thu";
                dayText = "27";
            } else {
                // Two separate handlers post ClockFormatTask2 after 500 ms and ClockTickRunnable2
                // after 350 ms; until all three format fields are assigned, getSecondsInDegree
                // leaves handAngles at zero.
                new Handler().postDelayed(new ClockFormatTask2(this), 500);
                Handler clockHandler = new Handler();
                ClockTickRunnable2 clockTickRunnable = new ClockTickRunnable2(this);
                clockHandler.postDelayed(clockTickRunnable, 350);
                setOnTouchListener(new PanelTouchListener3(this, context2, width2, height2));
            }
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface2) {
        typeface = typeface2;
        // The new typeface is only applied to textPaint inside onDraw, so a redraw is requested
        // here.
        invalidate();
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        // Posts the same ClockTickRunnable2 with the same 350 ms delay as the constructor's live
        // branch.
        Handler clockHandler = new Handler();
        ClockTickRunnable2 clockTickRunnable = new ClockTickRunnable2(this);
        clockHandler.postDelayed(clockTickRunnable, 350);
    }

    public float[] getSecondsInDegree() {
        currentTime = Calendar.getInstance().getTime();
        // All three formats must be set; otherwise the array is returned unchanged, holding zeros
        // or the preview angles.
        if ((this.secondFormat != null) && (this.minuteFormat != null) && (this.hourFormat != null)) {
            this.seconds = Integer.parseInt(this.secondFormat.format(this.currentTime));
            this.minutes = Integer.parseInt(this.minuteFormat.format(this.currentTime));
            int hours = Integer.parseInt(this.hourFormat.format(this.currentTime));
            // The second hand moves 6 degrees per second, the minute hand 6 per minute plus 0.1
            // per second, and the hour hand 30 per hour plus 0.5 per minute; at 3:20:30 with a
            // 12-hour format this gives 180, 123 and 100.
            this.handAngles[0] = seconds * 6;
            this.handAngles[1] = (seconds * 0.1f) + (minutes * 6);
            this.handAngles[2] = (minutes * 0.5f) + (hours * 30);
        }
        return this.handAngles;
    }

    @Override
    public final void onAttachedToWindow() {
        // The flag is cleared before the loop is built, so a view that is reattached after
        // detaching redraws again.
        detached = false;
        super.onAttachedToWindow();
        handler = new Handler();
        redrawTask = new Runnable() {
            @Override
            public final void run() {
                if (!detached) {
                    invalidate();
                    long now = SystemClock.uptimeMillis();
                    // The next run time comes from LayoutHelper.nextAlignedTime with the current
                    // uptime and 1000 ms arguments; postAtTime also reads the uptime clock, so
                    // both values are on the same time base.
                    long next = LayoutHelper.nextAlignedTime(now, 1000, 1000, now);
                    handler.postAtTime(redrawTask, next);
                }
            }
        };
        // The first run happens at once: it invalidates and schedules the following run.
        redrawTask.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The redraw loop stops reposting once this is set, and a queued callback is removed.
        detached = true;
        handler.removeCallbacks(redrawTask);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The angles are refreshed on every draw, so each invalidate from the redraw loop shows
        // the current time.
        currentHandAngles = getSecondsInDegree();
        // The disc color is built from the "#00" prefix and colorHex; with the sample size the
        // disc radius is 200 - 40 = 160.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#00"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(((float) strokeWidth) / 2.0f);
        // Background disc, two units inside centerY.
        canvas.drawCircle((float) centerX, (float) centerY, (float) (centerY - (unit * 2)), paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(((float) strokeWidth) / 6.0f);
        // Four tick marks sit at π, 0, 3π/2 and π/2 radians. Each runs from faceRadius to
        // faceRadius - unit / 2, which is 180 to 170 for the sample size. sinOffset supplies each
        // x value and cosScaleOffset each y value, both around centerX and centerY.
        currentAngle = 3.141592653589793d;
        int i2 = faceRadius;
        lineStartX = (float) GeometryHelper.sinOffset(currentAngle, (double) i2, (double) i2, (double) i2, (double) centerX, (double) centerX, (double) centerX);
        int i3 = faceRadius;
        lineStartY = (float) WaveMath.cosScaleOffset(currentAngle, (double) i3, (double) i3, (double) i3, (double) centerY, (double) centerY, (double) centerY);
        int i5 = faceRadius;
        int i6 = unit;
        lineEndX = (float) GeometryHelper.sinOffset(currentAngle, (double) (i5 - (i6 / 2)), (double) (i5 - (i6 / 2)), (double) (i5 - (i6 / 2)), (double) centerX, (double) centerX, (double) centerX);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, (float) WaveMath.cosScaleOffset(currentAngle, (double) (faceRadius - (unit / 2)), (double) (faceRadius - (unit / 2)), (double) (faceRadius - (unit / 2)), (double) centerY, (double) centerY, (double) centerY), paint);
        currentAngle = 0.0d;
        lineStartX = (float) GeometryHelper.sinOffset(currentAngle, (double) faceRadius, (double) faceRadius, (double) faceRadius, (double) centerX, (double) centerX, (double) centerX);
        lineStartY = (float) WaveMath.cosScaleOffset(currentAngle, (double) faceRadius, (double) faceRadius, (double) faceRadius, (double) centerY, (double) centerY, (double) centerY);
        int i7 = centerX;
        lineEndX = (float) GeometryHelper.sinOffset(currentAngle, (double) (faceRadius - (unit / 2)), (double) (faceRadius - (unit / 2)), (double) (faceRadius - (unit / 2)), (double) i7, (double) i7, (double) i7);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, (float) WaveMath.cosScaleOffset(currentAngle, (double) (faceRadius - (unit / 2)), (double) (faceRadius - (unit / 2)), (double) (faceRadius - (unit / 2)), (double) centerY, (double) centerY, (double) centerY), paint);
        currentAngle = 4.71238898038469d;
        lineStartX = (float) GeometryHelper.sinOffset(currentAngle, (double) faceRadius, (double) faceRadius, (double) faceRadius, (double) centerX, (double) centerX, (double) centerX);
        lineStartY = (float) WaveMath.cosScaleOffset(currentAngle, (double) faceRadius, (double) faceRadius, (double) faceRadius, (double) centerY, (double) centerY, (double) centerY);
        double d3 = currentAngle;
        int i8 = centerX;
        int i9 = faceRadius;
        lineEndX = (float) GeometryHelper.sinOffset(d3, (double) (i9 - (unit / 2)), (double) (i9 - (unit / 2)), (double) (i9 - (unit / 2)), (double) i8, (double) i8, (double) i8);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, (float) WaveMath.cosScaleOffset(currentAngle, (double) (faceRadius - (unit / 2)), (double) (faceRadius - (unit / 2)), (double) (faceRadius - (unit / 2)), (double) centerY, (double) centerY, (double) centerY), paint);
        currentAngle = 1.5707963267948966d;
        lineStartX = (float) GeometryHelper.sinOffset(currentAngle, (double) faceRadius, (double) faceRadius, (double) faceRadius, (double) centerX, (double) centerX, (double) centerX);
        lineStartY = (float) WaveMath.cosScaleOffset(currentAngle, (double) faceRadius, (double) faceRadius, (double) faceRadius, (double) centerY, (double) centerY, (double) centerY);
        double d5 = currentAngle;
        int i10 = centerX;
        int i11 = faceRadius;
        lineEndX = (float) GeometryHelper.sinOffset(d5, (double) (i11 - (unit / 2)), (double) (i11 - (unit / 2)), (double) (i11 - (unit / 2)), (double) i10, (double) i10, (double) i10);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, (float) WaveMath.cosScaleOffset(currentAngle, (double) (faceRadius - (unit / 2)), (double) (faceRadius - (unit / 2)), (double) (faceRadius - (unit / 2)), (double) centerY, (double) centerY, (double) centerY), paint);
        // All hands start at the center and use strokes of 6, 4 and 3 pixels. Each angle is 180
        // minus the hand's degrees, converted by AngleMath.toRadians with π and 180.
        paint.setStrokeWidth(6.0f);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        currentAngle = AngleMath.toRadians((double) (180.0f - currentHandAngles[2]), (double) (180.0f - currentHandAngles[2]), (double) (180.0f - currentHandAngles[2]), 3.141592653589793d, 180.0d);
        lineStartX = (float) centerX;
        lineStartY = (float) centerY;
        int i12 = centerX;
        int i13 = handRadius;
        // The hour hand length comes from WaveMath.subMulDiv(unit, 5, 2, handRadius), and the same
        // value is used for both the x and the y end point.
        lineEndX = (float) GeometryHelper.sinOffset(currentAngle, (double) (WaveMath.subMulDiv(unit, 5, 2, i13)), (double) (WaveMath.subMulDiv(unit, 5, 2, i13)), (double) (WaveMath.subMulDiv(unit, 5, 2, i13)), (double) i12, (double) i12, (double) i12);
        int i14 = centerY;
        int i15 = handRadius;
        canvas.drawLine(lineStartX, lineStartY, lineEndX, (float) WaveMath.cosScaleOffset(currentAngle, (double) (WaveMath.subMulDiv(unit, 5, 2, i15)), (double) (WaveMath.subMulDiv(unit, 5, 2, i15)), (double) (WaveMath.subMulDiv(unit, 5, 2, i15)), (double) i14, (double) i14, (double) i14), paint);
        paint.setStrokeWidth(4.0f);
        currentAngle = AngleMath.toRadians((double) (180.0f - currentHandAngles[1]), (double) (180.0f - currentHandAngles[1]), (double) (180.0f - currentHandAngles[1]), 3.141592653589793d, 180.0d);
        // The minute hand is handRadius - 2 * unit long, 150 for the sample size.
        lineEndX = (float) GeometryHelper.sinOffset(currentAngle, (double) (handRadius - (unit * 2)), (double) (handRadius - (unit * 2)), (double) (handRadius - (unit * 2)), (double) centerX, (double) centerX, (double) centerX);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, (float) WaveMath.cosScaleOffset(currentAngle, (double) (handRadius - (unit * 2)), (double) (handRadius - (unit * 2)), (double) (handRadius - (unit * 2)), (double) centerY, (double) centerY, (double) centerY), paint);
        paint.setStrokeWidth(3.0f);
        currentAngle = AngleMath.toRadians((double) (180.0f - currentHandAngles[0]), (double) (180.0f - currentHandAngles[0]), (double) (180.0f - currentHandAngles[0]), 3.141592653589793d, 180.0d);
        // The second hand is handRadius - unit long, 170 for the sample size, so it is the longest
        // of the three.
        lineEndX = (float) GeometryHelper.sinOffset(currentAngle, (double) (handRadius - unit), (double) (handRadius - unit), (double) (handRadius - unit), (double) centerX, (double) centerX, (double) centerX);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, (float) WaveMath.cosScaleOffset(currentAngle, (double) (handRadius - unit), (double) (handRadius - unit), (double) (handRadius - unit), (double) centerY, (double) centerY, (double) centerY), paint);
        paint.setStrokeWidth(((float) unit) / 4.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        // The white rim is drawn after the hands at radius centerY - unit, which equals
        // faceRadius, so the tick marks start on this ring; its stroke is unit / 4, 5 pixels here.
        canvas.drawCircle((float) centerX, (float) centerY, (float) (centerY - unit), paint);
        textPaint.setTypeface(typeface);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStrokeWidth(((float) unit) / 2.0f);
        textPaint.setTextSize((float) (unit * 2));
        // textPath is shared between both text lines and reset before each one, so the date path
        // does not extend the time path.
        textPath.reset();
        textPath.moveTo(((float) width) / 2.0f, (((float) height) / 3.0f));

        // The path starts at (width / 2, height / 3), which is (300, 133.3) for 600 by 400.
        // lineToAndBuilder receives height, 3 and the end x width - 3 * unit (540), and returns
        // the StringBuilder that the time text is appended to.
        StringBuilder sb2 = AngleMath.lineToAndBuilder(height, 3.0f, textPath, (float) (width - (unit * 3)));// time text
        StringBuilder sb3 = sb2.append(hourText);
        StringBuilder sb4 = sb3.append(" : ");
        StringBuilder sb5 = sb4.append(minuteText);
        StringBuilder sb6 = sb5.append(amPmText);
        String sb7 = sb6.toString();
        // The time is drawn at size 2 * unit (40) and shifted down by one unit from the path.
        canvas.drawTextOnPath(sb7, textPath, 0.0f, (float) unit, textPaint);
        // The date line uses size 1.5 * unit (30) and a path starting at y = 3 * height / 4 (300),
        // and is drawn with no offset.
        textPaint.setTextSize(((float) (unit * 3)) / 2.0f);
        textPath.reset();
        textPath.moveTo(((float) width) / 2.0f, ((float) (height * 3)) / 4.0f);
        StringBuilder sb8 = AngleMath.lineToAndBuilder(height * 3, 4.0f, textPath, (float) (width - (unit * 3)));// date text
        StringBuilder sb9 = sb8.append(dayText);
        StringBuilder sb10 = sb9.append("  ");
        StringBuilder sb11 = sb10.append(weekdayText);
        StringBuilder sb12 = sb11.append("   ");
        StringBuilder sb13 = sb12.append(monthText);
        String sb14 = sb13.toString();
        canvas.drawTextOnPath(sb14, textPath, 0.0f, 0.0f, textPaint);
    }
}
