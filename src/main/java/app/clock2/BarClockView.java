/*
 * Shows digital time as hours, " : ", minutes and an optional AM/PM marker, written along a
 * straight horizontal path between two colored horizontal lines. The constructor sizes the paints
 * from the width. It then either fills fixed preview text, or posts a TimeUpdater6 after 350 ms
 * and installs a ShortcutTouchListener2. refreshTime turns the stored calendar into hourText,
 * minuteText and amPmText, then invalidates. onDraw only paints those strings.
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

public final class BarClockView extends RelativeLayout implements TimeWidget {
    public float touchX;
    public float touchY;
    public final Context context;
    public String colorKey = "";
    public String hourText = "";
    public String minuteText = "";
    public TextPaint textPaint;
    public Path textPath;
    public Typeface tf;
    public Calendar calendar;

    public BarClockView(Context paramContext, int paramInt1, int paramInt2, String paramString, Typeface paramTypeface, boolean paramBoolean) {
        super(paramContext);
        context = paramContext;
        tf = paramTypeface;
        // The calendar is created before the size check, so even a zero-size instance has one. It
        // is created once and reused.
        if (calendar == null)
            calendar = Calendar.getInstance();
        // When both sizes are zero, the constructor stops before sizes, paints or the color key
        // are stored.
        if (paramInt1 == 0) {
            if (paramInt2 == 0) {
                return;
            }
        }
        width = paramInt1;
        height = paramInt2;
        colorKey = paramString;
        // The line stroke is a quarter of width/30. For a width of 300, strokeWidth is 10 and the
        // drawn lines are 2.5 pixels wide.
        strokeWidth = paramInt1 / 30;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth / 4.0f);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(tf);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);
        // Preview mode shows a fixed 09 : 26 AM and installs no update task or touch listener.
        if (paramBoolean) {
            hourText = "09";
            minuteText = "26";
            amPmText = "AM";
            return;
        }


        new Handler().postDelayed(new TimeUpdater6(this), 350);
        setOnTouchListener(new ShortcutTouchListener2(this, paramContext, paramInt1, paramInt2));
    }

    public String amPmText = "";
    public String hourFormat;
    public boolean scrolled;
    public boolean longPressed;

    @Override
    public void setTypeface3(Typeface typeface) {
        this.tf = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
        // With the 24-hour setting on, the marker is cleared and hours use 00 to 23. Otherwise
        // hours use 01 to 12 and the marker comes from the "aa" pattern.
        if (DateFormat.is24HourFormat(context)) {
            hourFormat = "HH";
            amPmText = "";
        } else {
            hourFormat = "hh";
            amPmText = (String) DateFormat.format("aa", calendar);
        }
        // This formats the time already held in calendar. refreshTime itself does not set calendar
        // to the current time.
        hourText = (String) DateFormat.format(hourFormat, calendar);
        minuteText = (String) DateFormat.format("mm", calendar);
        invalidate();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, linePaint);
        // For a 500x200 view, the top line is at y = 50 and the bottom line at y = 200 -
        // strokeWidth.
        canvas.drawLine(0, height * 25 / 100.0F, width, height * 25 / 100.0F, linePaint);
        canvas.drawLine(0, height - strokeWidth, width, height - strokeWidth, linePaint);
        linePaint.setColor(Color.parseColor("#BFffffff"));
        textPath.reset();
        textPath.moveTo(0, height * 68 / 100.0F);
        textPath.lineTo(width, height * 68 / 100.0F);
        // The text size is 20% of the width, and the baseline path is at 68% of the height. For
        // 500x200, that gives a size of 100 at y = 136.
        textPaint.setTextSize(width * 20 / 100.0F);
        textPaint.setTypeface(tf);
        // In 12-hour mode this draws, for example, "09 : 26 AM". In 24-hour mode the empty marker
        // still leaves a trailing space.
        canvas.drawTextOnPath(hourText + " : " + minuteText + " " + amPmText, textPath, 0, 0.0F, textPaint);
    }

    @Override
    public void startUpdates() {
        // Each call posts one more TimeUpdater6, the same task the constructor posts.
        new Handler().postDelayed(new TimeUpdater6(this), 350);
    }

    public int width, height;
    public int strokeWidth;
    public Paint linePaint;

}
