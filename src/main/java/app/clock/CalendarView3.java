/*
 * Draws a date widget whose weekday, day, month and year run down the left edge as text laid along
 * short vertical paths, with a colored dot between each pair, and one line built from the long
 * weekday, day and ordinal suffix centered near the bottom. All sizes and positions are
 * percentages of the width and height given to the constructor. Outside preview mode the
 * constructor posts a DayOrdinalUpdater 350 ms later and attaches a MultiRegionTouchListener. In
 * preview mode it fills the text fields with fixed sample values instead.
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
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import layout.LayoutHelper;
import paint.AngleMath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class CalendarView3 extends RelativeLayout implements DateWidgetView {

    public int width, height;
    public int textX,dotX;
    public int dotRadius;
    public float touchX,touchY;

    public String weekday="", day="",month="",year="",daylong="",ordinalSuffix="";
    public Paint p;
    public Path path;
    public Context ctxt;
    public TextPaint textPaint;
    public Typeface typeface;
    public boolean preview,moved,longPressed;
    public Activity mActivity;

    public CalendarView3(Context context, Activity activity, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        ctxt = context;
        this.preview = preview;
        mActivity = activity;

        // Setup runs only when at least one dimension is nonzero. With both zero, no paints,
        // paths, text or touch handling are created.
        if(!(width == 0 && height == 0)) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            // At width 720, integer division gives thick 20, circleRadius 24, textX 21 and dotX
            // 57, and the dot paint's stroke becomes 10.
            int thick = (width / 35);
            int circleRadius = (width / 30);
            int xMargin = (width*3/100);
            dotRadius = circleRadius;
            textX = xMargin;
            dotX = (width*8/100);
            p = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            p.setStrokeWidth(thick / 2.0F);
            p.setStyle(Paint.Style.FILL);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            if(preview) {
                month = "JUN";
                weekday = "THU";
                day = "27";
                year = "2021";
                daylong = "THURSDAY";
                ordinalSuffix = "TH";
            }
            else {
                // Fill in the current date shortly after creation.
                Handler handler = new Handler();
                DayOrdinalUpdater updater = new DayOrdinalUpdater(this);
                // Handler() binds to the calling thread's Looper, so the updater runs on the
                // thread that built the view.
                handler.postDelayed(updater, 350);

                setOnTouchListener(new MultiRegionTouchListener(this,ctxt,width,height));
            }
        }
    }

    @Override
    public final void refresh() {
    }

    /**
     * Static and tied to no instance: formats the current time as the full month name in the
     * default locale through GeometryHelper.formatDate.
     */
    public static String getMonth() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MMMM", Locale.getDefault());
        String date = GeometryHelper.formatDate(calendar.getTime(), format);
        return date;
    }
    /**
     * Same as getMonth, but with the full weekday name in the default locale.
     */
    public static String getTodayDay() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.getDefault());
        String date = GeometryHelper.formatDate(calendar.getTime(), format);
        return date;
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        // Each call makes a new Handler and a new DayOrdinalUpdater, so calls made within 350 ms
        // of each other queue separate updates rather than merging.
        Handler handler = new Handler();
        DayOrdinalUpdater updater = new DayOrdinalUpdater(this);
        handler.postDelayed(updater, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The typeface is applied on every draw, so a change through setTypeface2 shows at the
        // next invalidate.
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // Text size is 17% of the width, 122.4 px at width 720, and all four stacked labels share
        // it.
        textPaint.setTextSize(width*17/100.0F);
        path.reset();
        // Each label's path runs straight down from textX, so drawTextOnPath lays the text turned
        // to read top to bottom. At height 1000 the weekday's path spans y 30 to 110.
        path.moveTo(textX,height*3/100.0F);
        path.lineTo(textX,height*11/100.0F);
        canvas.drawTextOnPath(weekday.toUpperCase(), path, 0.0F, 0.0F, textPaint);

        // The dots sit at dotX at 13, 24 and 38 percent of the height, each with its own fill
        // color, between consecutive labels.
        p.setColor(Color.parseColor("#74fdcc"));
        canvas.drawCircle(dotX, height*13/100.0F, dotRadius, p);

        path.reset();
        path.moveTo(textX,height*16/100.0F);
        path.lineTo(textX,height*22/100.0F);
        canvas.drawTextOnPath(day, path, 0.0F, 0.0F, textPaint);

        p.setColor(Color.parseColor("#fea5da"));
        canvas.drawCircle(dotX, height*24/100.0F, dotRadius, p);

        path.reset();
        path.moveTo(textX,height*27/100.0F);
        path.lineTo(textX,height*35/100.0F);
        canvas.drawTextOnPath(month.toUpperCase(), path, 0.0F, 0.0F, textPaint);

        p.setColor(Color.parseColor("#fcec9c"));
        canvas.drawCircle(dotX, height*38/100.0F, dotRadius, p);

        path.reset();
        path.moveTo(textX,height*41/100.0F);
        path.lineTo(textX,height*52/100.0F);
        canvas.drawTextOnPath(year, path, 0.0F, 0.0F, textPaint);

        // With centered alignment, drawTextOnPath centers the text on the path's length, so the
        // bottom line is centered on the span the helper adds from x 0.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(width*12/100.0F);
        path.reset();
        path.moveTo(0.0F,height*95/100.0F);
        // The returned builder is filled by the next two helper calls from daylong, day and
        // ordinalSuffix, using the separator strings they pass.
        StringBuilder builder = AngleMath.lineToAndBuilder(height*95, 100.0F, path, width);
        LayoutHelper.appendWithSeparator(daylong, builder, ",  ");
        canvas.drawTextOnPath(WaveMath.appendTwo(builder.append(day), ordinalSuffix, "     "), path, 0.0F, 0.0F, textPaint);

    }
}
