/*
 * Draws a text clock with a fixed layout: the day, a date line and an hh:mm time with an AM/PM
 * suffix, stacked along one horizontal path, plus a vertical rule to their left. All text shares
 * one paint and one path that are fixed in the constructor, and onDraw only reads the text fields.
 * Wallpaper mode fills those fields with sample values, while interactive mode posts
 * DayDateUpdater after 350 ms and installs an ActivityTapListener.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import java.util.Calendar;

import app.util.LauncherState;

public final class StaticTextClockView extends RelativeLayout implements TimeWidget {
    public final Context context;
    public Typeface typeface;

    public final TextPaint textPaint;
    public final Path path;
    public final float unit;
    public final float height;

    public float touchX;
    public float touchY;

    public String hourPattern;
    public String hourText = "";
    public String minuteText = "";
    public String amPmText = "";
    public String dayText = "";
    public String dateLine = "";

    public boolean touchCanceled;
    public boolean touchMoved;

    public Calendar calendar;

    public StaticTextClockView(Context context, Activity activity, float width, float height, Typeface typeface, boolean isWallpaper) {
        super(context);

        this.context = context;

        this.typeface = typeface;
        this.height = height;

        // unit is width / 60 and the text size is 14% of the width. For a width of 1080, unit is
        // 18 and the text is 151.2 px.
        this.unit = width / 60f;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        this.path = new Path();

        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(unit / 3f);
        textPaint.setTextSize((width * 14f) / 100f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The baseline path runs from x = 3 * unit to the right edge at a third of the height.
        // Every text line reuses it with a larger vertical offset.
        this.path.moveTo(unit * 3f, this.height / 3f);
        this.path.lineTo(width, this.height / 3f);

        if (isWallpaper) {
            hourText = "09";
            minuteText = "26";
            amPmText = " am";
            dayText = "Thursday";
            dateLine = "Jan 16, 2020";
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new DayDateUpdater(this), 350);
            setOnTouchListener(new ActivityTapListener(this, context, width, height, context, activity));
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshTime() {

    }

    @Override
    public final void startUpdates() {
        final Handler handler = new Handler();
        handler.postDelayed(new DayDateUpdater(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        textPaint.setStyle(Paint.Style.FILL);
        // Lines are stacked by offset: the day at 0, the date at height / 5 and the time at 2 *
        // height / 5. At height 1920 their baselines sit at 640, 1024 and 1408.
        canvas.drawTextOnPath(dayText, this.path, 0, 0, textPaint);
        canvas.drawTextOnPath(dateLine, this.path, 0, this.height / 5f, textPaint);
        // Nothing is inserted between the minutes and the suffix, so amPmText carries its own
        // leading space, as in the " am" sample.
        canvas.drawTextOnPath(hourText + ":" + minuteText + amPmText, this.path, 0, this.height * 2f / 5f, textPaint);

        // The paint is left in STROKE style, which is why onDraw sets FILL before the text. The
        // rule sits at x = 1.5 * unit with width unit / 3, running from height / 13 down to 5/6 of
        // the height.
        textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(unit * 3f / 2f, this.height / 13f, unit * 3f / 2f, this.height * 3f / 4f + this.height / 12f, textPaint);
    }

}
