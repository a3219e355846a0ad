/*
 * Draws a time face in white: hours and minutes along a horizontal path, the am/pm marker below
 * them, the seconds on the right half, and two hexagon outlines, all sized from the width and
 * height given at construction. Attaching to a window starts a tick chain on a Handler that, once
 * per second, schedules updateTime and redraws. Detaching sets a flag and drops the pending tick
 * so the chain stops. updateTime fills the text fields 350 ms after it is called, so each redraw
 * shows the strings from the previous completed update. Preview instances start from fixed sample
 * strings and get no touch listener.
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
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import java.util.Calendar;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.ViewHelper;

public final class AnalogClockView17 extends RelativeLayout implements TimeWidget {
    /**
     * Created before the size check so it exists even for zero-size instances; updateTime's
     * delayed runnable writes into it on every update.
     */
    public final Calendar calendar;
    public final Context context;
    /**
     * Text fields start empty so onDraw has non-null strings before the first delayed update fills
     * them.
     */
    public String hours = "";
    public String minutes = "";
    public String amPm = "";
    public String seconds = "";
    public Path path;
    public int width;
    public int height;
    public int margin;
    public Typeface typeface;
    public int strokeWidth;
    public Paint strokePaint;
    public TextPaint textPaint;
    public float downX;
    public float downY;
    public boolean moved;
    public boolean pressed;
    public String hourFormat;
    /**
     * Scratch value that drawHexagon reuses for each corner and resets to zero for each hexagon.
     */
    public double angle;
    public Handler handler;
    public Runnable tickRunnable;
    public boolean detached = false;

    public AnalogClockView17(Context context, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        calendar = Calendar.getInstance();
        // Setup is skipped only when both dimensions are zero, which leaves the paints and path
        // null and the text empty. A single zero dimension still builds everything.
        if (width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // Integer division: width 400 gives margin 10 and strokeWidth 5. Any width under 80 makes
        // strokeWidth 0, which Paint draws as a one-pixel hairline.
        margin = width / 40;
        strokeWidth = margin / 2;

        // Stroke paint for the hexagon outlines
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);

        // Fill paint for the time text
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);

        path = new Path();

        // Preview shows fixed sample values instead of reading the clock, and sets no touch
        // listener.
        if (preview) {
            hours = "09";
            minutes = "26";
            amPm = " am";
            seconds = "55";
        } else {
            updateTime();
            setOnTouchListener(new FaceTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public final void refreshTime() {

    }

    @Override
    public final void startUpdates() {
        updateTime();
    }

    public final void drawHexagon(Canvas canvas, int centerX, int centerY, float radius) {
        // The outline is half the base stroke: strokeWidth 5 gives a 2.5 px line.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth((float) strokeWidth / 2);

        // path is shared with onDraw's text layout, so it is reset before reuse. onDraw draws its
        // text first and the hexagons last.
        path.reset();
        angle = 0.0;

        // loop to move the pointer to each corner and draw hexagon
        path.moveTo((float) GeometryHelper.sinOffset(0.0, radius, radius, radius, centerX, centerX, centerX), (float) WaveMath.cosScaleOffset(angle, radius, radius, radius, centerY, centerY, centerY));
        // The first corner plus five more for i = 1 to 5 give six vertices, and close adds the
        // sixth edge back to the first. Each corner's angle is derived from 60 * i together with
        // Math.PI and 180.0.
        for (int i = 1; i < 6; i++) {
            angle = AngleMath.toRadians(60 * i, 60 * i, 60 * i, Math.PI, 180.0);
            path.lineTo((float) GeometryHelper.sinOffset(angle, radius, radius, radius, centerX, centerX, centerX), (float) WaveMath.cosScaleOffset(angle, radius, radius, radius, centerY, centerY, centerY));
        }
        path.close();
        canvas.drawPath(path, strokePaint);
    }

    public final void updateTime() {
        // Creates a new Handler on the calling thread's Looper for each call. The runnable never
        // redraws, so the new strings show only at the next invalidate.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The clock is read inside the runnable, so the stored time is the time 350 ms
                // after the call.
                calendar.setTimeInMillis(System.currentTimeMillis());
                // The device's 12/24-hour setting is checked on every run, so a settings change
                // shows at the next update.
                boolean is24 = DateFormat.is24HourFormat(context);
                if (is24) {
                    hourFormat = "HH";
                    // In 24-hour mode the marker is emptied, so onDraw draws nothing beneath the
                    // time.
                    amPm = "";
                } else {
                    hourFormat = "hh";
                    // A leading space is prepended to the "aa" marker, giving text like the
                    // preview's " am".
                    amPm = ViewHelper.newBuilder(" ").append((Object) DateFormat.format("aa", calendar)).toString();
                }
                // hh yields 01–12 and HH yields 00–23, both zero-padded: 21:05 gives "09" in
                // 12-hour mode and "21" in 24-hour mode.
                hours = (String) DateFormat.format(hourFormat, calendar);
                minutes = (String) DateFormat.format("mm", calendar);
                seconds = (String) DateFormat.format("ss", calendar);
            }
        }, 350L);
    }

    @Override
    public final void onAttachedToWindow() {
        // Cleared before the chain starts so a view reattached after a detach ticks again.
        detached = false;
        super.onAttachedToWindow();
        // A fresh Handler is made on each attach, and onDetachedFromWindow removes the tick from
        // this same handler.
        handler = new Handler();

        // Define the timer task to execute every second
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Once detached, the chain ends because nothing is reposted; the pending callback
                // is removed at detach.
                if (detached) {
                    return;
                }
                // updateTime only schedules the refresh, so this invalidate redraws with the
                // values from the previous tick's update.
                updateTime();

                invalidate();
                // postAtTime expects an uptimeMillis timestamp, so the next run is computed from
                // SystemClock.uptimeMillis with a 1000 ms step rather than from wall-clock time.
                long now = SystemClock.uptimeMillis();
                long nextTick = layout.LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                handler.postAtTime(tickRunnable, nextTick);
            }
        };
        // The first tick runs synchronously during attach, so updates start and the view is
        // invalidated at once.
        tickRunnable.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // removeCallbacks drops the queued tick, and the flag makes any later run return without
        // reposting.
        detached = true;
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Typeface and alignment are reapplied on every draw, so setTypeface3 takes effect at the
        // next redraw.
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Sizes are fractions of height. Height 200 gives 40 for the time, 30 for the marker drawn
        // 46 px below it, and 80 for the seconds drawn 30 px below the midline.
        textPaint.setTextSize(height * 20 / 100f);

        path.reset();
        // The path starts at (margin, height / 2). The helper receives the path together with
        // height and width / 2, and the builder it returns assembles the "hours : minutes" text
        // drawn along it.
        path.moveTo(margin, height / 2f);
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(height, 2.0F, path, width / 2f).append(hours).append(" : ").append(minutes).toString(), path, 0, 0, textPaint);

        textPaint.setTextSize(height * 15 / 100f);
        // Uses the same path as the time, shifted down by 23% of height so the marker sits under
        // it. It is empty in 24-hour mode.
        canvas.drawTextOnPath(amPm, path, 0, height * 23 / 100f, textPaint);

        textPaint.setTextSize(height * 40 / 100f);
        path.reset();
        // The seconds run along the right half, from one margin left of center to the right
        // margin, and are centered by the CENTER alignment.
        path.moveTo((width / 2f) - margin, height / 2f);
        path.lineTo(width - margin, height / 2f);
        canvas.drawTextOnPath(seconds, path, 0, height * 15 / 100f, textPaint);

        // The radius is half the height. Centers sit one margin inward from the quarter points:
        // width 400 and height 200 give centers (110, 100) and (290, 100) with radius 100.
        float hexRadius = height * 50 / 100f;
        drawHexagon(canvas, width / 4 + margin, height / 2, hexRadius);
        drawHexagon(canvas, (width * 3) / 4 - margin, height / 2, hexRadius);
    }
}
