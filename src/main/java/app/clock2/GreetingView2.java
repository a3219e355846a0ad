/*
 * Shows a greeting picked from the hour in a cursive asset font and, lower down, the time with two
 * label words on the same line. The constructor loads the font and strings and, for a live view,
 * calls updateTime and attaches a ClockTapListener; a preview shows a fixed 09:26. updateTime
 * posts one Runnable after 350 ms that reads the clock, fills hoursText, minutesText and hour, and
 * redraws; it does not re-post itself, so each startUpdates or refreshTime call gives one more
 * refresh.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherState;

import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;
import paint.AngleMath;

// Greeting for the time of day in a cursive font, with the current time below

public final class GreetingView2 extends RelativeLayout implements TimeWidget {

    public final Calendar calendar;
    public final Context context;
    public boolean longPressed;
    public boolean cancelled;
    public float downX, downY;
    public int viewWidth;
    public int viewHeight;
    public int unitSize;
    public Paint paint;
    public String hourFormat;
    public String timeFormat;
    public String hoursText = "";
    public String minutesText = "";
    public String morningText = "";
    public String afternoonText = "";
    public String eveningText = "";
    public String itsText = "";
    public String onText = "";
    public Typeface cursiveTypeface;
    public Typeface typeface;
    /**
     * Set from the "kk" pattern and used only to choose the greeting; it stays 0 in a preview,
     * which therefore shows the evening greeting.
     */
    public int hour;
    public Path path;

    @Override
    public void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public void refreshTime() {
        afternoonText = context.getResources().getString(R.string.good_afternoon);
        morningText = context.getResources().getString(R.string.good_morning);
        eveningText = context.getResources().getString(R.string.good_evening);
        itsText = context.getResources().getString(R.string.its);
        onText = context.getResources().getString(R.string.on);
        updateTime();
    }

    @Override
    public void startUpdates() {
        updateTime();
    }

    public GreetingView2(Context ctx, int w, int h, Typeface tf, Activity activity, boolean preview) {
        super(ctx);
        context = ctx;
        calendar = Calendar.getInstance();
        // With both sizes zero the constructor stops after creating the calendar, so paint, path
        // and the fonts stay unset.
        if (w == 0 && h == 0) return;
        viewWidth = w;
        viewHeight = h;
        // Integer division: a width of 600 gives unitSize 10, so the greeting is 100, the labels
        // 50 and the time 70.
        unitSize = w / 60;
        typeface = tf;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Needs a non-null activity, whose assets supply the cursive greeting font.
        cursiveTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DancingScript-VariableFont_wght.ttf");
        path = new Path();
        afternoonText = ctx.getResources().getString(R.string.good_afternoon);
        morningText = ctx.getResources().getString(R.string.good_morning);
        eveningText = ctx.getResources().getString(R.string.good_evening);
        itsText = ctx.getResources().getString(R.string.its);
        onText = ctx.getResources().getString(R.string.on);
        if (preview) {
            hoursText = "09";
            minutesText = "26";
        } else {
            updateTime();
            setOnTouchListener(new ClockTapListener(this, ctx, w, h));
        }
    }

    public void updateTime() {
        Handler handler = new Handler();
        Runnable updater = new Runnable() {
            @Override
            public void run() {
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Both branches use "kk" for hour, so only hoursText follows the system 12/24-hour
                // setting.
                boolean is24Hour = DateFormat.is24HourFormat(context);
                if (is24Hour) {
                    timeFormat = "HH";
                    hourFormat = "kk";
                } else {
                    timeFormat = "hh";
                    hourFormat = "kk";
                }
                hoursText = (String) DateFormat.format(timeFormat, calendar);
                minutesText = (String) DateFormat.format("mm", calendar);
                String hr = (String) DateFormat.format(hourFormat, calendar);
                hour = Integer.parseInt(hr);
                invalidate();
            }
        };
        handler.postDelayed(updater, 350);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);

        // Greeting in the cursive typeface
        paint.setTypeface(cursiveTypeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(unitSize * 10);
        paint.setColor(Color.parseColor("#dddcd1"));
        path.reset();
        // The greeting is centered on a full-width line at 35 percent of the height.
        path.moveTo(0, (float) viewHeight * 35 / 100);
        path.lineTo(viewWidth, (float) viewHeight * 35 / 100);
        // Hours 5 to 11 give the morning greeting, 12 to 17 the afternoon one, and anything else,
        // including 0 to 4, the evening one; each gets a "!" appended.
        if (hour >= 5 && hour < 12) {
            c.drawTextOnPath(new StringBuilder().append(morningText).append("!").toString(), path, 0f, 0f, paint);
        } else if (hour >= 12 && hour < 18) {
            c.drawTextOnPath(new StringBuilder().append(afternoonText).append("!").toString(), path, 0f, 0f, paint);
        } else {
            c.drawTextOnPath(new StringBuilder().append(eveningText).append("!").toString(), path, 0f, 0f, paint);
        }

        // Time representation
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(unitSize * 5);
        paint.setColor(Color.parseColor("#098d68"));
        path.reset();
        path.moveTo(0, (float) viewHeight * 90 / 100);
        // The path comes from AngleMath.lineToAndBuilder, and the builder it returns gets itsText,
        // a run of spaces and onText; the time is then drawn centered on the same path, over the
        // run of spaces when the two words have similar widths.
        StringBuilder sb = AngleMath.lineToAndBuilder(viewHeight * 90, 100.0F, path, viewWidth).append(itsText).append("                     ").append(onText);
        c.drawTextOnPath(sb.toString(), path, 0f, 0f, paint);

        paint.setTextSize(unitSize * 7);
        paint.setColor(Color.parseColor("#adb1c3"));
        c.drawTextOnPath(hoursText + ":" + minutesText, path, 0f, 0f, paint);
    }
}
