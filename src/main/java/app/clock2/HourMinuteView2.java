/*
 * Shows hour and minute, plus an am/pm marker in 12-hour mode, as one centred line at mid-height.
 * updateTime reads the clock into the shared calendar and sets the three text fields according to
 * the system 24-hour setting. refreshTime runs it and redraws, while onDraw only formats those
 * fields. A RefreshTask6 is posted once 350 ms after construction and once on each startUpdates
 * call.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewStyler;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class HourMinuteView2 extends RelativeLayout implements TimeWidget {
    public final Context context;
    public String hourText = "";
    public String minuteText = "";
    public String ampmText = "";
    public String formatPattern;
    public int strokeUnit;
    public int strokeWidth;
    public Typeface typeface;
    public Path textPath;
    public TextPaint textPaint;
    public boolean longPressed;
    public boolean moved;
    public final Calendar calendar;
    public float downX;
    public float downY;

    public HourMinuteView2(Context context, int width, int height, Typeface typeface, boolean isEditPreview) {
        super(context);
        this.context = context;
        calendar = Calendar.getInstance();

        // A 0 by 0 size returns before any paint, path, updater or touch listener is created.
        if (width == 0 && height == 0) {
            return;
        }

        this.typeface = typeface;
        // Integer steps: a width of 800 gives strokeUnit 20, strokeWidth 10 and a text size of
        // 150.
        strokeUnit = width / 40;
        strokeWidth = strokeUnit / 2;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextSize((width / 5f) - strokeWidth);
        textPaint.setStyle(Paint.Style.FILL);
        textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);
        // The baseline runs across mid-height, inset by strokeWidth at both ends.
        textPath.moveTo(strokeWidth, height / 2f);
        textPath.lineTo(width - strokeWidth, height / 2f);

        if (isEditPreview) {
            hourText = "09";
            minuteText = "26";
            ampmText = " am";
        } else {
            android.os.Handler handler = new android.os.Handler();
            RefreshTask6 timeTextUpdater = new RefreshTask6(this);
            handler.postDelayed(timeTextUpdater, 350L);
            setOnTouchListener(new TapTouchListener3(this, context, width, height));
        }
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
        updateTime();
        invalidate();
    }

    @Override
    public void startUpdates() {
        android.os.Handler handler = new android.os.Handler();
        RefreshTask6 timeTextUpdater = new RefreshTask6(this);
        handler.postDelayed(timeTextUpdater, 350L);
    }

    public void updateTime() {
        // 12-hour mode keeps the leading zero and puts a space before the marker, so 21:05 gives
        // 09, 05, and a space plus the locale's pm text.
        calendar.setTimeInMillis(System.currentTimeMillis());
        boolean is24Hour = DateFormat.is24HourFormat(context);
        if (is24Hour) {
            formatPattern = "HH";
            ampmText = "";
        } else {
            formatPattern = "hh";
            ampmText = " "+(String) DateFormat.format("aa", calendar);
        }
        hourText = (String) DateFormat.format(formatPattern, calendar);
        minuteText = (String) DateFormat.format("mm", calendar);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        // The preview values give 09 : 26 am; in 24-hour mode ampmText is empty, e.g. 21 : 05.
        String displayText = String.format("%s : %s%s", hourText, minuteText, ampmText);
        // The text sits 4 strokeUnits below the line, which is 80 px for a width of 800.
        canvas.drawTextOnPath(displayText, textPath, 0, 4*strokeUnit, textPaint);
    }
}
