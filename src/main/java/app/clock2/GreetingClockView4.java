/*
 * Digital clock that draws "hh : mm" with an optional am/pm suffix, with a greeting chosen by the
 * hour of the day below it, both placed along one horizontal path at mid-height. updateTime fills
 * the strings from the current time. refreshTime reloads the greetings, then updates the time and
 * redraws. The constructor and startUpdates post ViewRefreshTask2 after 350 ms. Preview mode uses
 * a fixed 09:26 am and sets up no timer or touch handling.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class GreetingClockView4 extends RelativeLayout implements TimeWidget {
    /**
     * Always 0–23 from the "HH" pattern, whatever the display format, so that the greeting choice
     * does not depend on the 12/24-hour setting.
     */
    public int hourOfDay;
    public String hourText = "";
    public String minuteText = "";
    public String amPmText = "";
    public String morningText = "";
    public String afternoonText = "";
    public String eveningText = "";
    public Typeface typeface;
    public TextPaint textPaint;
    public Path textPath;
    public boolean isTicking;
    public int width;
    public String themeKey;
    public String timeFormat;
    public int height;
    /**
     * Half of a fortieth of the width, so a 400 px view gives 5. It is used as the paint stroke,
     * as the path's right margin and to lift the time text.
     */
    public int strokeWidth;
    public boolean isPreview;
    public final Calendar calendar;
    public final Context context;
    public float downY;
    public float downX;

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshTime() {
        this.morningText = this.context.getResources().getString(R.string.good_morning);
        this.afternoonText = this.context.getResources().getString(R.string.good_afternoon);
        this.eveningText = this.context.getResources().getString(R.string.good_evening);
        this.updateTime();
        this.invalidate();
    }

    @Override
    public final void startUpdates() {
        new Handler().postDelayed(new ViewRefreshTask2(this), 350L);
    }

    public GreetingClockView4(final Context context, final int width, final int height, final Typeface typeface, final String themeKey, final boolean isPreview) {
        super(context);
        this.context = context;
        this.themeKey = themeKey;
        this.calendar = Calendar.getInstance();
        // Only a view with both dimensions zero skips setup; a zero width with a non-zero height
        // still goes through it.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            this.strokeWidth = this.width / 40 / 2;
            (this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setStrokeWidth((float)this.strokeWidth);
            this.textPaint.setStyle(Paint.Style.FILL);
            // The text path runs at half the height, from two fortieths of the width to the width
            // less strokeWidth; a 400 px view spans x = 20 to 395.
            this.textPath = WaveMath.newAlignedPath(this.textPaint, Paint.Align.LEFT);
            this.textPath.moveTo((float)(this.width / 40 * 2), height / 2.0f);
            this.textPath.lineTo((float)(width - this.strokeWidth), height / 2.0f);
            this.morningText = context.getResources().getString(R.string.good_morning);
            this.afternoonText = context.getResources().getString(R.string.good_afternoon);
            this.eveningText = context.getResources().getString(R.string.good_evening);
            if (isPreview) {
                this.hourText = "09";
                this.minuteText = "26";
                this.amPmText = " am";
                this.hourOfDay = 9;
            } else {
                new Handler().postDelayed(new ViewRefreshTask2(this), 350L);
                this.setOnTouchListener(new DigitalTouchListener(this, context, width, height));
            }
        }
    }

    public final void updateTime() {
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.context)) {
            this.timeFormat = "HH";
            this.amPmText = "";
        } else {
            this.timeFormat = "hh";
            this.amPmText = ViewHelper.newBuilder(" ").append((String)DateFormat.format("aa", this.calendar)).toString();
        }
        this.hourText = (String)DateFormat.format(this.timeFormat, this.calendar);
        this.minuteText = (String)DateFormat.format("mm", this.calendar);
        // Parsed separately with "HH" because hourText can be a 12-hour value.
        this.hourOfDay = Integer.parseInt((String)DateFormat.format("HH", this.calendar));
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), this.themeKey, this.textPaint);
        this.textPaint.setTypeface(this.typeface);
        // The time is a fifth of the width tall (80 px for 400) and is lifted strokeWidth above
        // the path.
        this.textPaint.setTextSize(this.width / 5.0f);
        canvas.drawTextOnPath(this.hourText + " : " + this.minuteText + this.amPmText, this.textPath, 0.0f, (float)(-this.strokeWidth), this.textPaint);
        // The greeting is an eighth of the width tall and sits 35% of the height below the time's
        // path.
        this.textPaint.setTextSize(this.width / 8.0f);
        // The greeting follows the hour of the day.
        if (this.hourOfDay >= 5 && this.hourOfDay < 12) {
            canvas.drawTextOnPath(this.morningText, this.textPath, 0.0f, this.height * 35 / 100.0f, this.textPaint);
        } else if (this.hourOfDay >= 12 && this.hourOfDay < 18) {
            canvas.drawTextOnPath(this.afternoonText, this.textPath, 0.0f, this.height * 35 / 100.0f, this.textPaint);
        } else {
            // Covers hours 18–23 and 0–4; at 2 a.m., for example, the evening text is shown.
            canvas.drawTextOnPath(this.eveningText, this.textPath, 0.0f, this.height * 35 / 100.0f, this.textPaint);
        }
    }
}
