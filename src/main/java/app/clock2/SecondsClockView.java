/*
 * Shows hours and minutes large, seconds at the right, and the am/pm marker lower right.
 * startUpdates2 posts a one-shot task 350 ms later that reads the clock into calendar and sets the
 * three text fields. While the view is attached, a tick loop calls startUpdates2 and redraws about
 * once a second. Each tick's new text therefore appears when that task redraws, 350 ms after the
 * tick. onDetachedFromWindow ends the loop through the detached flag and by removing the pending
 * tick. The edit preview uses fixed text and starts neither the updates nor the loop.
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
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class SecondsClockView extends RelativeLayout implements TimeWidget {
    public float width;
    public float height;
    public Typeface typeface;
    public float textSize;
    public Calendar calendar;
    public String hourText = "";
    public String secondText = "";
    public String ampmText = "";
    public Runnable tickRunnable;
    public Context context;
    public Paint textPaint;
    public Path textPath;
    public boolean detached = false;
    public Handler handler;
    public boolean isRunning;
    public boolean isAttached;
    public float downY;
    public float downX;
    private boolean editPreview;

    public SecondsClockView(Context context, int width, int height, Typeface typeface, boolean isEditPreview) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        this.textSize = this.width / 30f;
        this.editPreview = isEditPreview;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(true);
        textPaint.setStrokeWidth(4f);
        textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);

        if (isEditPreview) {
            hourText = "16:04";
            secondText = "27";
            ampmText = "am";
        } else {
            startUpdates2();
            setOnTouchListener(new LauncherTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
        // Needs calendar to have been created by an earlier update task; it formats the moment
        // that task last stored, without reading the clock.
        boolean is24 = DateFormat.is24HourFormat(this.context);
        if (is24) {
            hourText = (String) DateFormat.format("HH:mm", calendar);
            secondText = (String) DateFormat.format("ss", calendar);
            ampmText = "";
        } else {
            hourText = (String) DateFormat.format("hh:mm", calendar);
            secondText = (String) DateFormat.format("ss", calendar);
            ampmText = (String) DateFormat.format("aa", calendar);
        }
        invalidate();
    }

    @Override
    public void startUpdates() {
        startUpdates2();
    }

    public void startUpdates2() {
        // Each call builds a new Handler on the calling thread and a one-shot task; the calendar
        // is created on the task's first run.
        android.os.Handler handler = new android.os.Handler();
        Runnable timeTextUpdater = new Runnable() {
            public void run() {
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                boolean is24 = DateFormat.is24HourFormat(context);
                if (is24) {
                    hourText = (String) DateFormat.format("HH:mm", calendar);
                    secondText = (String) DateFormat.format("ss", calendar);
                    ampmText = "";
                } else {
                    // At 21:05:09, 12-hour mode gives 09:05 and 09, with the marker taken from aa.
                    hourText = (String) DateFormat.format("hh:mm", calendar);
                    secondText = (String) DateFormat.format("ss", calendar);
                    ampmText = (String) DateFormat.format("aa", calendar);
                }
                invalidate();
            }
        };
        handler.postDelayed(timeTextUpdater, 350L);
    }

    @Override
    public void onAttachedToWindow() {
        // Cleared before the first tick so the loop can start. onDetachedFromWindow sets it and
        // removes the pending tick.
        detached = false;
        super.onAttachedToWindow();
        handler = new Handler();
        // Ticks every second until the view is detached
        tickRunnable = new Runnable() {
            public void run() {
                if (detached) {
                    return;
                }
                // One-second step passed to nextAlignedTime to pick the next tick's uptime.
                long dt = 1000L;
                startUpdates2();
                // Redraws with the texts from the previous update; the newly posted task redraws
                // again when it runs.
                invalidate();
                long now = SystemClock.uptimeMillis();
                long next = layout.LayoutHelper.nextAlignedTime(now, dt, dt, now);
                // postAtTime takes a time on the uptimeMillis clock, matching now above.
                handler.postAtTime(tickRunnable, next);
            }
        };
        // The first tick runs at once, on attach, except in the edit preview.
        if (!editPreview) {
            tickRunnable.run();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // handler is created on attach, so detaching assumes an earlier attach. A tick already
        // running sees the flag and stops reposting.
        detached = true;
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(this.typeface);

        // The hour text follows the top edge path, with its baseline pushed down to seven-eighths
        // of the height, e.g. 175 for a height of 200.
        ViewHelper.setScaledTextSize(height, 9f, 10f, textPaint);
        textPaint.setColor(Color.WHITE);
        textPath.reset();
        textPath.moveTo(0, 0);
        textPath.lineTo(width, 0);
        canvas.drawTextOnPath(hourText, textPath, 0, height - height / 8, textPaint);

        // Seconds are sized at half the height, placed on the last fifth of the width, with the
        // baseline at mid-height.
        textPaint.setTextSize(height / 2f);
        textPath.reset();
        textPath.moveTo(width - width / 5f, 0);
        textPath.lineTo(width, 0);
        canvas.drawTextOnPath(secondText, textPath, 0, height/2f, textPaint);

        // The marker is sized at a quarter of the height on the last sixth of the width, with its
        // baseline at nine-tenths of the height, e.g. 180 for 200.
        textPaint.setTextSize(height / 4f);
        textPath.reset();
        textPath.moveTo(width - width / 6f, 0);
        textPath.lineTo(width, 0);
        canvas.drawTextOnPath(ampmText, textPath, 0, height - height/10f, textPaint);
    }
}
