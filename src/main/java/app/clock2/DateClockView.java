/*
 * Draws a stacked date-and-time card: the hour in grey with the minute below it in a translucent
 * teal, a short vertical bar at the left, and the weekday above "month.day" in white. refreshTime
 * fills all five strings from the current moment and invalidates the view. onDraw only reads those
 * strings, so the card changes only when refreshTime runs. Preview mode fixes sample strings and
 * schedules nothing.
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
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

public final class DateClockView extends RelativeLayout implements TimeWidget {
    public final Context context;
    public final Activity activity;
    public String hourText = "";
    public String minuteText = "";
    public Typeface font;
    public String weekdayText = "";
    public String dayText = "";
    public String monthText = "";
    public TextPaint textPaint;
    /**
     * One unit is a thirtieth of the constructor width, and gap is two units; a width of 300 gives
     * unit 10 and gap 20.
     */
    public float unit;
    public float height;
    public float baseSize;
    public float gap;
    public Path textPath;
    /**
     * Despite its name, this field holds a Calendar. It is created on first use in refreshTime and
     * reused after that.
     */
    public Calendar activityWidth;
    public float downY;
    public float downX;
    public boolean tapped;
    public boolean moved;

    /**
     * This stores the font; onDraw sets it on the paint at the start of every pass.
     */
    @Override
    public final void setTypeface3(Typeface font) {
        this.font = font;
        invalidate();
    }

    @Override
    public final void refreshTime() {

        weekdayText = LauncherUtils.formatDateOffset("EEE", 0);
        dayText = LauncherUtils.formatDateOffset("dd", 0);
        monthText = LauncherUtils.formatDateOffset("MMM", 0);


        // The calendar is reset to the current time on every call, so hour and minute always match
        // the moment of refresh.
        if (activityWidth == null) activityWidth = Calendar.getInstance();
        activityWidth.setTimeInMillis(System.currentTimeMillis());

        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        // Only the hour pattern differs between the two modes; no AM/PM marker is kept or drawn.
        if (is24HourFormat) hourText = (String) DateFormat.format("HH", activityWidth);
        else hourText = (String) DateFormat.format("hh", activityWidth);

        minuteText = (String) DateFormat.format("mm", activityWidth);

        invalidate();
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        handler.postDelayed(new DateRefreshTask(this), 350);
    }

    public DateClockView(Context context, int width, int height, Typeface font, Activity activity, boolean isPreviewMode) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.font = font;
        // Setup is skipped only when both dimensions are zero. A zero width with a nonzero height
        // still proceeds, with unit and gap at 0.
        if (width == 0 && height == 0) return;
        baseSize = width;
        this.height = height;
        unit = baseSize / 30f;
        gap = unit * 2;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.LEFT);


        // Preview shows fixed sample strings and installs no touch listener.
        if (isPreviewMode) {
            hourText = "09";
            minuteText = "26";
            monthText = "Mar";
            dayText = "24";
            weekdayText = "Mon";
            return;
        }
        Handler handler = new Handler();
        handler.postDelayed(new DateRefreshTask(this), 350);
        // The touch listener gets the integer width and height passed in here, not the float
        // fields.
        this.setOnTouchListener(new AnalogTouchListener(this, context, width, height));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The same TextPaint is switched to stroke and to other sizes and alignments later in this
        // pass, so style and font are set again first.
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(font);
        ViewHelper.setScaledTextSizeForText(height, 35, 100, textPaint);
        textPath.reset();
        ViewHelper.moveToScaledY(height, 42, 100, textPath, 0);
        GeometryHelper.lineToScaled(height, 42, 100, textPath, baseSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
        canvas.drawTextOnPath(hourText, textPath, 0.0F, 0.0F, textPaint);
        textPaint.setColor(Color.parseColor("#D907574f"));
        // The minute shares the hour's path but is shifted down by height / 4 - 3 units; with
        // height 400 and unit 10 that is 70 px.
        canvas.drawTextOnPath(minuteText, textPath, 0.0F, height / 4.0F - 3.0f * unit, textPaint);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth((3.0f * unit) / 4.0f);
        // The bar sits at x = unit, from 70% to 90% of the height, stroked 0.75 unit wide. It
        // keeps the minute's translucent colour because the paint colour has not changed yet.
        canvas.drawLine(unit, 70.0f * height / 100.0f, unit, 90.0f * height / 100.0f, textPaint);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(unit * 4.0f);

        textPath.reset();

        ViewHelper.moveToScaledY(height, 80, 100, textPath, 3.0f * unit);
        GeometryHelper.lineToScaled(height, 80, 100, textPath, baseSize);
        // The weekday is raised by gap above the 80% line, and month.day is lowered by height /
        // 16; with height 400 that is 25 px below.
        canvas.drawTextOnPath(weekdayText, textPath, 0.0F, -gap, textPaint);
        canvas.drawTextOnPath(monthText + "." + dayText, textPath, 0.0F, height / 16.0f, textPaint);
    }
}
