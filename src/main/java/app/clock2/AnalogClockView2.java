/*
 * Draws an analog clock face sized from the width and height passed in: two filled discs, a ring
 * of minute and hour marks, twelve numerals, and hour, minute and second hands. getSecondsInDegree
 * reads the current time through three DateFormat fields and turns it into hand angles in a shared
 * array, and onDraw reads that array on every frame. While the view is attached, a self-posting
 * runnable invalidates it and schedules its next run; detaching sets a flag and removes the
 * pending run. In generate mode the hands start at fixed angles, and no delayed setup or touch
 * listener is installed.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import paint.AngleMath;
import layout.LayoutHelper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

public final class AnalogClockView2 extends RelativeLayout implements TimeWidget {
    public final Context context;
    public int width;
    public int height;
    public Typeface typeface;
    /**
     * Set true in onDetachedFromWindow and false on attach; the ticker checks it first and stops
     * rescheduling once it is true.
     */
    public boolean detached;

    public final String redHex;
    public final String whiteHex;
    /**
     * Base unit (width / 30) that scales the mark ring, numeral size, hand lengths and hub.
     */
    public int tickSize;
    public int radius;
    public int centerY;
    public int centerX;
    public String timeText;
    public final Rect textBounds;
    public int numeralRadius;
    public float strokeWidth;
    public int arcRadius;
    public Paint paint;
    public int endX;
    public double angle;
    public int second;
    public int minute;
    public int hour;
    public final int[] numerals;
    public DateFormat secondFormat;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;
    public float touchX;
    public float touchY;
    public boolean held;
    public boolean dragged;
    public Handler handler;
    public RectF arcRect;
    public Date now;
    public float[] degrees;
    /**
     * Hand angles in degrees, clockwise from 12: index 0 is the second hand, 1 the minute hand, 2
     * the hour hand. getSecondsInDegree writes this same array and returns it.
     */
    public final float[] angles;
    public int originY;
    public int originX;
    public int labelX;
    public int labelY;

    public Runnable ticker;

    public AnalogClockView2(Context context, int width, int height, Typeface typeface, boolean generate) {
        super(context);
        this.redHex = "FF0000";
        this.whiteHex = "FFFFFF";
        this.angles = new float[3];
        this.numerals = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
        this.textBounds = new Rect();
        this.detached = false;
        this.context = context;
        this.typeface = typeface;

        // When width and height are both zero, no geometry, paint or arc rectangle is set up.
        // Example: width 600 and height 800 give strokeWidth 15, tickSize 20, radius 300 - 10 =
        // 290 from the shorter side, centre (300, 400) and arcRadius 290 - 40 - 6 = 244.
        if (width != 0 || height != 0) {
            strokeWidth = width / 40.0f;
            this.width = width;
            this.height = height;

            tickSize = width / 30;
            radius = 0;
            if (height < width) {
                radius = height / 2 - tickSize / 2;
            } else {
                radius = width / 2 - tickSize / 2;
            }
            centerX = width / 2;
            centerY = height / 2;
            numeralRadius = WaveMath.mulDivAdd(radius, 3, 4, tickSize);
            arcRadius = radius - tickSize * 2 - tickSize / 3;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // hour is still 0 here, so timeText is "0".
            timeText = String.valueOf(hour);
            arcRect = new RectF();

            // Preset angles give a fixed time, and getSecondsInDegree overwrites them only once
            // all three formats are non-null.
            if (generate) {
                angles[0] = 120.0f;
                angles[1] = 60.0f;
                angles[2] = 305.0f;
            } else {
                // Handler() binds to the looper of the constructing thread; PanelFormatInitializer
                // runs on it 500 ms later.
                Handler handler = new Handler();
                Runnable runnable = new PanelFormatInitializer(this);
                handler.postDelayed(runnable, 500);

                setOnTouchListener(new DragTouchListener(this, context, width, height));
            }

        }

    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Empty because the ticker started in onAttachedToWindow drives the redraws.
     */
    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
    }

    /**
     * Returns the shared angles array, not a copy. With parsed values second 10, minute 20, hour 5
     * the angles are 60, 121 and 160. Integer.parseInt throws if a format yields non-digits.
     */
    public float[] getSecondsInDegree() {
        now = Calendar.getInstance().getTime();
        if (secondFormat != null && minuteFormat != null && hourFormat != null) {

            second = Integer.parseInt(secondFormat.format(now));
            minute = Integer.parseInt(minuteFormat.format(now));
            hour = Integer.parseInt(hourFormat.format(now));

            angles[0] = second * 6;
            // The minute hand gains 0.1 degree per second, so it moves between whole minutes.
            angles[1] = minute * 6 + second * 0.1f;
            // The hour hand gains 0.5 degree per minute. An hour above 12 gives more than 360
            // degrees, which cos and sin place at the same spot as hour minus 12.
            angles[2] = hour * 30 + minute * 0.5f;
        }

        return angles;

    }

    @Override
    public final void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();

        handler = new Handler();
        // Each run invalidates the view, then reposts itself for the uptime that
        // LayoutHelper.nextAlignedTime returns from the current uptime and a 1000 ms step.
        ticker = new Runnable() {
            @Override
            public final void run() {
                if (detached) {
                    return;
                }
                
                invalidate();

                long now = SystemClock.uptimeMillis();
                long next = LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                handler.postAtTime(ticker, next);
            }
        };

        // Calling it once here draws immediately and schedules the first repeat; each attach
        // builds a new handler and runnable.
        ticker.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A tick already posted is removed so it cannot reschedule after a reattach.
        detached = true;
        handler.removeCallbacks(ticker);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        degrees = getSecondsInDegree();
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#CC"), redHex, paint);

        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(centerX, centerY, radius - tickSize - tickSize / 2.0f, paint);
        paint.setColor(Color.parseColor("#eda4a4"));
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(centerX, centerY, radius - tickSize * 6, paint);

        arcRect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);

        // Canvas.drawArc measures start angles clockwise from 3 o'clock. This draws a 1-degree
        // mark every 6 degrees, 60 in all, and repaints the 12 marks at multiples of 30 in a
        // second colour.
        for (int tick = 0; tick < 360; tick += 6) {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), whiteHex, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawArc(arcRect, tick, 1, false, paint);
            if (tick % 30 == 0) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), whiteHex, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                canvas.drawArc(arcRect, tick, 1, false, paint);

            }

        }

        for (int key : numerals) {
            paint.setTextSize(tickSize * 2);
            paint.setStyle(Paint.Style.FILL);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), whiteHex, paint);
            paint.setTypeface(typeface);
            // The text bounds centre each label: x moves left by half its width, and y moves down
            // by half its height because drawText takes the baseline.
            paint.getTextBounds(String.valueOf(key), 0, String.valueOf(key).length(), textBounds);

            angle = AngleMath.stepToRadians(key - 3, key - 3, key - 3, Math.PI / 6.0d);
            labelX = (int) ((width / 2) + (numeralRadius * Math.cos(angle)) - (textBounds.width() / 2));
            labelY = (int) ((height / 2) + (numeralRadius * Math.sin(angle)) + (textBounds.height() / 2));

            canvas.drawText(String.valueOf(key), labelX, labelY, paint);
        }

        // The hour and minute hands share this black, round-capped stroke, 4/3 of a tick wide
        // (about 26.7 px for tickSize 20).
        paint.setStrokeWidth(tickSize * 4 / 3f);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Hand angles run clockwise from 12; less 90 measures them from 3 o'clock, as cos and sin
        // below and the numerals above do.
        angle = AngleMath.toRadians(degrees[2] - 90, degrees[2] - 90, degrees[2] - 90, Math.PI, 180);
        // Each hand is a line from the centre plus a shorter segment from the centre along the
        // same angle. With radius 290 and tickSize 20, the hour, minute and second lines reach
        // 110, 150 and 210 px.
        originX = centerX;
        originY = centerY;
        endX = (int) (originX + ((radius - tickSize * 9) * Math.cos(angle)));
        int endY = (int) (originY + ((radius - tickSize * 9) * Math.sin(angle)));
        canvas.drawLine(originX, originY, endX, endY, paint);
        angle = AngleMath.toRadians(degrees[2] - 90, degrees[2] - 90, degrees[2] - 90, Math.PI, 180);
        endX = (int) (centerX + ((radius / 5) * Math.cos(angle)));
        endY = (int) (centerY + ((radius / 5) * Math.sin(angle)));
        canvas.drawLine(originX, originY, endX, endY, paint);

        angle = AngleMath.toRadians(degrees[1] - 90, degrees[1] - 90, degrees[1] - 90, Math.PI, 180);
        endX = (int) (centerX + ((radius - tickSize * 7) * Math.cos(angle)));
        endY = (int) (centerY + ((radius - tickSize * 7) * Math.sin(angle)));
        canvas.drawLine(originX, originY, endX, endY, paint);
        angle = AngleMath.toRadians(degrees[1] - 90, degrees[1] - 90, degrees[1] - 90, Math.PI, 180);
        endX = (int) (centerX + ((radius / 7) * Math.cos(angle)));
        endY = (int) (centerY + ((radius / 7) * Math.sin(angle)));

        canvas.drawLine(originX, originY, endX, endY, paint);

        // The second hand uses a fixed 5 px stroke, not one scaled by tickSize.
        paint.setStrokeWidth(5.0f);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        angle = AngleMath.toRadians(degrees[0] - 90, degrees[0] - 90, degrees[0] - 90, Math.PI, 180);
        endX = (int) (centerX + ((radius - tickSize * 4) * Math.cos(angle)));
        endY = (int) (centerY + ((radius - tickSize * 4) * Math.sin(angle)));
        canvas.drawLine(originX, originY, endX, endY, paint);
        angle = AngleMath.toRadians(degrees[0] - 90, degrees[0] - 90, degrees[0] - 90, Math.PI, 180);
        endX = (int) (centerX + ((radius / 6) * Math.cos(angle)));
        endY = (int) (centerY + ((radius / 6) * Math.sin(angle)));
        canvas.drawLine(originX, originY, endX, endY, paint);

        // The white hub, three quarters of a tick in radius, is drawn last so it covers the point
        // where the hands meet.
        canvas.drawCircle(centerX, centerY, (tickSize * 3) / 4.0f, paint);

    }
}
