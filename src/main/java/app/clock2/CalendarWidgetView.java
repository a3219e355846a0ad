/*
 * Draws a text-only clock card: a large hour, the minute below it in a blue-grey, then the month
 * and year and the weekday in a pale colour, all centred across the width. The four strings start
 * empty. Demo mode fills them with fixed sample values. A live view instead posts a
 * ClockUpdateRunnable after 350 ms and installs a SplitTapListener. The static monthYearOf and
 * dayOf methods give outside callers the current date formatted by the private getDate and getDay.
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
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

import paint.AngleMath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CalendarWidgetView extends RelativeLayout implements TimeWidget {

    /**
     * Paint and path are created only for a nonzero size, so a zero-size view must not be drawn.
     * strokeWidth is width/15, for example 20 for width 300.
     */
    public CalendarWidgetView(Context ctx, int width, int height, Typeface typeface,
            Activity activity, boolean demo) {
        super(ctx);
        this.hourText = "";
        this.minuteText = "";
        this.dayText = "";
        this.monthYearText = "";
        this.context = ctx;
        this.activity = activity;
        if (width != 0 || height != 0) {
            this.pathWidth = (float) width;
            this.height = (float) height;
            this.typeface = typeface;
            this.strokeWidth = this.pathWidth / 30.0F * 2.0F;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            if (demo) {
                this.hourText = "09";
                this.minuteText = "26";
                this.monthYearText = "August 2021";
                this.dayText = "Monday";
            } else {
                (new Handler()).postDelayed(new ClockUpdateRunnable(this), 350L);
                this.setOnTouchListener(new SplitTapListener(this, ctx, width, height));
            }
        }
    }

    /**
     * These static accessors are the only way outside code reaches the private formatting methods.
     */
    public static final String monthYearOf(CalendarWidgetView view) {
        return view.getDate();
    }

    public static final String dayOf(CalendarWidgetView view) {
        return view.getDay();
    }

    private String getDate() {
        Date date = Calendar.getInstance().getTime();
        // A new formatter is built on each call. "MMMM yyyy" gives the full month name and a
        // four-digit year in the default locale, and the formatting itself is done by
        // GeometryHelper.formatDate.
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        return GeometryHelper.formatDate(date, formatter);
    }

    private String getDay() {
        Date date = Calendar.getInstance().getTime();
        // "EEEE" gives the full weekday name in the default locale, for example "Monday".
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE", Locale.getDefault());
        return GeometryHelper.formatDate(date, formatter);
    }

    @Override
    public final void setTypeface3(Typeface font) {
        this.typeface = font;
        this.invalidate();
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        (new Handler()).postDelayed(new ClockUpdateRunnable(this), 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setDither(true);
        this.paint.setStrokeWidth(4.0F);
        this.paint.setTextSize(this.height / 3.0F);
        this.paint.setTypeface(this.typeface);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setColor(Color.WHITE);
        this.path.reset();
        this.path.moveTo(0.0F, this.height / 4.0F);
        this.path.lineTo(this.pathWidth, this.height / 4.0F);
        // The hour's baseline is the path at height/4 plus a vertical offset of height/10, for
        // example 75 + 30 = 105 at height 300.
        canvas.drawTextOnPath(this.hourText, this.path, 0.0F, this.height / 10.0F, this.paint);
        this.paint.setColor(Color.parseColor("#8294ac"));
        this.path.reset();
        Path linePath = this.path;
        // The minute line's y position comes from the ViewHelper and GeometryHelper scaling calls
        // with factors 2 and 4. The text is then pushed down by height/6.
        ViewHelper.moveToScaledY(this.height, 2F, 4F, linePath, 0.0F);
        linePath = this.path;
        GeometryHelper.lineToScaled(this.height, 2F, 4F, linePath, this.pathWidth);
        canvas.drawTextOnPath(this.minuteText, this.path, 0.0F, this.height / 6.0F, this.paint);
        this.paint.setDither(false);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#e9f6fc"));
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(this.height / 10.0F);
        this.path.reset();
        linePath = this.path;
        ViewHelper.moveToScaledY(this.height, 4F, 5F, linePath, 0.0F);
        linePath = this.path;
        GeometryHelper.lineToScaled(this.height, 4F, 5F, linePath, this.pathWidth);
        canvas.drawTextOnPath(this.monthYearText, this.path, 0.0F, 0.0F, this.paint);
        this.paint.setColor(Color.parseColor("#e9f6fc"));
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(this.height / 12.0F);
        // The weekday reuses the month-and-year path and is shifted down by height/7, so the gap
        // between the two lines scales with the height.
        canvas.drawTextOnPath(this.dayText, this.path, 0.0F, this.height / 7.0F, this.paint);
    }

    public String hourText, minuteText, dayText, monthYearText;

    public Paint paint;

    public Path path;

    public float downY, downX;

    public final Context context;

    public final Activity activity;

    public float pathWidth, height, strokeWidth;

    public Calendar calendar;

    public Typeface typeface;
    public boolean released, pressed;
}
