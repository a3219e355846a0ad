/*
 * Draws a greeting chosen by the hour of day, a sentence giving the date and weekday, and the day
 * of the year near the bottom. Localized words are loaded from string resources in the constructor
 * and again in refresh. The date fields, day of year and hour are filled by a runnable that
 * scheduleUpdate posts 350 ms later, which ends with invalidate. onDraw sizes everything from
 * strokeWidth, a sixtieth of the width, and colours the greeting and the day-of-year line from
 * title.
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
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;
import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

/**
 * Clock view showing a time-based greeting message.
 */
public final class GreetingClockView extends RelativeLayout implements Refreshable {

    public final Activity activity;
    public final Context appContext;
    /**
     * A colour value passed with a "#" builder to ViewHelper.setColorFromBuilder. It is never
     * drawn as text.
     */
    public String title;

    public Paint paint;
    public Path textPath;
    public Calendar calendar;
    public float viewWidth;
    public float viewHeight;
    /**
     * The day of year from Calendar is 1-based, so 1 January is 1.
     */
    public int dayOfYear;
    public float strokeWidth;
    public boolean longPressed;
    public String dayOfMonth = "";
    public String monthName = "";
    public String yearText = "";
    public String dayName = "";
    public String isLabel = "";
    public String onLabel = "";
    public String morningGreeting = "";
    public String afternoonGreeting = "";
    public String eveningGreeting = "";
    public String dayOfYearLabel = "";
    public String dateLabel = "";
    /**
     * The hour, 0 to 23, is parsed from an "HH" format. It stays 0 until the first update runs, so
     * the greeting branch shows evening until then.
     */
    public int hourOfDay;
    public Typeface typeface;
    public float margin;
    public float halfStroke;
    public float touchX;
    public float touchY;
    public boolean moved;

    public GreetingClockView(Context context, int width, int height, String title, Typeface typeface, Activity activity, boolean isPreview) {
        super(context);
        this.appContext = context;
        this.typeface = typeface;
        this.activity = activity;
        // Returns before any sizing, paint creation or string loading if either dimension is zero.
        if (width == 0 || height == 0) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        this.title = title;
        // All sizes derive from this value. A 600 px width gives strokeWidth 10, halfStroke 5 and
        // margin 40.
        strokeWidth = width / 60f;
        halfStroke = strokeWidth / 2f;
        margin = strokeWidth * 4.0f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(strokeWidth * 5.0f);
        textPath = new Path();
        isLabel = context.getResources().getString(R.string.is);
        onLabel = context.getResources().getString(R.string.on);
        dateLabel = context.getResources().getString(R.string.date);
        morningGreeting = context.getResources().getString(R.string.good_morning);
        afternoonGreeting = context.getResources().getString(R.string.good_afternoon);
        eveningGreeting = context.getResources().getString(R.string.good_evening);
        dayOfYearLabel = context.getResources().getString(R.string.day_of_the_year);
        if (isPreview) {
            monthName = "June";
            dayName = "Thu";
            dayOfMonth = "27";
            yearText = "2020";
        } else {
            scheduleUpdate();
            setOnTouchListener(new ClockTouchListener(this, context, width, height));
        }
    }

    /**
     * Reads DAY_OF_YEAR from a fresh Calendar in the default time zone and locale.
     */
    public static int getDayOfTheYear() {
        Calendar instance = Calendar.getInstance();
        int days = Calendar.DAY_OF_YEAR;
        return instance.get(days);
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        // Reloads every resource string so the labels follow the current resources before the date
        // fields are refreshed.
        isLabel = appContext.getResources().getString(R.string.is);
        onLabel = appContext.getResources().getString(R.string.on);
        dateLabel = appContext.getResources().getString(R.string.date);
        morningGreeting = appContext.getResources().getString(R.string.good_morning);
        afternoonGreeting = appContext.getResources().getString(R.string.good_afternoon);
        eveningGreeting = appContext.getResources().getString(R.string.good_evening);
        dayOfYearLabel = appContext.getResources().getString(R.string.day_of_the_year);
        scheduleUpdate();
    }

