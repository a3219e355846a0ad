/*
 * Draws a rounded border in a chosen colour, a greeting picked by the hour of day, a second
 * greeting line, and a label followed by the current hour and minute. The greeting strings are
 * loaded from resources in the constructor and again in refreshTime. The time fields are filled by
 * a one-shot runnable posted 350 ms after each scheduleTimeUpdate, and the class has no repeating
 * tick of its own, so the text changes only when startUpdates or refreshTime is called again.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class GreetingView4 extends RelativeLayout implements TimeWidget {
    public int width, height;
    public boolean dragging, moved;
    /**
     * colorHex is stored without the leading '#', because every use prefixes one before parsing.
     */
    public String colorHex, hourText = "", hourFormat, minuteText = "", greetingDear = "", greetingMorning = "", greetingAfternoon = "", greetingEvening = "", currentTimeLabel;
    /**
     * hour holds 0 to 23 and only chooses the greeting; unit is the width-based size unit;
     * textWidth is the measured width of the time label.
     */
    public int hour, unit, textWidth;

    public Typeface typeface;
    public final Context context;
    public final Calendar calendar;
    public Paint paint;
    public Path path;

    public CornerPathEffect cornerPathEffect;
    public float downY, downX;

    public GreetingView4(final Context context, int width, int height, Typeface typeface, String colorHex, boolean isPreview) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        calendar = Calendar.getInstance();

        // A zero-by-zero size returns before the paint, path and strings are created.
        if (width == 0 && height == 0) return;

        this.width = width;
        this.height = height;
        // For a width of 600 the unit is 10: the border stroke is 5, corners round at 20, and the
        // text sizes are 50, 40 and 30.
        unit = width / 60;
        this.typeface = typeface;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPathEffect = new CornerPathEffect(unit * 2);
        path = new Path();
        greetingDear = context.getResources().getString(R.string.my_dear);
        greetingAfternoon = context.getResources().getString(R.string.good_afternoon);
        greetingMorning = context.getResources().getString(R.string.good_morning);
        greetingEvening = context.getResources().getString(R.string.good_evening);
        currentTimeLabel = context.getResources().getString(R.string.the_current_time_is);

        if (isPreview) {
            // Preview shows 09:26, but hour keeps its default of 0, so the evening greeting is
            // drawn.
            hourText = "09";
            minuteText = "26";
        } else {
            scheduleTimeUpdate();
            setOnTouchListener(new BottomZoneTouchListener(this, context, width, height));
        }
    }

    @Override
    public void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }
    
    @Override
    public void startUpdates() {
        scheduleTimeUpdate();
    }
    
    @Override
    public void refreshTime() {
        greetingDear = context.getResources().getString(R.string.my_dear);
        greetingAfternoon = context.getResources().getString(R.string.good_afternoon);
        greetingMorning = context.getResources().getString(R.string.good_morning);
        greetingEvening = context.getResources().getString(R.string.good_evening);
        currentTimeLabel = context.getResources().getString(R.string.the_current_time_is);
        scheduleTimeUpdate();
    }

    /**
     * Each call creates a new Handler and posts one update, so repeated calls each trigger their
     * own refresh.
     */
    public void scheduleTimeUpdate() {
        Handler timer = new Handler();
        Runnable updateTimeRunnable = new Runnable() {
            @Override
            public void run() {
                calendar.setTimeInMillis(System.currentTimeMillis());
                if (android.text.format.DateFormat.is24HourFormat(context)) {
                    hourFormat = "HH";
                } else {
                    hourFormat = "hh";
                }
                hourText = (String) android.text.format.DateFormat.format(hourFormat, calendar);
                minuteText = (String) android.text.format.DateFormat.format("mm", calendar);
                // The hour of day only chooses the greeting in onDraw.
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                invalidate();
            }
        };
        timer.postDelayed(updateTimeRunnable, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(unit / 2f);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setPathEffect(cornerPathEffect);
        path.reset();
        // The outline starts and ends at the middle of the top edge, so the start and end join on
        // a straight line and CornerPathEffect rounds all four corners evenly.
        path.moveTo(width / 2f, 0f);
        path.lineTo(width, 0f);
        path.lineTo(width, height);
        path.lineTo(0f, height);
        path.lineTo(0f, 0f);
        path.lineTo(width / 2f, 0f);
        canvas.drawPath(path, paint);
        
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(unit * 5);
        paint.setColor(Color.BLACK);
        path.reset();
        // One baseline at 15% of the height, from 3 units in to the right edge, serves all four
        // text draws; vertical offsets place the lower lines.
        path.moveTo(unit * 3, (height * 15) / 100f);
        path.lineTo(width, (height * 15) / 100f);
        // Hours 5 to 11 give the morning greeting and 12 to 17 the afternoon greeting. Anything
        // else, including 0 to 4 and 18 to 23, gives the evening greeting.
        if(hour >= 5 && hour < 12) {
            canvas.drawTextOnPath(WaveMath.appendTwo(new StringBuilder(), greetingMorning, ","), path, 0, 0, paint);
        }else if(hour >= 12 && hour < 18) {
            canvas.drawTextOnPath(WaveMath.appendTwo(new StringBuilder(), greetingAfternoon, ","), path, 0, 0, paint);
        }else {
            canvas.drawTextOnPath(WaveMath.appendTwo(new StringBuilder(), greetingEvening, ","), path, 0, 0, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(unit * 4);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The 15% vertical offset lands this line at 30% of the height.
        canvas.drawTextOnPath(greetingDear, path, 0, (height * 15) / 100f, paint);
        
        paint.setTextSize(unit * 3);
        paint.setColor(Color.BLACK);
        // The label sits at 50% of the height, 15% for the path plus a 35% offset.
        canvas.drawTextOnPath(currentTimeLabel, path, 0, (height * 35) / 100f, paint);
        // The label is measured at the unit * 3 size it was drawn with, before the size changes.
        // With unit 10 and a 200 px label, the time starts 210 px along the path.
        textWidth = (int)paint.measureText(currentTimeLabel);
        paint.setTextSize(unit * 4);
        // colorHex must form a valid colour with the '#' added, or Color.parseColor throws
        // IllegalArgumentException.
        paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(colorHex).toString()));
        canvas.drawTextOnPath(new StringBuilder().append(hourText).append(":").append(minuteText).toString(), path, 
                textWidth + unit, (height * 35) / 100f, paint);
    }
}
