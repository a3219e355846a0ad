/*
 * Draws hours, minutes and an am/pm marker as one line of text along a horizontal path near three
 * quarters of the view height. Outside preview mode the constructor calls scheduleClockUpdate and
 * attaches a ClockTapListener2; refreshTime and startUpdates post the same update again. The
 * update fills hours, minutes and amPm from the calendar and the system 24-hour setting, then
 * invalidates so onDraw joins them.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class HourMinuteView
        extends RelativeLayout
        implements TimeWidget {

    // Touch position and gesture flags kept for the touch listener O(1).
    public float downX;
    public float downY;
    public boolean moved;
    public boolean tapped;
    // Keeps one calendar instance for all time queries O(1).
    public Calendar calendar;

    public Context context;
    public Paint paint;
    public Path path;
    public Typeface tp;
    public int strokeWidth;
    public String amPm = "";
    public String hours = "";
    public String minutes = "";

    // Hour pattern, "HH" or "hh" depending on the system setting.
    public String hourFormat;
    public HourMinuteView(Context context, int width, int height, Typeface tp, boolean isPreview) {
        super(context);
        this.context = context;
        calendar = Calendar.getInstance();
        // Paint and path are built when at least one dimension is nonzero, and onDraw reads both.
        if(!(width == 0 && height == 0)) {
            this.tp = tp;
            // With width 400 and height 200: strokeUnit 10, stroke 5, text size 35, and the line
            // sits at y 140 (150 minus 10).
            int strokeUnit = width / 40;
            strokeWidth = strokeUnit / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(strokeWidth);
            paint.setTextSize(strokeUnit * 7 / 2.0f);
            paint.setColor(Color.WHITE);
            path = WaveMath.newAlignedPath(paint, Paint.Align.LEFT);
            path.moveTo(0f, 3 * height / 4f - strokeUnit);
            path.lineTo(width, 3 * height / 4f - strokeUnit);

            if(isPreview) {
                hours = "09";
                minutes = "26";
                amPm = "am";
            }else{
                scheduleClockUpdate();
                setOnTouchListener(new ClockTapListener2(this,this.context,width, height));
            }
        }
    }

    // Updates the typeface and forces a redraw O(1).
    @Override
    public void setTypeface3(Typeface tf) {
        tp = tf;
        invalidate();
    }

    // Re-schedules the time update O(1).
    @Override
    public void refreshTime() {
        scheduleClockUpdate();
    }

    // Re-schedules the time update O(1).
    @Override
    public void startUpdates() {
        scheduleClockUpdate();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        paint.setTypeface(tp);

        // In 24-hour mode amPm is empty, so the text ends with a space, as in "14:05 "; in 12-hour
        // mode 2:05 pm is drawn as "02:05 PM".
        String timeText = new StringBuilder().append(hours)
                .append(":").append(minutes).append(" ")
                .append(amPm.toUpperCase()).toString();

        // The -strokeWidth offset lifts the baseline above the path, by 5 px in the width-400
        // example.
        c.drawTextOnPath(timeText,
                path, 0, -strokeWidth,
                paint);
    }

    // Posts a delayed update of the cached hour, minute and am/pm strings O(1).
    public void scheduleClockUpdate() {
        // Each call makes a Handler on the calling thread's Looper and posts a new Runnable that
        // runs once after 350 ms and does not post itself again.
        Handler textUpdateHandler = new Handler();
        Runnable texUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                calendar.setTimeInMillis(System.currentTimeMillis());
                // hourFormat is set before format2 reads it; "HH" gives 00 to 23, "hh" gives 01 to
                // 12, and only the 12-hour branch fills amPm.
                if (DateFormat.is24HourFormat(context)) {
                    hourFormat = "HH";
                    amPm = "";
                } else {
                    hourFormat = "hh";
                    CharSequence format = DateFormat.format("aa", calendar);
                    amPm = (String) format;
                }
                CharSequence format2 = DateFormat.format(hourFormat, calendar);
                hours = (String) format2;
                CharSequence format3 = DateFormat.format("mm", calendar);
                minutes = (String) format3;
                invalidate();
            }
        };
        textUpdateHandler.postDelayed(texUpdateRunnable, 350);
    }

}
