/*
 * Draws a calendar widget: a coloured label at the top left, a tinted calendar icon, and two white
 * text lines to the right of the icon, one with day and month and one with weekday and year.
 * updateDates fills the two lines in a post delayed by 350 ms, trims each to 65 percent of the
 * width using textPaint, and invalidates. refresh and scheduleRefresh both go through updateDates;
 * refresh first rereads the label string. onDraw changes textPaint's size between lines and ends
 * at height / 4, the size the constructor set, so later trimming measures at that size.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import androidx.core.graphics.drawable.DrawableCompat;

public final class CalendarWidgetView extends RelativeLayout implements DateWidgetView {
    public final Context context;
    public String colorHex;
    public final Activity activity;
    public String weekdayYearText = "";
    public String dayMonthText = "";
    public String calendarLabel = "";
    public Drawable calendarIcon;
    public TextPaint textPaint;
    public Path textPath;
    public int width;
    public int height;
    public int unit;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
    public Typeface typeface;

    public CalendarWidgetView(Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean preview) {
        super(context);
        this.colorHex = colorHex;
        this.context = context;
        this.activity = activity;
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            // Integer width / 30; it sets the icon's vertical half-size and the label's left
            // inset.
            this.unit = width / 30;
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setStyle(Paint.Style.FILL);
            // Size in effect when updateDates measures text for trimming; onDraw switches to
            // height / 6 for the date lines and back again.
            this.textPaint.setTextSize(((float) height) / 4.0f);
            this.textPaint.setColor(Color.WHITE);
            this.textPath = new Path();
            this.calendarIcon = context.getResources().getDrawable(R.drawable.calendar);
            this.calendarLabel = context.getResources().getString(R.string.calendar);
            // Preview instances stop here with sample strings, so they never run updateDates or
            // get a touch listener.
            if (preview) {
                // Sample date shown in the widget preview
                this.weekdayYearText = "Thursday 2020";
                this.dayMonthText = "27, March";
                return;
            }
            updateDates();
            setOnTouchListener(new DayTouchHandler(this, context, width, height));
        }
    }

    public static String getMonth() {
        // Formats the current time as the full month name in the default locale, such as March.
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("MMMM", Locale.getDefault()));
    }

    public static String getTodayDay() {
        // Formats the current time as the full weekday name in the default locale, such as
        // Thursday.
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("EEEE", Locale.getDefault()));
    }

    public final void updateDates() {
        // Runs 350 ms later on the calling thread's looper, and invalidates from the same runnable
        // so the new text gets drawn.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CalendarWidgetView.this.dayMonthText = LauncherUtils.formatCurrentDate("dd, MMMM");
                // Trims the text with an ellipsis at the end to 65 percent of the width; a 600 px
                // view allows 390 px at the paint's current size.
                CalendarWidgetView.this.dayMonthText = (String) TextUtils.ellipsize(CalendarWidgetView.this.dayMonthText, CalendarWidgetView.this.textPaint, ((float) (CalendarWidgetView.this.width * 65)) / 100.0f, TextUtils.TruncateAt.END);
                CalendarWidgetView.this.weekdayYearText = LauncherUtils.formatCurrentDate("EEEE yyyy");
                CalendarWidgetView.this.weekdayYearText = (String) TextUtils.ellipsize(CalendarWidgetView.this.weekdayYearText, CalendarWidgetView.this.textPaint, ((float) (CalendarWidgetView.this.width * 65)) / 100.0f, TextUtils.TruncateAt.END);
                CalendarWidgetView.this.invalidate();
            }
        }, 350L);
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        // Rereads the label from resources so it follows the current resource configuration, then
        // updates the dates.
        this.calendarLabel = this.context.getResources().getString(R.string.calendar);
        updateDates();
    }

    @Override
    public final void scheduleRefresh() {
        updateDates();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.calendarIcon != null) {
            // The icon is 6 units tall, centred on two thirds of the height. With width 600,
            // height 300 and unit 20, its bounds are (15, 140, 120, 260).
            this.calendarIcon.setBounds((this.width / 8) - (this.unit * 3), ((this.height * 2) / 3) - (this.unit * 3), (this.width / 10) + (this.unit * 3), ((this.height * 2) / 3) + (this.unit * 3));
            // The string built from ViewHelper.newBuilder("#") and colorHex goes to
            // Color.parseColor, which throws IllegalArgumentException if the string is not a
            // colour it can parse.
            DrawableCompat.setTint(DrawableCompat.wrap(this.calendarIcon), Color.parseColor(ViewHelper.newBuilder("#").append(this.colorHex).toString()));
            this.calendarIcon.draw(canvas);
        }
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextSize(((float) this.height) / 6.0f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPath.reset();
        // Both date lines share one horizontal path at 54 percent of the height, from a third to
        // three quarters of the width. The weekday line is pushed down by height / 3 through the
        // vertical offset, so with height 300 the baselines are 162 and 262.
        this.textPath.moveTo(((float) this.width) / 3.0f, (((float) this.height) * 54.0f) / 100.0f);
        this.textPath.lineTo((((float) this.width) * 3.0f) / 4.0f, (((float) this.height) * 54.0f) / 100.0f);
        canvas.drawTextOnPath(this.dayMonthText, this.textPath, 0.0f, 0.0f, this.textPaint);
        this.dayMonthText = (String) TextUtils.ellipsize(this.dayMonthText, this.textPaint, (float) ((this.width * 65) / 100), TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.weekdayYearText, this.textPath, 0.0f, ((float) this.height) / 3.0f, this.textPaint);
        this.weekdayYearText = (String) TextUtils.ellipsize(this.weekdayYearText, this.textPaint, ((float) (this.width * 65)) / 100.0f, TextUtils.TruncateAt.END);
        // Label: larger height / 4 text in the configured colour, drawn on a path from x = unit to
        // mid-width at 27 percent of the height.
        this.textPaint.setTextSize(((float) this.height) / 4.0f);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), this.colorHex, this.textPaint);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPath.reset();
        this.textPath.moveTo((float) this.unit, (((float) this.height) * 27.0f) / 100.0f);
        this.textPath.lineTo(((float) this.width) / 2.0f, (((float) this.height) * 27.0f) / 100.0f);
        canvas.drawTextOnPath(this.calendarLabel, this.textPath, 0.0f, 0.0f, this.textPaint);
    }
}
