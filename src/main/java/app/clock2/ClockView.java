/*
 * Draws a digital time string in hours, minutes and seconds along a horizontal line at 70% of the
 * view's height. When the view is attached outside preview mode, a ticker starts. On each run it
 * posts a delayed rewrite of timeText, redraws, and reschedules itself at the time
 * LayoutHelper.nextAlignedTime returns for a 1000 ms step. Detaching stops the ticker. Preview
 * mode shows a fixed sample time and installs no touch listener.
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

import app.util.LauncherState;

import java.util.Calendar;

public final class ClockView extends RelativeLayout implements TimeWidget {

    public float downY;

    public float downX;

    public TextPaint textPaint;

    public Path textPath;

    public Typeface typeface;

    public String timeText = "";

    public String timePattern;

    public Context context;

    public boolean cancelled;

    public boolean longPressed;

    public Calendar calendar;

    public Runnable ticker;

    public Handler handler;

    public boolean detached = false;
    private boolean preview;

    public ClockView(Context ctx, int w, int h, Typeface tf, boolean preview) {
        super(ctx);
        context = ctx;
        typeface = tf;
        this.preview = preview;
        calendar = Calendar.getInstance();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(4);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Text size is a tenth of the width, so a 600 px wide view gets 60 px text.
        textPaint.setTextSize(w / 10f);

        textPath = new Path();
        // The baseline sits at 70% of the height and spans the full width: a 200 px tall view
        // draws the text along y = 140.
        float baseline = h * 7 / 10f;
        textPath.moveTo(0, baseline);
        textPath.lineTo(w, baseline);

        if (preview) {
            timeText = "10:21:00";
        } else {
            updateTime();
            setOnTouchListener(new TapLaunchListener(this, ctx, w, h, ctx));
        }
    }

    @Override
    public void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public void refreshTime() {
    }

    @Override
    public void startUpdates() {
        updateTime();
    }

    /**
     * Posts one run, 350 ms later, that rewrites timeText and redraws. "hh" gives 12-hour time
     * with no AM/PM marker.
     */
    public void updateTime() {
        // The no-argument Handler binds to the calling thread's looper, so this must be called on
        // a thread that has one, such as the UI thread.
        final Handler h = new Handler();
        Runnable updater = new Runnable() {
            @Override
            public void run() {
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                if (DateFormat.is24HourFormat(context)) {
                    timePattern = "HH:mm:ss";
                } else {
                    timePattern = "hh:mm:ss";
                }
                timeText = (String) DateFormat.format(timePattern, calendar);
                invalidate();
            }
        };
        h.postDelayed(updater, 350);
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // A fresh handler and ticker are made on each attach. onDetachedFromWindow removes this
        // same ticker from this same handler, so a detach must follow an attach.
        handler = new Handler();
        ticker = new Runnable() {
            @Override
            public void run() {
                if (detached) {
                    return;
                }
                updateTime();
                invalidate();
                // postAtTime takes times on the uptime clock, so both now and next use
                // SystemClock.uptimeMillis rather than wall-clock time.
                long now = SystemClock.uptimeMillis();
                long next = layout.LayoutHelper.nextAlignedTime(now, 1000, 1000, now);
                handler.postAtTime(ticker, next);
            }
        };
        // Preview views never start the ticker, so their sample text stays fixed.
        if (!preview) ticker.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending post is removed, and a run under way checks this flag and posts no more.
        detached = true;
        handler.removeCallbacks(ticker);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The typeface is applied at draw time, so a change made through setTypeface3 shows on the
        // redraw that its invalidate triggers.
        textPaint.setTypeface(typeface);
        canvas.drawTextOnPath(timeText, textPath, 0, 0, textPaint);
    }
}
