/*
 * Draws a one-line date strip. The day name, month and day number run along a line at 65% of the
 * view's height, with the year right-aligned after them, and a filled shape in colorHex on the
 * left carries black time and date labels. The constructor sizes everything from the width. In
 * preview it fills in fixed sample strings; otherwise it posts a FullDateRefreshTask after 350 ms
 * and attaches a touch listener. refresh reloads and shortens the date strings, and onDraw
 * rebuilds every shape in the one shared path from the current field values.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class DateTimeView extends RelativeLayout implements Refreshable {
    public String colorHex;
    public final Context context;
    public Typeface typeface;
    public int width;
    public int height;
    /**
     * Base layout step, width / 30 in integer division; a 1080-pixel width gives 36, which makes
     * padding 72 and the date text size in onDraw 54.
     */
    public int unit;
    public int padding;
    public final Activity activity;
    public TextPaint textPaint;
    public Paint fillPaint;
    public boolean longPressed;
    public boolean swiped;
    public Path path;
    public float touchX;
    public float touchY;
    public String dateLabel;
    public String dayNumber;
    public String dayName;
    public String timeLabel;
    public String monthName;
    public String year;

    public DateTimeView(Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean preview) {
        super(context);
        this.dayName = "";
        this.dayNumber = "";
        this.monthName = "";
        this.year = "";
        this.timeLabel = "";
        this.dateLabel = "";
        this.colorHex = colorHex;
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // Paints, path, unit and padding are created only when at least one dimension is non-zero,
        // and onDraw and refresh both use them, so the view is only usable with a non-zero size.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.unit = this.width / 30;
            this.padding = 2 * this.unit;
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTypeface(typeface);
            // onDraw replaces this size and colour each time, so they matter only to a refresh
            // that runs before the first draw.
            this.textPaint.setTextSize((float) height / 4.0F);
            this.textPaint.setColor(Color.WHITE);
            this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.fillPaint.setStyle(Paint.Style.FILL);
            // Color.parseColor is given a '#' followed by colorHex, so colorHex must be six or
            // eight hex digits or construction throws IllegalArgumentException.
            this.fillPaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(this.colorHex).toString()));
            this.timeLabel = context.getResources().getString(R.string.time);
            this.dateLabel = context.getResources().getString(R.string.date);
            this.path = new Path();
            if (preview) {
                this.monthName = "Jun";
                this.dayName = "Thursday";
                this.dayNumber = "27";
                this.year = "2020";
            } else {
                // The no-argument Handler posts to the constructing thread's Looper, so the view
                // must be built on a thread that has one; the date fields stay empty until the
                // task runs 350 ms later.
                Handler handler = new Handler();
                FullDateRefreshTask refreshTask = new FullDateRefreshTask(this);
                handler.postDelayed(refreshTask, 350);
                this.setOnTouchListener(new DateTouchListener2(this, context, width, height));
            }

        }
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }


    @Override
    public void refresh() {
        this.dayNumber =LauncherUtils.formatDateOffset("dd", 0);
        this.dayName = LauncherUtils.formatDateOffset("EEEE", 0);
        this.monthName = LauncherUtils.formatDateOffset("MMM", 0);
        this.year = LauncherUtils.formatDateOffset("yyyy", 0);
        this.timeLabel = this.context.getResources().getString(R.string.time);
        this.dateLabel = this.context.getResources().getString(R.string.date);
        // Ellipsizing measures with textPaint's current size, which after any draw is the 5 * unit
        // / 4 left by onDraw; at width 1080 the labels get 108 px, the day name about 154 and the
        // month about 98.
        this.timeLabel = (String) TextUtils.ellipsize(this.timeLabel, this.textPaint, (float) this.width / 10.0F, TextUtils.TruncateAt.END);
        this.dateLabel = (String) TextUtils.ellipsize(this.dateLabel, this.textPaint, (float) this.width / 10.0F, TextUtils.TruncateAt.END);
        this.dayName = (String) TextUtils.ellipsize(this.dayName, this.textPaint,(float)  this.width / 7.0F, TextUtils.TruncateAt.END);
        this.monthName = (String) TextUtils.ellipsize(this.monthName, this.textPaint, (float) this.width / 11.0F, TextUtils.TruncateAt.END);
        this.invalidate();
    }

    /**
     * Unlike refresh, this only queues a FullDateRefreshTask for 350 ms later on this thread's
     * Looper.
     */
    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        FullDateRefreshTask refreshTask = new FullDateRefreshTask(this);
        handler.postDelayed(refreshTask, 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.fillPaint);
        // Every text attribute is set again here because the previous draw left textPaint black,
        // left-aligned and smaller.
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextSize(3 * this.unit / 2.0F);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.path.reset();
        this.path.moveTo((float) this.width / 3.0F, this.height * 65 / 100.0F);
        // The text is appended to the builder AngleMath returns, so the string drawn is the day
        // name, a comma, the month, a space and the day number, e.g. "Thursday, Jun 27" in
        // preview.
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(this.height * 65, 100.0F, this.path, this.width * 4 / 5.0F).append(this.dayName).append(", ").append(this.monthName).append(" ").append(this.dayNumber).toString(), this.path, 0.0F, 0.0F, this.textPaint);
        this.textPaint.setTextAlign(Paint.Align.RIGHT);
        this.textPaint.setTextSize(5 * this.unit / 4.0F);
        this.path.reset();
        // Right alignment makes the year end at width - unit, which is 1044 for a 1080 width.
        this.path.moveTo(this.width * 4 / 5.0F, this.height * 65 / 100.0F);
        this.path.lineTo((float) this.width - (float) this.unit, this.height * 65 / 100.0F);
        canvas.drawTextOnPath(this.year, this.path, 0.0F, 0.0F, this.textPaint);
        this.path.reset();
        // The coloured shape is filled before the black label is drawn, so the label lands on top
        // of it.
        GeometryHelper.moveToOffset(this.unit * 7, 4.0F, this.height * 65 / 100.0F, this.path, this.unit * 3 / 4.0F);
        WaveMath.lineToDivided(this.unit * 7, 4.0F, this.height * 65 / 100.0F, this.path, (float) this.width / 4.0F + (float) this.padding);
        WaveMath.lineToDivided(this.unit, 2.0F, this.height * 65 / 100.0F, this.path, (float) this.width / 4.0F + (float) this.padding);
        WaveMath.lineToDivided(this.unit, 2.0F, this.height * 65 / 100.0F, this.path, this.unit * 3 / 4.0F);
        this.path.close();
        canvas.drawPath(this.path, this.fillPaint);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextSize(5 * this.unit / 4.0F);
        this.path.reset();
        this.path.moveTo((float) this.padding, this.height * 65 / 100.0F);
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(this.height * 65, 100.0F, this.path, (float) this.width / 4.0F + (float) this.padding).append(this.timeLabel).append(" & ").append(this.dateLabel).toString(), this.path, 0.0F, 0.0F, this.textPaint);
    }
}
