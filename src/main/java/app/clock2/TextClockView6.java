/*
 * Shows digital time as text along a horizontal path three quarters of the way down the view. The
 * constructor sizes the text from the width. It then either fills fixed preview strings, or
 * schedules an update and installs a ZoneTouchListener. scheduleUpdate posts a single Runnable
 * that sets the calendar to now, builds hourText, minuteText and amPmText for the 12- or 24-hour
 * setting, and invalidates. refreshTime and startUpdates each post one more such update. onDraw
 * only paints the stored strings.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherState;

import java.util.Calendar;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;

public final class TextClockView6 extends RelativeLayout implements TimeWidget {
    public String hourText = "";
    public String minuteText = "";
    public TextPaint textPaint;
    public Path textPath;
    public final Context context;
    public Typeface typeface;

    public TextClockView6(Context context, int width, int height, Typeface typeface, boolean paramBoolean) {
        super(context);
        this.context = context;
        // When both sizes are zero, the constructor stops before the paint and path exist.
        if (width == 0 && height == 0)
            return;

        this.typeface = typeface;
        // For a width of 400, offset is 10 and textOffset is 5, so the text size is 400/5 - 10 =
        // 70.
        int offset = width / 40;
        textOffset = offset / 2;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(textOffset);
        textPaint.setTextSize(width / 5.0f - offset);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);
        // The path runs from textOffset to width - textOffset at y = 3/4 of the height, leaving a
        // small inset at each end.
        textPath.moveTo(textOffset, 3 * height / 4.0f);
        textPath.lineTo(width - textOffset, 3 * height / 4.0f);

        // Preview mode shows a fixed 09 : 26 am without scheduling updates or adding a touch
        // listener.
        if (paramBoolean) {
            hourText = "09";
            minuteText = "26";
            amPmText = " am";
            return;
        }
        scheduleUpdate();
        setOnTouchListener(new ZoneTouchListener(this, context, width, height));
    }

    public void scheduleUpdate() {
        // The update runs once, 350 ms later. It does not repost itself, so further updates need
        // another call.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (calendar == null)
                    calendar = Calendar.getInstance();

                // The calendar is moved to the current time before formatting, so each run shows
                // the time when it runs.
                calendar.setTimeInMillis(System.currentTimeMillis());

                if (DateFormat.is24HourFormat(context)) {
                    hourPattern = "HH";
                    amPmText = "";
                } else {
                    hourPattern = "hh";
                    // The marker keeps a leading space, giving for example " PM", because onDraw
                    // appends it directly after the minutes.
                    amPmText = ViewHelper.newBuilder(" ").append(DateFormat.format("aa", calendar)).toString();
                }
                hourText = (String) DateFormat.format(hourPattern, calendar);
                minuteText = (String) DateFormat.format("mm", calendar);
                invalidate();
            }
        }, 350);

    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
        scheduleUpdate();
    }

    public Calendar calendar;
    public boolean scrolled;
    public boolean longPressed;
    public int textOffset;
    public String hourPattern;
    public String amPmText = "";
    public float touchX;
    public float touchY;

    @Override
    public void startUpdates() {
        scheduleUpdate();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        // A vertical offset of -textOffset draws the text slightly above the path line.
        canvas.drawTextOnPath(hourText + " : " + minuteText + amPmText, textPath, 0.0f, -1f * textOffset, textPaint);
    }


}
