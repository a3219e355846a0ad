/*
 * Shows the time as a single line of text centred along a horizontal path at mid-height. The
 * displayed string lives in timeText: updateTime formats it from the current calendar, refreshTime
 * does so at once, and scheduleUpdate does so once after 350 ms. While attached, a loop calls
 * scheduleUpdate and invalidates about once a second. Preview views get fixed text and no updates
 * or touch handling.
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

import java.util.Calendar;

public final class CircularTextClockView extends RelativeLayout implements TimeWidget {
    public Context context;
    public String format;
    public Handler handler;
    public Paint paint;
    public Path path;
    public float size;
    public String timeText;
    public float startX;
    public float startY;
    public boolean touchDown;
    public boolean touchMoved;
    public Typeface typeface;
    public Runnable tickRunnable;
    public Calendar calendar;

    public CircularTextClockView(final Context context, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.timeText = "";
        this.detached = false;
        this.context = context;
        this.size = (float) width;
        this.typeface = typeface;
        this.calendar = Calendar.getInstance();
        Paint textPaint;
        (textPaint = this.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(4.0F);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is a quarter of the width; 400 wide gives 100 px text, drawn in onDraw 40 px
        // below the path (size / 10).
        textPaint.setTextSize((float) width / 4.0F);
        this.path = new Path();
        // The path runs across the full width at half the height, and CENTER alignment places the
        // text in the middle of it.
        float midY = (float) (height * 50) / 100.0F;
        this.path.moveTo(0.0F, midY);
        this.path.lineTo(this.size, midY);
        if (preview) {
            this.timeText = "10:21:00";
        } else {
            this.scheduleUpdate();
            this.setOnTouchListener(new LauncherTouchHandler(this, context, width, height, context));
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refreshTime() {
        this.updateTime();
        this.invalidate();
    }

    @Override
    public final void startUpdates() {
        this.scheduleUpdate();
    }

    /**
     * The calendar is recreated if null, then the pattern follows the system 24-hour setting:
     * 14:05:09 stays "14:05:09" with HH and becomes "02:05:09" with hh, with no AM or PM marker.
     */
    public final void updateTime() {
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }

        this.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.context)) {
            this.format = "HH:mm:ss";
        } else {
            this.format = "hh:mm:ss";
        }

        this.timeText = (String) DateFormat.format(this.format, this.calendar);
    }

    /**
     * Creates a new Handler and a one-shot runnable on each call; the runnable changes only
     * timeText and does not invalidate.
     */
    public final void scheduleUpdate() {
        Handler updateHandler = new Handler();
        Runnable update = new Runnable() {
            @Override
            public final void run() {
                CircularTextClockView.this.updateTime();
            }
        };
        updateHandler.postDelayed(update, 350L);
    }

    public boolean detached = false;

    @Override
    public final void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        this.handler = new Handler();
        // Setting the detached flag ends the chain, and detach removes a callback already posted.
        this.tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (detached) {
                    return;
                }
                // The update lands 350 ms after this redraw, so each redraw shows the text set
                // during the previous tick.
                scheduleUpdate();
                CircularTextClockView.this.invalidate();
                long now = SystemClock.uptimeMillis();
                long next = layout.LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                handler.postAtTime(tickRunnable, next);
            }
        };
        this.tickRunnable.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(this.typeface);
        canvas.drawTextOnPath(this.timeText, this.path, 0.0F, this.size / 10.0F, this.paint);
    }
}
