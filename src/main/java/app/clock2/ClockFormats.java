/*
 * Draws an analog clock face: twelve numerals on a circle, two filled triangular hands and a
 * two-tone hub, all sized from the width and height given to the constructor. Each onDraw asks
 * getSecondsInDegree for the hand angles. That method reads the time through three DateFormat
 * fields that this class never sets itself; until they are set, the stored handAngles are drawn.
 * While the view is attached, a self-reposting Runnable invalidates it so onDraw runs again.
 * Detaching sets a flag and removes the pending post, which ends the loop. Preview instances get
 * fixed angles and no touch handling or timer.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import layout.LayoutHelper;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

public final class ClockFormats extends RelativeLayout implements TimeWidget {

    /**
     * Last parsed time values, written only by getSecondsInDegree and only once all three formats
     * are set.
     */
    public int hours;
    public int minutes;
    public int seconds;
    /**
     * Hand angles in degrees, indexed as described on getSecondsInDegree; onDraw reads index 2 for
     * the shorter hand and index 1 for the longer one.
     */
    public final float[] handAngles = new float[3];
    public int width;
    public int height;
    public final Context context;
    public int faceRadius;
    public int centerX;
    public int centerY;
    public int hubRadius;
    public int unit;
    public int numeralRadius;
    public int strokeWidth;
    public Handler handler;
    public Paint handPaint;
    public Paint textPaint;
    public Typeface typeface;
    public Path handPath;
    public float handTipX;
    public float handTipY;
    public float handLeftX;
    public float handLeftY;
    public float handRightX;
    public float handRightY;
    public final int[] numerals = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    public double angle;
    public int labelX;
    public int labelY;
    public final Rect textBounds = new Rect();
    public Runnable tickRunnable;
    /**
     * Set on detach and cleared on attach; the tick Runnable checks it before reposting.
     */
    public boolean detached = false;
    public float downY;
    public float downX;
    public float[] handDegrees;
    public final String handColor = "FFFFFF";
    public final String accentColor = "FF0000";
    public Date currentDate;
    public boolean touchDown;
    public DateFormat secondFormat;
    public boolean touchUp;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;

    /**
     * When both width and height are 0, nothing below runs, so paints, path and geometry stay
     * unset; otherwise all geometry is derived once here.
     */
    public ClockFormats(Context context, int width, int height, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        if (width != 0 || height != 0) {
            strokeWidth = width / 40;
            this.width = width;
            this.height = height;
            unit = width / 30;
            hubRadius = unit;
            faceRadius = 0;
            // The face fits the smaller side. Example: width 600 and height 900 give unit 20,
            // strokeWidth 15, faceRadius 600/2 - 10 = 290 and centre (300, 450).
            if (height < width) {
                faceRadius = height / 2 - (unit / 2);
            } else {
                faceRadius = width / 2 - (unit / 2);
            }
            centerX = width / 2;
            centerY = height / 2;
            // Numerals sit at three quarters of the face radius plus half a unit. With faceRadius
            // 290 and unit 20, that is 870/4 = 217 (integer division) + 10 = 227.
            numeralRadius = (faceRadius * 3) / 4 + unit / 2;
            handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            handPaint.setStrokeWidth(6);
            handPaint.setColor(Color.parseColor("#FFFFFF"));
            textPaint = GeometryHelper.setStyleAndCreatePaint(handPaint, Paint.Style.FILL, 1);
            textPaint.setTextSize(unit * 2);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.parseColor("#FFFFFF"));
            // hours is still 0 here, so the bounds are measured for "0".
            String hoursText = String.valueOf(hours);
            textPaint.setTypeface(typeface);
            textPaint.getTextBounds(hoursText, 0, hoursText.length(), textBounds);
            handPath = new Path();
            if (isPreview) {
                // Preview shows a fixed pose, with no touch listener and no posted task.
                handAngles[0] = 120f;
                handAngles[1] = 60f;
                handAngles[2] = 305f;
            } else {
                this.setOnTouchListener(new RightSwipeHandler(this, context, width, height));
                Handler handler = new Handler();
                ClockFormatInitTask task = new ClockFormatInitTask(this);
                // The task runs once, 350 ms after construction, on the Looper of the thread that
                // built the view.
                handler.postDelayed(task, 350);
            }
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refreshTime() {

    }

    @Override
    public final void startUpdates() {
        // Posts another one-shot ClockFormatInitTask 350 ms later; each call creates its own
        // Handler.
        Handler handler = new Handler();
        ClockFormatInitTask task = new ClockFormatInitTask(this);
        handler.postDelayed(task, 350);
    }


    /**
     * Index 2 moves 30° per h plus 0.5° per m, the rate of an hour hand. Index 1 moves 6° per m
     * plus 0.1° per s, a minute hand. Index 0 moves 6° per s. Example with s=30, m=20, h=3: the
     * angles are 180, 123 and 100.
     */
    public float[] getSecondsInDegree() {
        Date now = Calendar.getInstance().getTime();
        this.currentDate = now;
        // Until all three formats are non-null, this returns the stored angles (preview presets or
        // zeros) and leaves hours, minutes and seconds untouched, though currentDate is still
        // refreshed.
        if (secondFormat == null || minuteFormat == null || hourFormat == null) return handAngles;
        // Integer.parseInt throws NumberFormatException if a format yields anything but an integer
        // string, and that exception would propagate out of onDraw.
        seconds = Integer.parseInt(secondFormat.format(now));
        minutes = Integer.parseInt(minuteFormat.format(currentDate));
        hours = Integer.parseInt(hourFormat.format(currentDate));
        int s = seconds, m = minutes, h = hours;
        handAngles[0] = s * 6f;
        handAngles[1] = m * 6f + s * 0.1f;
        handAngles[2] = h * 30f + m * 0.5f;
        return handAngles;
    }

    @Override
    public final void onAttachedToWindow() {
        // Cleared before the loop starts, so a view that is detached and then attached again ticks
        // again.
        this.detached = false;
        super.onAttachedToWindow();
        // A new Handler and Runnable are made on every attach; onDetachedFromWindow removes
        // callbacks for whichever pair is current.
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public final void run() {
                // A run under way at detach returns without rescheduling, which ends the loop.
                if (detached) {
                    return;
                }
                invalidate();
                long now = SystemClock.uptimeMillis();
                long next = LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                handler.postAtTime(tickRunnable, next);
            }
        };
        // Draws immediately. Each run then posts the next one at the uptime returned by
        // LayoutHelper.nextAlignedTime.
        tickRunnable.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        double baseAngle;
        double a0;
        double cx, cy, radius;
        double secondsHandAngle;

        super.onDraw(canvas);
        // Reapplied on every draw so that a typeface passed to setTypeface3 shows after the
        // invalidate it triggers.
        textPaint.setTypeface(typeface);

        handDegrees = getSecondsInDegree();
        labelY = 0;
        labelX = 0;
        for (int n : numerals) {
            // 0.5235987755982988 is π/6, that is 30° per numeral; the n - 3 term puts 3 at angle 0
            // and 12 at 9 × 30° = 270°.
            baseAngle = 0.5235987755982988;
            angle = baseAngle * (n - 3);
            textPaint.getTextBounds(String.valueOf(n), 0, String.valueOf(n).length(), textBounds);
            cx = width / 2;
            cy = numeralRadius;
            radius = Math.cos(angle);
            // Subtracting half the text width centres the label horizontally on its computed
            // point. The y line adds half the text height because drawText takes a baseline.
            labelX = (int) (WaveMath.scaleOffsetNoTrig(cy, radius, cy, cx, cx) - textBounds.width() / 2);
            cx = height / 2;
            cy = numeralRadius;
            radius = Math.sin(angle);
            labelY = (int) (WaveMath.scaleOffsetNoTrig(cy, radius, cy, cx, cx) + textBounds.height() / 2);
            canvas.drawText(String.valueOf(n), labelX, labelY, textPaint);
        }

        // The first hand drawn uses index 2, the hour-rate angle, with the shorter length below.
        float secondTipDeg = handDegrees[2];
        float secondLeftDeg = secondTipDeg;
        float secondRightDeg = secondTipDeg;

        // The tip direction uses 180 - angle. The two base points below use 90 - angle and 270 -
        // angle, which lie 90° either side of the tip, at hubRadius from the centre, so each hand
        // is a triangle whose base crosses the hub.
        a0 = 180.0f - secondTipDeg;
        secondsHandAngle = a0;
        angle = LayoutHelper.toRadians(a0, secondsHandAngle, Math.PI, 180.0);

        cx = centerX;
        // Hand length is faceRadius - 7 units; with faceRadius 290 and unit 20 that is 150.
        cy = faceRadius - (unit * 7);
        radius = WaveMath.sinScaleOffsetRad(angle, cy, cy, cx, cx);
        handTipX = (float) radius;

        cy = centerY;
        radius = faceRadius - (unit * 7);
        handTipY = (float) ViewUtils2.shiftedCosine(angle, radius, radius, cy, cy);

        a0 = 90.0f - secondLeftDeg;
        secondsHandAngle = a0;
        angle = LayoutHelper.toRadians(a0, secondsHandAngle, Math.PI, 180.0);

        cx = centerX;
        cy = hubRadius;
        radius = WaveMath.sinScaleOffsetRad(angle, cy, cy, cx, cx);
        handLeftX = (float) radius;

        cy = centerY;
        radius = hubRadius;
        handLeftY = (float) ViewUtils2.shiftedCosine(angle, radius, radius, cy, cy);

        a0 = 270.0f - secondRightDeg;
        secondsHandAngle = a0;
        angle = LayoutHelper.toRadians(a0, secondsHandAngle, Math.PI, 180.0);

        cx = centerX;
        cy = hubRadius;
        radius = WaveMath.sinScaleOffsetRad(angle, cy, cy, cx, cx);
        handRightX = (float) radius;

        cy = centerY;
        radius = hubRadius;
        handRightY = (float) ViewUtils2.shiftedCosine(angle, radius, radius, cy, cy);

        // The path runs left base, tip, right base; with FILL style Android fills it as though
        // closed, giving a triangle.
        handPath.reset();
        handPath.moveTo(handLeftX, handLeftY);
        handPath.lineTo(handTipX, handTipY);
        handPath.lineTo(handRightX, handRightY);
        handPaint.setStrokeWidth(6);
        Paint paint = handPaint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), handColor, paint);
        handPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(handPath, handPaint);
        handPath.reset();

        // The second hand uses index 1, the minute-rate angle, with the same triangle construction
        // and length faceRadius - 5 units (190 in the example above).
        float minuteTipDeg = handDegrees[1];
        float minuteLeftDeg = minuteTipDeg;
        float minuteRightDeg = minuteTipDeg;

        a0 = 180.0f - minuteTipDeg;
        secondsHandAngle = a0;
        angle = LayoutHelper.toRadians(a0, secondsHandAngle, Math.PI, 180.0);

        cx = centerX;
        cy = faceRadius - (unit * 5);
        radius = WaveMath.sinScaleOffsetRad(angle, cy, cy, cx, cx);
        handTipX = (float) radius;

        cy = centerY;
        radius = faceRadius - (unit * 5);
        handTipY = (float) ViewUtils2.shiftedCosine(angle, radius, radius, cy, cy);

        a0 = 90.0f - minuteLeftDeg;
        secondsHandAngle = a0;
        angle = LayoutHelper.toRadians(a0, secondsHandAngle, Math.PI, 180.0);

        cx = centerX;
        cy = hubRadius;
        radius = WaveMath.sinScaleOffsetRad(angle, cy, cy, cx, cx);
        handLeftX = (float) radius;

        cy = centerY;
        radius = hubRadius;
        handLeftY = (float) ViewUtils2.shiftedCosine(angle, radius, radius, cy, cy);

        a0 = 270.0f - minuteRightDeg;
        secondsHandAngle = a0;
        angle = LayoutHelper.toRadians(a0, secondsHandAngle, Math.PI, 180.0);

        cx = centerX;
        cy = hubRadius;
        radius = WaveMath.sinScaleOffsetRad(angle, cy, cy, cx, cx);
        handRightX = (float) radius;

        cy = centerY;
        radius = hubRadius;
        handRightY = (float) ViewUtils2.shiftedCosine(angle, radius, radius, cy, cy);

        handPath.reset();
        handPath.moveTo(handLeftX, handLeftY);
        handPath.lineTo(handTipX, handTipY);
        handPath.lineTo(handRightX, handRightY);
        handPaint.setStrokeWidth(6);
        Paint paint2 = handPaint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), handColor, paint2);
        handPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(handPath, handPaint);
        handPath.reset();


        // The hub is a handColor disc of radius unit/2 + hubRadius, followed by a smaller
        // accentColor disc drawn afterwards so it sits on top.
        ViewUtils2.setStrokeWidthQuotientSum(strokeWidth, 2f, strokeWidth * 2, this.handPaint);
        Paint paint3 = handPaint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), handColor, paint3);

        handPaint.setStyle(Paint.Style.FILL);
        float cx2 = centerX;
        float cy2 = centerY;
        float radius2 = (unit / 2f + hubRadius);
        // With unit 20 and hubRadius 20, this radius is 10 + 20 = 30.
        canvas.drawCircle(cx2, cy2, radius2, handPaint);
        handPaint.setStrokeWidth(5);
        Paint paint4 = handPaint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), accentColor, paint4);
        handPaint.setStyle(Paint.Style.FILL);
        cx2 = centerX;
        cy2 = centerY;
        float radius3 = (unit * 3 / 4f);
        // The radius is unit × 3/4, which is 15 for unit 20, leaving a 15-pixel ring of the
        // handColor disc around it.
        canvas.drawCircle(cx2, cy2, radius3, handPaint);
    }
}
