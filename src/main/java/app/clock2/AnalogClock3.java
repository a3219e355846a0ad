/*
 * Draws an analog clock face: a filled disc in the hour colour, hour and minute hands with tails
 * in the minute colour, and a hub in secondColorHex on top. Every size is fixed at construction
 * from the width and height. Each onDraw reads the time through getSecondsInDegree, which stores
 * degrees in the shared angles array. onAttachedToWindow starts a self-posting ticker, for
 * previews too, that invalidates about once a second until onDetachedFromWindow sets stopped and
 * removes it.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RelativeLayout;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.layout.LayoutHelper;
import paint.AngleMath;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

public final class AnalogClock3
        extends RelativeLayout
        implements TimeWidget {

    public final String hourColorHex;
    public final String minuteColorHex;
    public final String secondColorHex;

    public final int tickSize;
    public final int hubRadius;
    public final int minuteHandLength;
    public final int hourHandLength;
    public final int hourTailLength;
    public final int minuteTailLength;
    public final int centerX;
    public final int centerY;

    public float[] angles = new float[3];
    public int seconds;
    public int minutes;
    public double handAngle;
    public Date now;
    public float originX;
    public float originY;
    public float endX;
    public int radius;
    public DateFormat secondFormat;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;

    public final Paint paint;

    public Handler handler;
    public Runnable ticker;
    public boolean stopped = false;

    public float downX;
    public float downY;
    public boolean touchMoved;
    public boolean longPressed;

    public AnalogClock3(Context context, int width, int height, String hourColorHex, String minuteColorHex, boolean isPreview) {
        super(context);
        this.hourColorHex = hourColorHex;
        this.minuteColorHex = minuteColorHex;
        this.secondColorHex = "ffffff";

        // All hand and hub sizes scale from tickSize; with width 600 and height 800, tickSize is
        // 20, the ring offset 10, hubRadius 40, minuteHandLength 100 and hourHandLength 140.
        tickSize = width / 30;
        int alarmRingRadius = tickSize / 2;
        hubRadius = tickSize * 2;
        minuteHandLength = tickSize * 5;
        hourHandLength = tickSize * 7;
        radius = 0;
        // The radius uses the smaller dimension minus half a tick so the face fits either way; for
        // 600 by 800 it is 600 / 2 - 10 = 290, giving tails of 290 / 5 = 58 and 290 / 7 = 41 by
        // integer division.
        if (height < width) {
            radius = height / 2 - alarmRingRadius;
        } else {
            radius = width / 2 - alarmRingRadius;
        }
        hourTailLength = radius / 5;
        minuteTailLength = radius / 7;
        centerX = width / 2;
        centerY = height / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (!isPreview) {
            new Handler().postDelayed(new ClockStarter(this), 500L);
            setOnTouchListener(new ClockFaceTouchListener(this, context, width, height, context));
        } else {
            // Previews show a fixed time.
            angles[0] = 120f;
            // Index 1 is the minute angle and index 2 the hour angle, the order getSecondsInDegree
            // fills; onDraw reads only these two.
            angles[1] = 60f;
            angles[2] = 305f;
        }
    }

    /**
     * Uses 6 degrees per second or minute and 30 per hour, with the minute and hour hands also
     * moving between marks. If any of the three DateFormat fields is null the array comes back
     * unchanged, so the hands keep their last or preview angles.
     */
    private float[] getSecondsInDegree() {
        {
            now = Calendar.getInstance().getTime();
        }

        if (secondFormat != null && minuteFormat != null && hourFormat != null) {
            seconds = Integer.parseInt(secondFormat.format(now));
            minutes = Integer.parseInt(minuteFormat.format(now));
            int hours = Integer.parseInt(hourFormat.format(now));

            // For 3:15:30 this gives 30 * 6 = 180, then 15 * 6 + 30 * 0.1 = 93 for the minute hand
            // and 3 * 30 + 15 * 0.5 = 97.5 for the hour hand.
            angles[0] = seconds * 6;
            angles[1] = minutes * 6 + seconds * 0.1f;
            angles[2] = hours * 30 + minutes * 0.5f;
        }

        return angles;
    }

    @Override
    public final void setTypeface3(Typeface tf) {
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
    }

    @Override
    public final void onAttachedToWindow() {
        // Clearing stopped first lets a view that was detached and attached again tick once more.
        stopped = false;
        super.onAttachedToWindow();

        handler = new Handler();
        ticker = new Runnable() {
            @Override
            public final void run() {
                // A run under way at detach returns here without posting again, which ends the
                // loop.
                if (stopped) return;

                Log.d("hii","thread");

                invalidate();
                long uptimeMillis = SystemClock.uptimeMillis();
                long next = layout.LayoutHelper.nextAlignedTime(uptimeMillis, 1000L, 1000L, uptimeMillis);
                // The next run is posted at the uptime LayoutHelper.nextAlignedTime returns for
                // the current uptime and a 1000 ms step.
                handler.postAtTime(ticker, next);
            }
        };
        // Running the first tick synchronously requests a redraw at attach instead of a second
        // later.
        ticker.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopped = true;
        // handler is created in onAttachedToWindow, so this relies on attach coming before detach;
        // removing the callbacks drops the pending post.
        handler.removeCallbacks(ticker);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        // The paint is shared by every draw below, so each step sets its own colour and style; the
        // disc is inset 1.5 ticks, 290 - 30 = 260 in the 600 by 800 example.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hourColorHex, this.paint);

        canvas.drawCircle(centerX, centerY, ((float) radius - ((float) (tickSize * 3) / (float) 2)), paint);

        angles = getSecondsInDegree();

        paint.setStrokeWidth(13f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), minuteColorHex, this.paint);
        // drawLine ignores the paint style, so the 13 px stroke width and round caps shape the
        // hands.
        paint.setStyle(Paint.Style.FILL);

        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // 180 minus the hour angle goes to AngleMath.toRadians with pi and 180, and handAngle then
        // feeds sinOffset for x and cosScaleOffset for y around the centre; the length passed is
        // radius - hourHandLength, 150 in the example.
        handAngle = AngleMath.toRadians(180.0F - angles[2], 180.0F - angles[2], 180.0F - angles[2], 3.141592653589793D, 180.0D);
        originX = centerX;
        originY = centerY;
        endX = (float) GeometryHelper.sinOffset(handAngle, (radius - hourHandLength), (radius - hourHandLength), (radius - hourHandLength), centerX, centerX, centerX);
        float endY = (float) WaveMath.cosScaleOffset(handAngle, (radius - hourHandLength), (radius - hourHandLength), (radius - hourHandLength), centerY, centerY, centerY);
        canvas.drawLine(originX, originY, endX, endY, paint);

        // The tail reuses the same angle with hourTailLength, a second segment from the centre
        // along the hour direction.
        handAngle = AngleMath.toRadians(180.0F - angles[2], 180.0F - angles[2], 180.0F - angles[2], 3.141592653589793D, 180.0D);
        endX = (float) GeometryHelper.sinOffset(handAngle, (double) hourTailLength, (double) hourTailLength, (double) hourTailLength, centerX, centerX, centerX);
        endY = (float) WaveMath.cosScaleOffset(handAngle, (double) hourTailLength, (double) hourTailLength, (double) hourTailLength, centerY, centerY, centerY);
        canvas.drawLine(originX, originY, endX, endY, paint);

        // The minute hand repeats these steps with angles[1] and radius - minuteHandLength, 190 in
        // the example, then its tail of minuteTailLength.
        handAngle = AngleMath.toRadians(180.0F - angles[1], 180.0F - angles[1], 180.0F - angles[1], 3.141592653589793D, 180.0D);
        endX = (float) GeometryHelper.sinOffset(handAngle, (radius - minuteHandLength), (radius - minuteHandLength), (radius - minuteHandLength), centerX, centerX, centerX);
        endY = (float) WaveMath.cosScaleOffset(handAngle, (radius - minuteHandLength), (radius - minuteHandLength), (radius - minuteHandLength), centerY, centerY, centerY);
        canvas.drawLine(originX, originY, endX, endY, paint);

        handAngle = AngleMath.toRadians(180.0F - angles[1], 180.0F - angles[1], 180.0F - angles[1], 3.141592653589793D, 180.0D);
        endX = (float) GeometryHelper.sinOffset(handAngle, (double) minuteTailLength, (double) minuteTailLength, (double) minuteTailLength, centerX, centerX, centerX);
        endY = (float) WaveMath.cosScaleOffset(handAngle, (double) minuteTailLength, (double) minuteTailLength, (double) minuteTailLength, centerY, centerY, centerY);
        canvas.drawLine(originX, originY, endX, endY, paint);

        paint.setStyle(Paint.Style.FILL);
        // Drawing the hub last covers the point where all four segments meet.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), secondColorHex, this.paint);
        canvas.drawCircle(centerX, centerY, (float) hubRadius, paint);
    }
}
