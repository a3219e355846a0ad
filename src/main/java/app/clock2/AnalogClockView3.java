/*
 * Draws an analog clock face and moves its hands on a repeating tick. The constructor derives
 * every size from the available width and height. onAttachedToWindow starts a self-reposting task
 * that invalidates the view, and onDraw rebuilds the whole face each time: a ring, a zigzag band
 * with spokes, a filled hexagon with radiating lines, then two hand lines from getSecondsInDegree
 * and a center dot. placeHand writes its result into handX and handY, which onDraw reads right
 * after each call, and both Path objects and the point fields are reused as scratch on every draw.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import layout.LayoutHelper;
import paint.AngleMath;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

public final class AnalogClockView3 extends RelativeLayout {
    public final String tickColor = "665139";
    public final String handColor = "ffffff";
    /**
     * Base size for the face, availableWidthPx / 30 with integer division, so 900 px gives 30.
     * halfUnit, fiveUnits, sevenUnits and tickLength are all multiples of it.
     */
    public final int unit;
    public final int halfUnit;
    public final int fiveUnits;
    public int innerRadius = 0;
    public final int sevenUnits;
    /**
     * Index 0 is second × 6, so 30 s gives 180; indexes 1 and 2 are covered on getSecondsInDegree.
     * onDraw reads only indexes 1 and 2.
     */
    public float[] timeDegrees = new float[3];
    public final int tickLength;
    public final int hourHandLength;
    public final int minuteHandLength;
    public final int secondHandLength;
    public final int tailLength;
    public final int centerX;
    public final int centerY;
    public final Paint tickPaint;
    public final Paint handPaint;
    public final Path tickPath;
    public final Path handPath;
    /**
     * Cleared on attach before the tick chain starts and set on detach.
     */
    public boolean detached = false;
    public Handler handler;
    public Runnable tickTask;
    public double angle;
    public double hourOffset;
    public int second;
    public double stepAngle;
    public double quarterAngle;
    /**
     * Holds placeHand's output. The hour, minute, second, tail and end coordinate fields below are
     * reused by onDraw's loops as plain point scratch.
     */
    public float handX;
    public float handY;
    public float hourHandX;
    public float hourHandY;
    public float minuteHandX;
    public float minuteHandY;
    public float secondHandX;
    public float secondHandY;
    public float tailX;
    public float tailY;
    public float endX;
    public int minute;
    public Date now;
    public DateFormat secondFormat;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;
    public float downY;
    public float downX;
    public boolean longPressed;
    public boolean cancelled;

    public AnalogClockView3(Context context, int availableWidthPx, int availableHeightPx, boolean preview) {
        super(context);
        unit = availableWidthPx / 30;
        halfUnit = unit / 2;
        fiveUnits = unit * 5;
        sevenUnits = unit * 7;
        innerRadius = 0;
        // The radius follows the smaller dimension so the face fits either orientation; at 900×600
        // with unit 30 the height wins, giving 300 − 15 = 285.
        if (availableHeightPx < availableWidthPx) {
            innerRadius = availableHeightPx / 2 - halfUnit;
        } else {
            innerRadius = availableWidthPx / 2 - halfUnit;
        }
        tickLength = unit * 3 / 2;
        // Each length is an integer fraction of innerRadius; at 285 they are 142, 95, 57 and 40.
        hourHandLength = innerRadius / 2;
        minuteHandLength = innerRadius / 3;
        secondHandLength = innerRadius / 5;
        tailLength = innerRadius / 7;
        centerX = availableWidthPx / 2;
        centerY = availableHeightPx / 2;
        handPath = new Path();
        tickPath = new Path();
        handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // drawLine uses this fixed 13 px stroke for the hand lines at the end of onDraw; Android's
        // drawLine ignores the FILL style.
        handPaint.setStrokeWidth(13);
        handPaint.setColor(Color.parseColor("#D6AA78"));
        handPaint.setStyle(Paint.Style.FILL);
        handPaint.setStrokeJoin(Paint.Join.ROUND);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Preview uses fixed angles of 120, 60 and 305 and installs no timer post or touch
        // listener.
        if (preview) {
            timeDegrees[0] = 120;
            timeDegrees[1] = 60;
            timeDegrees[2] = 305;
        } else {
            // Outside preview, timeDegrees stays at zeros until secondFormat, minuteFormat and
            // hourFormat are all non-null. DateFormatUpdater is posted 500 ms later on the
            // constructing thread's looper.
            new Handler().postDelayed(new DateFormatUpdater(this), 500);
            setOnTouchListener(new LauncherTouchHandler2(this, context, availableWidthPx, availableHeightPx, context));
        }
    }

    public final void placeHand(int handLength, double angle) {
        // The angle is in radians, and the point goes into fields rather than a return value, so
        // each caller must read handX and handY before the next call overwrites them.
        handX = (float) ViewUtils2.shiftedCosine(angle, (double) handLength, (double) handLength, (double) centerX, (double) centerX);
        handY = (float) WaveMath.sinScaleOffsetRad(angle, (double) handLength, (double) handLength, (double) centerY, (double) centerY);
    }

    /**
     * Returns the field array itself, not a copy. If any format is null, the previous values are
     * kept. Index 2 = 0.5 × minute + 30 × hourFormat value, so 30 and 4 give 135. Index 1 = 0.1
     * × secondFormat value + 6 × minute.
     */
    public float[] getSecondsInDegree() {
        now = Calendar.getInstance().getTime();
        if (!(secondFormat == null || minuteFormat == null || hourFormat == null)) {
            // Each formatted field is parsed with Integer.parseInt, so it must format as plain
            // digits.
            second = Integer.parseInt(secondFormat.format(now));
            minute = Integer.parseInt(minuteFormat.format(now));
            int hour = Integer.parseInt(hourFormat.format(now));
            float secondValue = (float) second;
            float minuteValue = (float) minute;
            timeDegrees[0] = secondValue * 6.0f;
            timeDegrees[1] = (0.1f * secondValue) + (6.0f * minuteValue);
            timeDegrees[2] = (0.5f * minuteValue) + (30.0f * ((float) hour));
        }
        return timeDegrees;
    }

    @Override
    public final void onAttachedToWindow() {
        // Clearing the flag before the new chain starts lets a view that was detached and
        // re-attached resume ticking.
        detached = false;
        super.onAttachedToWindow();
        handler = new Handler();
        tickTask = new Runnable() {
            @Override
            public final void run() {
                // A run under way at detach sees the flag and ends the chain.
                if (!detached) {
                    invalidate();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Each run schedules the next one with postAtTime, at the uptime that
                    // LayoutHelper.nextAlignedTime returns for the current uptime and a 1000 ms
                    // step.
                    handler.postAtTime(tickTask, LayoutHelper.nextAlignedTime(uptimeMillis, 1000, 1000, uptimeMillis));
                }
            }
        };
        // Running once right away draws the current state at once instead of waiting for the first
        // post.
        tickTask.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // removeCallbacks drops the queued run. After detach, no further invalidate comes from
        // this chain.
        handler.removeCallbacks(tickTask);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Outer ring: 14 points start at 30° (π/6) and step 30°, ending at 420°. The polyline
        // passes its 30° start again at 390°, so it closes without close().
        angle = 0.5235987755982988d;
        for (int i = 0; i <= 13; i++) {
            placeHand(WaveMath.mulDivAdd(unit, 3, 2, innerRadius), angle);
            if (i == 0) {
                handPath.reset();
                handPath.moveTo(handX, handY);
            } else {
                handPath.lineTo(handX, handY);
            }
            angle += 0.5235987755982988d;
        }
        // The wide tickColor stroke is drawn first and the handColor fill second. The fill covers
        // the stroke's inner half, and only the outer half stays visible as a border.
        tickPaint.setStrokeWidth((((float) unit) * 3.0f) / 2.0f);
        tickPaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tickColor, tickPaint);
        canvas.drawPath(handPath, tickPaint);
        tickPaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), handColor, tickPaint);
        canvas.drawPath(handPath, tickPaint);
        tickPath.reset();
        // Zigzag band: each pass adds the points at angle − 15°, angle and angle + 15°, with angle
        // starting at 15° and growing by 30°. Pass 0 covers 0°, 15° and 30°, and pass 1 starts at
        // 30°, so each pass begins where the last ended; 13 passes span 0° to 390°.
        angle = 0.2617993877991494d;
        stepAngle = 0.2617993877991494d;
        quarterAngle = 0.6981317007977318d;
        for (int i = 0; i <= 12; i++) {
            // With sin for x and cos for y, angle 0 lies straight below the center and 90° lies to
            // its right, because canvas y grows downward.
            handX = (float) (((double) centerX) + (((double) (innerRadius - tickLength)) * Math.sin(angle - stepAngle)));
            handY = (float) (((double) centerY) + (((double) (innerRadius - tickLength)) * Math.cos(angle - stepAngle)));
            // The middle point of each pass sits at radius hourHandLength + unit, which is 172 in
            // the 285/30 example. The outer points sit at 285 − 45 = 240.
            hourHandX = (float) GeometryHelper.sinOffset(angle, (double) (hourHandLength + unit), (double) (hourHandLength + unit), (double) (hourHandLength + unit), (double) centerX, (double) centerX, (double) centerX);
            hourHandY = (float) WaveMath.cosScaleOffset(angle, (double) (hourHandLength + unit), (double) (hourHandLength + unit), (double) (hourHandLength + unit), (double) centerY, (double) centerY, (double) centerY);
            minuteHandX = (float) (((double) centerX) + (((double) (innerRadius - tickLength)) * Math.sin(angle + stepAngle)));
            minuteHandY = (float) (((double) centerY) + (((double) (innerRadius - tickLength)) * Math.cos(angle + stepAngle)));
            if (i == 0) {
                handPath.reset();
                handPath.moveTo(handX, handY);
            } else {
                handPath.lineTo(handX, handY);
            }
            handPath.lineTo(hourHandX, hourHandY);
            handPath.lineTo(minuteHandX, minuteHandY);
            // Spoke end: radius innerRadius − 4 × unit at angle − 40°. Each spoke runs from that
            // pass's first band point.
            secondHandX = (float) (((double) centerX) + (((double) (innerRadius - (unit * 4))) * Math.sin(angle - quarterAngle)));
            secondHandY = (float) (((double) centerY) + (((double) (innerRadius - (unit * 4))) * Math.cos(angle - quarterAngle)));
            tickPath.moveTo(handX, handY);
            tickPath.lineTo(secondHandX, secondHandY);
            tickPaint.setStrokeWidth(((float) unit) / 3.0f);
            tickPaint.setStyle(Paint.Style.STROKE);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tickColor, tickPaint);
            // tickPath is not reset inside the loop, so each drawPath strokes every spoke added so
            // far.
            canvas.drawPath(tickPath, tickPaint);
            angle += 0.5235987755982988d;
        }
        tickPaint.setStrokeWidth(((float) unit) / 3.0f);
        tickPaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tickColor, tickPaint);
        // The band in handPath is stroked once, after all 13 passes have added their points.
        canvas.drawPath(handPath, tickPaint);
        // Inner hexagon: 7 points 60° apart from 30° to 390° at minuteHandLength (95 in the
        // example), filled with tickColor.
        angle = 0.5235987755982988d;
        for (int i = 0; i <= 6; i++) {
            placeHand(minuteHandLength, angle);
            if (i == 0) {
                handPath.reset();
                handPath.moveTo(handX, handY);
            } else {
                handPath.lineTo(handX, handY);
            }
            angle += 1.0471975511965976d;
        }
        tickPaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tickColor, tickPaint);
        canvas.drawPath(handPath, tickPaint);
        stepAngle = 1.0471975511965976d;
        quarterAngle = 0.5235987755982988d;
        hourOffset = 0.2617993877991494d;
        // handPath is reset only here, not between the four draws of each pass, so each drawPath
        // strokes all segments added so far in this loop.
        handPath.reset();
        angle = 0.5235987755982988d;
        tickPaint.setStrokeWidth(((float) unit) / 3.0f);
        tickPaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tickColor, tickPaint);
        // Each pass draws four segments from the hexagon vertex at angle. They run to the band
        // radius at the same angle, to the band radius at angle + 60°, to radius minuteHandLength
        // + tickLength at angle − 30°, and to radius hourHandLength + unit at angle + 15°.
        for (int i = 0; i <= 6; i++) {
            handX = (float) GeometryHelper.sinOffset(angle, (double) minuteHandLength, (double) minuteHandLength, (double) minuteHandLength, (double) centerX, (double) centerX, (double) centerX);
            handY = (float) WaveMath.cosScaleOffset(angle, (double) minuteHandLength, (double) minuteHandLength, (double) minuteHandLength, (double) centerY, (double) centerY, (double) centerY);
            minuteHandX = (float) GeometryHelper.sinOffset(angle, (double) (innerRadius - tickLength), (double) (innerRadius - tickLength), (double) (innerRadius - tickLength), (double) centerX, (double) centerX, (double) centerX);
            minuteHandY = (float) WaveMath.cosScaleOffset(angle, (double) (innerRadius - tickLength), (double) (innerRadius - tickLength), (double) (innerRadius - tickLength), (double) centerY, (double) centerY, (double) centerY);
            hourHandX = (float) (((double) centerX) + (((double) (innerRadius - tickLength)) * Math.sin(angle + stepAngle)));
            hourHandY = (float) (((double) centerY) + (((double) (innerRadius - tickLength)) * Math.cos(angle + stepAngle)));
            secondHandX = (float) (((double) centerX) + (((double) (minuteHandLength + tickLength)) * Math.sin(angle - quarterAngle)));
            secondHandY = (float) (((double) centerY) + (((double) (minuteHandLength + tickLength)) * Math.cos(angle - quarterAngle)));
            tailX = (float) (((double) centerX) + (((double) (hourHandLength + unit)) * Math.sin(angle + hourOffset)));
            tailY = (float) (((double) centerY) + (((double) (hourHandLength + unit)) * Math.cos(angle + hourOffset)));
            handPath.moveTo(handX, handY);
            handPath.lineTo(minuteHandX, minuteHandY);
            canvas.drawPath(handPath, tickPaint);
            handPath.moveTo(handX, handY);
            handPath.lineTo(hourHandX, hourHandY);
            canvas.drawPath(handPath, tickPaint);
            handPath.moveTo(handX, handY);
            handPath.lineTo(secondHandX, secondHandY);
            canvas.drawPath(handPath, tickPaint);
            handPath.moveTo(handX, handY);
            handPath.lineTo(tailX, tailY);
            canvas.drawPath(handPath, tickPaint);
            angle += 1.0471975511965976d;
        }
        // getSecondsInDegree returns this same array and updates it in place.
        timeDegrees = getSecondsInDegree();
        // The drawing angle is 180 minus the time angle; with timeDegrees[2] = 135, this passes 45
        // to AngleMath.toRadians.
        double degrees = 180.0f - timeDegrees[2];
        angle = AngleMath.toRadians(degrees, degrees, degrees, 3.141592653589793d, 180.0d);
        handX = (float) centerX;
        handY = (float) centerY;
        // The line from the center has length innerRadius − sevenUnits, which is 285 − 210 = 75 in
        // the example. The following line repeats the same angle at length secondHandLength (57).
        endX = (float) GeometryHelper.sinOffset(angle, (double) (innerRadius - sevenUnits), (double) (innerRadius - sevenUnits), (double) (innerRadius - sevenUnits), (double) centerX, (double) centerX, (double) centerX);
        canvas.drawLine(handX, handY, endX, (float) WaveMath.cosScaleOffset(angle, (double) (innerRadius - sevenUnits), (double) (innerRadius - sevenUnits), (double) (innerRadius - sevenUnits), (double) centerY, (double) centerY, (double) centerY), handPaint);
        degrees = 180.0f - timeDegrees[2];
        angle = AngleMath.toRadians(degrees, degrees, degrees, 3.141592653589793d, 180.0d);
        endX = (float) GeometryHelper.sinOffset(angle, (double) secondHandLength, (double) secondHandLength, (double) secondHandLength, (double) centerX, (double) centerX, (double) centerX);
        canvas.drawLine(handX, handY, endX, (float) WaveMath.cosScaleOffset(angle, (double) secondHandLength, (double) secondHandLength, (double) secondHandLength, (double) centerY, (double) centerY, (double) centerY), handPaint);
        // Line from timeDegrees[1] with length innerRadius − fiveUnits (135), followed by a
        // tailLength (40) line at the same angle.
        degrees = 180.0f - timeDegrees[1];
        angle = AngleMath.toRadians(degrees, degrees, degrees, 3.141592653589793d, 180.0d);
        endX = (float) GeometryHelper.sinOffset(angle, (double) (innerRadius - fiveUnits), (double) (innerRadius - fiveUnits), (double) (innerRadius - fiveUnits), (double) centerX, (double) centerX, (double) centerX);
        canvas.drawLine(handX, handY, endX, (float) WaveMath.cosScaleOffset(angle, (double) (innerRadius - fiveUnits), (double) (innerRadius - fiveUnits), (double) (innerRadius - fiveUnits), (double) centerY, (double) centerY, (double) centerY), handPaint);
        degrees = 180.0f - timeDegrees[1];
        angle = AngleMath.toRadians(degrees, degrees, degrees, 3.141592653589793d, 180.0d);
        endX = (float) GeometryHelper.sinOffset(angle, (double) tailLength, (double) tailLength, (double) tailLength, (double) centerX, (double) centerX, (double) centerX);
        canvas.drawLine(handX, handY, endX, (float) WaveMath.cosScaleOffset(angle, (double) tailLength, (double) tailLength, (double) tailLength, (double) centerY, (double) centerY, (double) centerY), handPaint);
        // The handColor dot of radius halfUnit is drawn last, so it covers the point where the
        // lines meet.
        tickPaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), handColor, tickPaint);
        canvas.drawCircle((float) centerX, (float) centerY, (float) halfUnit, tickPaint);
    }
}
