/*
 * Draws a greeting card. Three outlined rounded bands hold the weekday, day and month, then the
 * year, then a time-of-day greeting; two black blocks at the bottom carry the brand text and the
 * time. All sizes derive from the width and height given at construction. Outside preview,
 * scheduleUpdate posts a single refresh of the date strings and hourOfDay 350 ms later.
 * refreshTime and startUpdates each post another one, and nothing here repeats it on its own.
 * Preview mode fixes sample strings instead.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import app.util.LauncherState;

import com.alvaria.hitech.compactlauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import layout.LayoutHelper;

public final class GreetingView extends RelativeLayout implements TimeWidget {

    public String timeText = "";

    public String yearText = "";

    public String weekdayText = "";

    public String dayText = "";

    public String monthText = "";

    public String morningText = "";

    public String afternoonText = "";

    public String eveningText = "";

    public String nightText = "";

    public String brandText = "";

    public String yearLabel = "";

    public TextPaint textPaint;

    public CornerPathEffect cornerEffect;

    /**
     * A thirtieth of the width. Side margins are two units, so with width 600, unit is 20 and the
     * bands run from x 40 to x 560.
     */
    public float unit;
    public float width;
    public float height;
    /**
     * Set in onDraw to 5% of the height and added to every band's y, which shifts all three bands
     * down together.
     */
    public float bandOffset;
    public float downY;
    public float downX;
    public float doubleUnit;
    /**
     * The span between the two side margins: width minus four units, e.g. 600 − 80 = 520.
     */
    public float contentWidth;
    public Path path;
    public Paint strokePaint;
    public Typeface typeface;
    public Calendar calendar;
    /**
     * Hour from 0 to 23, which picks the greeting in onDraw. It stays 0 until the first update
     * runs.
     */
    public int hourOfDay;
    public final Context context;
    public boolean longPressed;
    public boolean cancelled;
    public final Activity activity;

    /**
     * Formats the current moment with the given pattern in the default locale through
     * GeometryHelper.formatDate; "EEE" gives a short weekday and "yyyy" a four-digit year.
     */
    public static String formatDate(GreetingView view, String pattern) {
        Calendar cal = Calendar.getInstance();
        return GeometryHelper.formatDate(cal.getTime(), new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public GreetingView(Context ctx, int w, int h, Typeface tf, Activity parent, boolean preview) {
        super(ctx);
        context = ctx;
        activity = parent;
        // Paints, paths, sizes and strings are set only when a size is given. With w and h both 0,
        // the constructor stores just the context and activity.
        if (w != 0 || h != 0) {
            width = w;
            height = h;
            typeface = tf;
            unit = width / 30f;
            doubleUnit = unit * 2;
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            // The corner radius is 10% of the height, so a 300 px tall view rounds each band's
            // corners with radius 30.
            cornerEffect = new CornerPathEffect(height * 10 / 100);
            contentWidth = width - unit * 4;
            path = new Path();
            morningText = context.getResources().getString(R.string.good_morning);
            afternoonText = context.getResources().getString(R.string.good_afternoon);
            eveningText = context.getResources().getString(R.string.good_evening);
            nightText = context.getResources().getString(R.string.good_night);
            brandText = context.getResources().getString(R.string.google);
            yearLabel = context.getResources().getString(R.string.year);
            // hourOfDay is never set in preview, so it stays 0 and the preview shows nightText.
            if (preview) {
                timeText = "09:56 PM";
                dayText = "16";
                weekdayText = "Mon";
                monthText = "Aug";
                brandText = context.getResources().getString(R.string.google);
                yearText = "YEAR - 2021";
            } else {
                scheduleUpdate();
                setOnTouchListener(new SearchTapListener(this, ctx, w, h));
            }
        }
    }

    @Override
    public void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    /**
     * Rereads the greeting, brand and year-label strings from resources before scheduling the
     * refresh, which builds yearText from the new yearLabel.
     */
    @Override
    public void refreshTime() {
        morningText = context.getResources().getString(R.string.good_morning);
        afternoonText = context.getResources().getString(R.string.good_afternoon);
        eveningText = context.getResources().getString(R.string.good_evening);
        nightText = context.getResources().getString(R.string.good_night);
        brandText = context.getResources().getString(R.string.google);
        yearLabel = context.getResources().getString(R.string.year);
        scheduleUpdate();
    }

    @Override
    public void startUpdates() {
        scheduleUpdate();
    }

    public void scheduleUpdate() {
        // Each call makes its own handler and posts one more run, so several calls in a row each
        // cause a separate refresh.
        Handler h = new Handler();
        Runnable updater = new Runnable() {
            @Override
            public void run() {
                weekdayText = formatDate(GreetingView.this, "EEE");
                dayText = formatDate(GreetingView.this, "dd");
                monthText = formatDate(GreetingView.this, "MMM");
                StringBuilder builder = new StringBuilder();
                LayoutHelper.appendWithSeparator(yearLabel, builder, " - ");
                // The four-digit year is appended after whatever appendWithSeparator wrote from
                // yearLabel and " - ".
                yearText = builder.append(formatDate(GreetingView.this, "yyyy")).toString();
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                if (DateFormat.is24HourFormat(context)) {
                    timeText = (String) DateFormat.format("HH:mm", calendar);
                } else {
                    timeText = (String) DateFormat.format("hh:mm aa", calendar);
                }
                // The hour is parsed from the 24-hour "HH" form whatever the display setting, so
                // greeting boundaries are the same in 12-hour mode: 9 pm gives 21, which selects
                // the night greeting.
                hourOfDay = Integer.parseInt((String) DateFormat.format("HH", calendar));
                invalidate();
            }
        };
        h.postDelayed(updater, 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit / 6);
        strokePaint.setColor(Color.parseColor("#99a642"));
        strokePaint.setPathEffect(cornerEffect);
        // With the 5% offset, the first band spans 10% to 25% of the height; with height 300 that
        // is y 30 to 75.
        bandOffset = height * 5 / 100f;
        path.reset();
        path.moveTo(unit * 2, height * 5 / 100f + bandOffset);
        path.lineTo(width - unit * 2, height * 5 / 100f + bandOffset);
        path.lineTo(width - unit * 2, height * 20 / 100f + bandOffset);
        path.lineTo(unit * 2, height * 20 / 100f + bandOffset);
        path.close();
        canvas.drawPath(path, strokePaint);

        // The second band spans 30% to 45% of the height after the offset.
        strokePaint.setColor(Color.parseColor("#3ca797"));
        path.reset();
        path.moveTo(unit * 2, height * 25 / 100f + bandOffset);
        path.lineTo(width - unit * 2, height * 25 / 100f + bandOffset);
        path.lineTo(width - unit * 2, height * 40 / 100f + bandOffset);
        path.lineTo(unit * 2, height * 40 / 100f + bandOffset);
        path.close();
        canvas.drawPath(path, strokePaint);

        // The third band spans 50% to 65% of the height after the offset.
        strokePaint.setColor(Color.parseColor("#1890bc"));
        path.reset();
        path.moveTo(unit * 2, height * 45 / 100f + bandOffset);
        path.lineTo(width - unit * 2, height * 45 / 100f + bandOffset);
        path.lineTo(width - unit * 2, height * 60 / 100f + bandOffset);
        path.lineTo(unit * 2, height * 60 / 100f + bandOffset);
        path.close();
        canvas.drawPath(path, strokePaint);

        // Two filled black blocks sit near the bottom. The left one starts at the left margin and
        // the right one ends at the right margin. Their inner edges come from
        // ViewUtils2.productQuotientPlus, called with contentWidth, 45 or −45, 100, and the margin
        // x.
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        ViewHelper.moveToScaledY(height, 75f, 100f, path, unit * 2);
        GeometryHelper.lineToScaled(height, 75f, 100f, path, ViewUtils2.productQuotientPlus(contentWidth, 45f, 100f, unit * 2));
        GeometryHelper.lineToScaled(height, 90f, 100f, path, ViewUtils2.productQuotientPlus(contentWidth, 45f, 100f, unit * 2));
        GeometryHelper.lineToScaled(height, 90f, 100f, path, unit * 2);
        path.close();
        canvas.drawPath(path, strokePaint);
        path.reset();
        ViewHelper.moveToScaledY(height, 75f, 100f, path, width - unit * 2);
        GeometryHelper.lineToScaled(height, 75f, 100f, path, ViewUtils2.productQuotientPlus(contentWidth, -45f, 100f, width - unit * 2));
        GeometryHelper.lineToScaled(height, 90f, 100f, path, ViewUtils2.productQuotientPlus(contentWidth, -45f, 100f, width - unit * 2));
        GeometryHelper.lineToScaled(height, 90f, 100f, path, width - unit * 2);
        path.close();
        canvas.drawPath(path, strokePaint);

        // Weekday, day and month share one line. contentWidth is cut into equal thirds: the
        // weekday is right-aligned in the first, the day centered in red in the second, and the
        // month left-aligned in the third, so all three meet near the middle.
        textPaint.setTextSize(height / 16f);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(Color.WHITE);
        path.reset();
        ViewHelper.moveToScaledY(height, 21f, 100f, path, unit * 2);
        GeometryHelper.lineToScaled(height, 21f, 100f, path, unit * 2 + contentWidth / 3);
        // A vertical offset of −1% of the height lifts the text above its path; with height 300
        // that is 3 px.
        canvas.drawTextOnPath(weekdayText, path, 0, -height * 1 / 100f, textPaint);

        textPaint.setColor(Color.RED);
        textPaint.setTextSize(height / 14f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        ViewHelper.moveToScaledY(height, 21f, 100f, path, unit * 2 + contentWidth / 3);
        GeometryHelper.lineToScaled(height, 21f, 100f, path, unit * 2 + contentWidth / 3 * 2);
        canvas.drawTextOnPath(dayText, path, 0, -height * 1 / 100f, textPaint);

        textPaint.setTextSize(height / 16f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.WHITE);
        path.reset();
        ViewHelper.moveToScaledY(height, 21f, 100f, path, unit * 2 + contentWidth / 3 * 2);
        GeometryHelper.lineToScaled(height, 21f, 100f, path, unit * 2 + contentWidth / 3 * 3);
        canvas.drawTextOnPath(monthText, path, 0, -height * 1 / 100f, textPaint);

        // The year and the greeting are centered between the margins and keep the height/16 size
        // left over from the month.
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        ViewHelper.moveToScaledY(height, 40f, 100f, path, unit * 2);
        GeometryHelper.lineToScaled(height, 40f, 100f, path, width - unit * 2);
        canvas.drawTextOnPath(yearText, path, 0, 0, textPaint);

        path.reset();
        ViewHelper.moveToScaledY(height, 60f, 100f, path, unit * 2);
        GeometryHelper.lineToScaled(height, 60f, 100f, path, width - unit * 2);
        // Greeting ranges are: hours 5 to 11 morning, 12 to 15 afternoon, 16 to 19 evening, and
        // everything else (20 to 4) night.
        if (hourOfDay >= 5 && hourOfDay < 12) {
            canvas.drawTextOnPath(morningText, path, 0, 0, textPaint);
        } else if (hourOfDay >= 12 && hourOfDay < 16) {
            canvas.drawTextOnPath(afternoonText, path, 0, 0, textPaint);
        } else if (hourOfDay >= 16 && hourOfDay < 20) {
            canvas.drawTextOnPath(eveningText, path, 0, 0, textPaint);
        } else {
            canvas.drawTextOnPath(nightText, path, 0, 0, textPaint);
        }

        // Brand and time use a smaller size, height/20, on the black blocks' level. The CENTER
        // alignment carries over, so each text is centered within its own block's span.
        textPaint.setTextSize(height / 20f);
        path.reset();
        ViewHelper.moveToScaledY(height, 84f, 100f, path, unit * 2);
        GeometryHelper.lineToScaled(height, 84f, 100f, path, ViewUtils2.productQuotientPlus(contentWidth, 45f, 100f, unit * 2));
        canvas.drawTextOnPath(brandText, path, 0, 0, textPaint);

        path.reset();
        ViewHelper.moveToScaledY(height, 84f, 100f, path, ViewUtils2.productQuotientPlus(contentWidth, -45f, 100f, width - unit * 2));
        GeometryHelper.lineToScaled(height, 84f, 100f, path, width - unit * 2);
        canvas.drawTextOnPath(timeText, path, 0, 0, textPaint);
    }
}