    @Override
    public void scheduleRefresh() {
        scheduleUpdate();
    }

    public void scheduleUpdate() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dayOfMonth = LauncherUtils.formatDateOffset("dd", 0);
                dayName = LauncherUtils.formatDateOffset("EEEE", 0);
                monthName = LauncherUtils.formatDateOffset("MMM", 0);
                yearText = LauncherUtils.formatDateOffset("yyyy", 0);
                dayOfYear = getDayOfTheYear();
                // The Calendar is created once and reused; each run sets it to the current time.
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                // DateFormat.format returns a CharSequence. "HH" gives a zero-padded 24-hour value
                // such as "07", which parseInt reads as 7.
                hourOfDay = Integer.parseInt((String) DateFormat.format("HH", calendar));
                invalidate();
            }
        }, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPath.reset();
        ViewHelper.moveToScaledY(viewHeight, 12.0f, 100.0f, textPath, strokeWidth * 2.0f);
        GeometryHelper.lineToScaled(viewHeight, 12.0f, 100.0f, textPath, viewWidth - (strokeWidth * 3.0f));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(typeface);
        paint.setFakeBoldText(true);
        // The greeting size is four stroke units, 40 px for a 600 px width.
        paint.setTextSize(strokeWidth * 4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), title, paint);
        // Hours 5 to 11 show the morning text. The else-if catches 0 to 4 and 18 to 23 as evening,
        // which leaves 12 to 17 for afternoon. Hour 3, for example, fails the first test but
        // passes hourOfDay < 12, so it shows the evening greeting.
        if (hourOfDay >= 5 && hourOfDay < 12) {
            canvas.drawTextOnPath(morningGreeting, textPath, 0.0f, 0.0f, paint);
        } else if (hourOfDay < 12 || hourOfDay >= 18) {
            canvas.drawTextOnPath(eveningGreeting, textPath, 0.0f, 0.0f, paint);
        } else {
            canvas.drawTextOnPath(afternoonGreeting, textPath, 0.0f, 0.0f, paint);
        }
        paint.setFakeBoldText(false);
        // The info line size is 2.25 stroke units (two strokes plus a quarter), 22.5 px for a 600
        // px width, and it is drawn in white.
        paint.setTextSize((strokeWidth * 2.0f) + (halfStroke / 2f));
        paint.setColor(Color.WHITE);
        // Builds the date sentence with two spaces between parts: date label, is label, day, short
        // month, year and on label. appendTwo then receives the full weekday and ".".
        String infoText = WaveMath.appendTwo(new StringBuilder().append(dateLabel).append("  ").append(isLabel).append("  ").append(dayOfMonth).append("  ").append(monthName).append("  ").append(yearText).append("  ").append(onLabel).append("  "), dayName, ".");
        // Reuses the greeting path, lowered by 9% of the height so the sentence sits under the
        // greeting.
        canvas.drawTextOnPath(infoText, textPath, 0.0f, (viewHeight * 9.0f) / 100.0f, paint);
        ViewHelper.setScaledTextSize(strokeWidth, 7.0f, 4.0f, paint);
        // The colour is set from title again because the info line switched the paint to white.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), title, paint);
        // Centre alignment applies to the bottom line only; the next frame sets LEFT again before
        // the greeting.
        paint.setTextAlign(Paint.Align.CENTER);
        textPath.reset();
        WaveMath.moveToInsetY(viewHeight, 4.0f, 100.0f, viewHeight, textPath, margin);
        // The path ends margin pixels from the right edge, 4% of the height above the bottom.
        textPath.lineTo(viewWidth - margin, viewHeight - ((viewHeight * 4.0f) / 100.0f));
        // Three spaces separate the label from the number, for example "<label>   178".
        canvas.drawTextOnPath(dayOfYearLabel + "   " + dayOfYear, textPath, 0.0f, 0.0f, paint);
    }
}
