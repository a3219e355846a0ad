/*
 * Draws an analog clock face on a Canvas: a white disc, paired marks near the top, bottom, left
 * and right edges, a center dot, hour, minute and second hands, and an outer ring colored from the
 * label. All sizes are derived once in the constructor from the view's width and height.
 * getSecondsInDegree turns the current time into three angles through the hh, mm and ss
 * formatters, and onDraw converts each angle into hand end points. While the view is attached to a
 * window, a self-reposting runnable invalidates it about once a second, and detaching stops that
 * loop.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import layout.LayoutHelper;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class AnalogClockView4 extends RelativeLayout implements TimeWidget {
    public final String label;
    public final Context context;
    public Paint paint;

    public int strokeUnit;
    public int tickSize;
    /**
     * Each hand length is subtracted from dialRadius when drawing, so a larger value gives a
     * shorter hand: with tickSize 36 on a 522 px dial, the hour hand reaches 270 px, the minute
     * hand 342 px and the second hand 378 px.
     */
    public int secondLength;
    public int minuteLength;
    public int hourLength;
    public int centerX;
    public int centerY;
    public int dialRadius;
    public int hourTail;
    public int secondTail;
    public int minuteTail;

    public float touchX;
    public float touchY;
    public boolean dragged;
    public boolean held;
    public double angle;
    public float handEndX;
    public DateFormat secondFormat;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;
    public int seconds;
    public int minutes;
    /**
     * Holds the second, minute and hour angles in degrees at indexes 0, 1 and 2.
     * getSecondsInDegree returns this same array, so once onDraw has run, the degrees field refers
     * to this object.
     */
    public final float[] degreesBuffer = new float[3];

    /**
     * Cleared on each attach before the tick loop starts, so a view attached again after a detach
     * ticks again.
     */
    public boolean detached = false;
    public Date now;
    public Handler handler;
    public Runnable tickRunnable;
    public float[] degrees;

    public AnalogClockView4(Context context, int width, int height, String label, boolean isWallpaper) {
        super(context);
        this.label = label;
        this.context = context;

        // Both sides must be nonzero. If either is zero, the constructor returns before any size,
        // paint or listener is set up, and every measurement stays at 0.
        if (width == 0 || height == 0) return;

        // Example for 1080 x 1920: strokeUnit 27, tickSize 36, hand lengths 144, 180 and 252,
        // dialRadius 540 - 18 = 522, tails 104, 87 and 74, and center (540, 960).
        strokeUnit = width / 40;
        tickSize = width / 30;

        secondLength = tickSize * 4;
        minuteLength = tickSize * 5;
        hourLength = tickSize * 7;

        dialRadius = 0;
        // The radius comes from the shorter side, less half a tick, so the dial fits a non-square
        // view. A square view takes the width branch.
        if (height < width) {
            dialRadius = height / 2 - tickSize / 2;
        } else {
            dialRadius = width / 2 - tickSize / 2;
        }

        hourTail = dialRadius / 5;
        secondTail = dialRadius / 6;
        minuteTail = dialRadius / 7;

        centerX = width / 2;
        centerY = height / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(tickSize / 2f);
        paint.setStyle(Paint.Style.STROKE);
        // The initial color comes from the label with a "#" prefix. onDraw then sets its own
        // colors and uses the label again only for the outer ring.
        ViewUtils.setPaintColor("#", label, paint);

        // In wallpaper mode no format task is posted, so getSecondsInDegree keeps returning these
        // fixed angles unless startUpdates is called later.
        if (isWallpaper) {
            degreesBuffer[0] = 120.0F;
            degreesBuffer[1] = 60.0F;
            degreesBuffer[2] = 305.0F;
        } else {
            // Interactive mode posts ClockFormatInit after 500 ms and attaches the swipe listener.
            // Until all three formats are present, the hands stay at the buffer's current angles,
            // which start at 0.
            final Handler handler = new Handler();
            handler.postDelayed(new ClockFormatInit(this), 500);
            setOnTouchListener(new SwipeTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {

    }

    @Override
    public final void refreshTime() {

    }

    /**
     * Each call posts another one-shot ClockFormatInit after 500 ms on a new Handler. It does not
     * start or touch the per-second redraw loop.
     */
    @Override
    public final void startUpdates() {
        final Handler handler = new Handler();
        handler.postDelayed(new ClockFormatInit(this), 500);
    }

    /**
     * The time is read into now before the format check, so now is refreshed even when the angles
     * are not.
     */
    public float[] getSecondsInDegree() {
        final Calendar calendar = Calendar.getInstance();
        now = calendar.getTime();
        if ((secondFormat == null || minuteFormat == null) || hourFormat == null) {
            return degreesBuffer;
        }
        seconds = Integer.parseInt(secondFormat.format(now));
        minutes = Integer.parseInt(minuteFormat.format(now));
        int hours = Integer.parseInt(hourFormat.format(now));

        // Each second is 6 degrees, so 45 s gives 270.
        degreesBuffer[0] = 6 * seconds;
        // The minute hand moves 6 degrees per minute plus 0.1 per second, so 15 min 30 s gives 90
        // + 3 = 93.
        degreesBuffer[1] = (0.1f * seconds) + (6 * minutes);
        // The hour hand moves 30 degrees per hour plus 0.5 per minute. hh yields 01 to 12, so 3:30
        // gives 90 + 15 = 105, and 12:00 gives 360, the same position as 0.
        degreesBuffer[2] = (0.5f * minutes) + (30 * hours);

        return degreesBuffer;
    }

    @Override
    public final void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();

        handler = new Handler();
        // The tick invalidates, then reposts itself at the uptime returned by
        // LayoutHelper.nextAlignedTime with 1000 ms arguments. postAtTime uses the same
        // SystemClock.uptimeMillis base. A new Handler and runnable are made on every attach, and
        // onDetachedFromWindow removes them.
        tickRunnable = new Runnable() {
            @Override
            public final void run() {
                if (detached) {
                    return;
                }
                invalidate();
                long now = SystemClock.uptimeMillis();
                long nextTick = LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                handler.postAtTime(tickRunnable, nextTick);
            }
        };
        // Running once at once redraws on attach and starts the loop without waiting a full
        // interval.
        tickRunnable.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending callback is removed from the queue, and the flag stops any run in progress.
        detached = true;
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The angles are fetched first, so every hand in this frame uses one reading of the clock.
        degrees = getSecondsInDegree();
        // The shared paint is set up again before each section, because the previous section
        // leaves its color, style and width behind. Reordering sections changes how each one is
        // drawn.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeUnit / 2f);
        // The face fills a disc 1.5 ticks inside dialRadius: 522 - 36 - 18 = 468 px in the 1080 x
        // 1920 example.
        canvas.drawCircle(centerX, centerY, dialRadius - tickSize - tickSize / 2f, paint);

        paint.setColor(-12303292);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 2f);

        // Each cardinal position gets two parallel marks 2 * tickSize apart, running from 2 to 5
        // tick sizes in from the view's edge. They are placed relative to the edges, not to
        // dialRadius.
        canvas.drawLine(centerX - tickSize, tickSize * 2, centerX - tickSize, tickSize * 5, paint);
        canvas.drawLine(centerX + tickSize, tickSize * 2, centerX + tickSize, tickSize * 5, paint);
        // centerY * 2 and centerX * 2 stand for the bottom and right edges. With an odd side, the
        // integer halving puts them one pixel short.
        canvas.drawLine(centerX - tickSize, centerY * 2 - tickSize * 2, centerX - tickSize, centerY * 2 - tickSize * 5, paint);
        canvas.drawLine(centerX + tickSize, centerY * 2 - tickSize * 2, centerX + tickSize, centerY * 2 - tickSize * 5, paint);
        canvas.drawLine(tickSize * 2, centerY + tickSize, tickSize * 5, centerY + tickSize, paint);
        canvas.drawLine(tickSize * 2, centerY - tickSize, tickSize * 5, centerY - tickSize, paint);
        canvas.drawLine((centerX * 2) - tickSize * 2, centerY + tickSize, (centerX * 2) - tickSize * 5, centerY + tickSize, paint);
        canvas.drawLine((centerX * 2) - tickSize * 2, centerY - tickSize, (centerX * 2) - tickSize * 5, centerY - tickSize, paint);
        ViewUtils2.setStrokeWidthQuotientSum(strokeUnit, 2, strokeUnit * 2, paint);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, tickSize, paint);

        paint.setStrokeWidth(6f);
        paint.setColor(Color.BLACK);
        // Each hand angle is 180 minus its clock angle, converted by AngleMath.toRadians. The end
        // point then comes from GeometryHelper.sinOffset for x and WaveMath.cosScaleOffset for y,
        // given the hand length and the center.
        float pie = 180.0F - degrees[2];
        angle = AngleMath.toRadians(pie, pie, pie, Math.PI, 180.0);
        handEndX = (float) GeometryHelper.sinOffset(angle, dialRadius - hourLength, dialRadius - hourLength, dialRadius - hourLength, centerX, centerX, centerX);
        float handEndY1 = (float) WaveMath.cosScaleOffset(angle, dialRadius - hourLength, dialRadius - hourLength, dialRadius - hourLength, centerY, centerY, centerY);
        canvas.drawLine((float) centerX, (float) centerY, handEndX, handEndY1, paint);
        pie = 180.0F - degrees[2];
        angle = AngleMath.toRadians(pie, pie, pie, Math.PI, 180.0);
        // A second, shorter segment from the center uses the same angle, with hourTail as its
        // length.
        handEndX = (float) GeometryHelper.sinOffset(angle, hourTail, hourTail, hourTail, centerX, centerX, centerX);
        float handEndY2 = (float) WaveMath.cosScaleOffset(angle, hourTail, hourTail, hourTail, centerY, centerY, centerY);
        canvas.drawLine((float) centerX, (float) centerY, handEndX, handEndY2, paint);
        // Hands are drawn hour, minute, then second, with fixed widths of 6, 4 and 3 px that do
        // not scale with the view, so the second hand lies on top.
        paint.setStrokeWidth(4);
        pie = 180.0F - degrees[1];
        angle = AngleMath.toRadians(pie, pie, pie, Math.PI, 180.0);
        handEndX = (float) GeometryHelper.sinOffset(angle, dialRadius - minuteLength, dialRadius - minuteLength, dialRadius - minuteLength, centerX, centerX, centerX);
        handEndY1 = (float) WaveMath.cosScaleOffset(angle, dialRadius - minuteLength, dialRadius - minuteLength, dialRadius - minuteLength, centerY, centerY, centerY);
        canvas.drawLine((float) centerX, (float) centerY, handEndX, handEndY1, paint);
        pie = 180.0F - degrees[1];
        angle = AngleMath.toRadians(pie, pie, pie, Math.PI, 180.0);
        handEndX = (float) GeometryHelper.sinOffset(angle, minuteTail, minuteTail, minuteTail, centerX, centerX, centerX);
        handEndY2 = (float) WaveMath.cosScaleOffset(angle, minuteTail, minuteTail, minuteTail, centerY, centerY, centerY);
        canvas.drawLine((float) centerX, (float) centerY, handEndX, handEndY2, paint);
        paint.setStrokeWidth(3);
        pie = 180.0F - degrees[0];
        angle = AngleMath.toRadians(pie, pie, pie, Math.PI, 180.0);
        handEndX = (float) GeometryHelper.sinOffset(angle, dialRadius - secondLength, dialRadius - secondLength, dialRadius - secondLength, centerX, centerX, centerX);
        handEndY1 = (float) WaveMath.cosScaleOffset(angle, dialRadius - secondLength, dialRadius - secondLength, dialRadius - secondLength, centerY, centerY, centerY);
        canvas.drawLine((float) centerX, (float) centerY, handEndX, handEndY1, paint);
        pie = 180.0F - degrees[0];
        angle = AngleMath.toRadians(pie, pie, pie, Math.PI, 180.0);
        handEndX = (float) GeometryHelper.sinOffset(angle, secondTail, secondTail, secondTail, centerX, centerX, centerX);
        handEndY2 = (float) WaveMath.cosScaleOffset(angle, secondTail, secondTail, secondTail, centerY, centerY, centerY);
        canvas.drawLine((float) centerX, (float) centerY, handEndX, handEndY2, paint);

        // The outer ring's radius is centerX - tickSize, based on the width rather than on
        // dialRadius. It is drawn with a stroke half a tick wide in the label color.
        paint.setStrokeWidth(tickSize / 2f);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), label, paint);
        canvas.drawCircle(centerX, centerY, (centerX - tickSize), paint);
    }

}
