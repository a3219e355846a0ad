/*
 * Draws a seven-day strip. A right-hand column shows weekday names from three days before today to
 * three days after, a bottom row shows their day numbers with today in the middle column, and
 * today's full month name sits on the left. Outside preview, the constructor posts a
 * WeekStripRefresher3 after 350 ms and installs a gesture listener. Its down, long-press and swipe
 * callbacks set the shared touch fields that the up event reads. refresh fills every string field
 * by day offset, and onDraw reuses one Paint and one Path, resetting the path before each string.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class WeekCalendarView4 extends RelativeLayout implements Refreshable {
    public final float width;
    public final float height;
    /**
     * Units fixed at construction: unit is width / 40 for insets and stroke, textUnit is height /
     * 9 for text size and row spacing, and columnUnit is width / 7 for the seven number columns.
     */
    public final float unit;
    public final float textUnit;
    public final float columnUnit;
    public boolean longPressed;
    public boolean swiped;
    public final Paint paint;
    public float touchX;
    public float touchY;
    /**
     * The weekday fields hold names by offset, not by their own day: refresh puts day -3 in
     * fridayLabel, -2 in saturdayLabel, -1 in sundayLabel, today in mondayLabel, and +1 to +3 in
     * tuesdayLabel, wednesdayLabel and thursdayLabel.
     */
    public String mondayLabel;
    public String sundayLabel;
    public String saturdayLabel;
    public String fridayLabel;
    public String tuesdayLabel;
    public String wednesdayLabel;
    public String thursdayLabel;
    /**
     * The day-number fields also go by offset: dayNumberMinusOne is day -3, dayNumberOne -2,
     * dayNumberTwo -1, todayLabel today, and the PlusOne to PlusThree fields +1 to +3.
     */
    public String dayNumberTwo;
    public String dayNumberOne;
    public String dayNumberMinusOne;
    public String dayNumberPlusOne;
    public String dayNumberPlusTwo;
    public String dayNumberPlusThree;
    public String monthLabel;
    public Typeface typeface;
    public Path path;
    public String todayLabel;

    public WeekCalendarView4(Context context,final Activity activity, float width, float height, Typeface typeface, boolean previewMode) {
        super(context);
        mondayLabel = "";
        sundayLabel = "";
        saturdayLabel = "";
        fridayLabel = "";
        tuesdayLabel = "";
        wednesdayLabel = "";
        thursdayLabel = "";
        todayLabel = "";
        dayNumberTwo = "";
        dayNumberOne = "";
        dayNumberMinusOne = "";
        dayNumberPlusOne = "";
        dayNumberPlusTwo = "";
        dayNumberPlusThree = "";
        monthLabel = "";
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.unit = width / 40;
        this.textUnit = height / 9;
        this.columnUnit = width / 7;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.path = new Path();
        // Preview uses fixed sample names and numbers and installs no refresh or touch handling.
        if (previewMode) {
            monthLabel = "March";
            dayNumberMinusOne = "20";
            dayNumberOne = "21";
            dayNumberTwo = "22";
            todayLabel = "23";
            dayNumberPlusOne = "24";
            dayNumberPlusTwo = "25";
            dayNumberPlusThree = "26";
            fridayLabel = "Friday";
            saturdayLabel = "Saturday";
            sundayLabel = "Sunday";
            mondayLabel = "Monday";
            tuesdayLabel = "Tuesday";
            wednesdayLabel = "Wednesday";
            thursdayLabel = "Thursday";
        } else {
            Handler handler = new Handler();
            WeekStripRefresher3 refreshTask = new WeekStripRefresher3(this);
            handler.postDelayed(refreshTask, 350);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch(event.getAction()) {
                        // Action 0 is ACTION_DOWN; it records the start point and clears both
                        // flags so that a long press or swipe from an earlier gesture does not
                        // affect this one.
                        case 0:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            swiped = false;
                            break;
                        // Action 1 is ACTION_UP; after the checks it falls through to the empty
                        // default.
                        case 1:
                            float upX = event.getX();
                            float upY = event.getY();
                            // Only a tap inside one of the three text regions reacts
                            if (LauncherUtils.isTapGesture(touchX, upX, touchY, upY, longPressed, swiped)) {
                                // Regions are tested with the down point, not the up point. This
                                // one spans from 2 * width / 3 to one unit short of the right
                                // edge, and from textUnit to 6 * textUnit vertically.
                                if (touchX > (2 * width / 3) && touchX < width - unit && touchY > textUnit && touchY < 6 * textUnit) {
                                    LauncherUtils.openCalendar(context, activity);
                                }

                                // A thin band across the full width, from 90% to 93% of the
                                // height.
                                if (touchX > 0 && touchX < width && touchY > (90 * height) / 100 && touchY < (93 * height) / 100) {
                                    LauncherUtils.openCalendar(context, activity);
                                }

                                // From width / 8 to 40% of the width and 65% to 70% of the height.
                                // Its x range ends before the first region begins, and the second
                                // lies lower, so the three regions are disjoint and one tap opens
                                // the calendar at most once.
                                if (touchX > width / 8 && touchX < (40 * width) / 100 && touchY > (65 * height) / 100 && touchY < (70 * height) / 100) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                            }
                        default:
                    }
                }

                @Override
                public void onLongPressed() {
                    // Setting this makes the next up event pass true to isTapGesture for the long
                    // press.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    // The listener's refresh callback marks the gesture as a swipe, which is
                    // likewise passed to isTapGesture on the up event.
                    swiped = true;
                }
            });
        }

    }

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    /**
     * Static accessor that lets code outside the class reach the private month formatter.
     */
    public static String getMonthOf(WeekCalendarView4 view) {
        return view.getMonth();
    }

    private String getMonth() {
        // Formats the current moment with pattern MMMM in the default locale, giving the full
        // month name, such as March.
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(),new SimpleDateFormat("MMMM", Locale.getDefault()));
    }


    /**
     * Every string comes from formatDateOffset with an offset from -3 to 3, so names and numbers
     * pair by offset. monthLabel is always today's month, even when the strip reaches into another
     * month.
     */
    @Override
    public void refresh() {
        this.dayNumberMinusOne =LauncherUtils.formatDateOffset("dd", -3);
        this.dayNumberOne = LauncherUtils.formatDateOffset("dd", -2);
        this.dayNumberTwo =LauncherUtils.formatDateOffset("dd", -1);
        this.todayLabel =LauncherUtils.formatDateOffset("dd", 0);
        this.dayNumberPlusOne =LauncherUtils.formatDateOffset("dd", 1);
        this.dayNumberPlusTwo =LauncherUtils.formatDateOffset("dd", 2);
        this.dayNumberPlusThree =LauncherUtils.formatDateOffset("dd", 3);
        this.fridayLabel = LauncherUtils.formatDateOffset("EEEE", -3);
        this.saturdayLabel = LauncherUtils.formatDateOffset("EEEE", -2);
        this.sundayLabel = LauncherUtils.formatDateOffset("EEEE", -1);
        this.mondayLabel = LauncherUtils.formatDateOffset("EEEE", 0);
        this.tuesdayLabel = LauncherUtils.formatDateOffset("EEEE", 1);
        this.wednesdayLabel = LauncherUtils.formatDateOffset("EEEE",2);
        this.thursdayLabel =LauncherUtils.formatDateOffset("EEEE", 3);
        this.monthLabel = this.getMonth();
        this.invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        WeekStripRefresher3 refreshTask = new WeekStripRefresher3(this);
        handler.postDelayed(refreshTask, 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTypeface(this.typeface);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // This size, derived from textUnit with 85 and 100, is set before the later textUnit / 2,
        // so only today's number and today's name are drawn at it.
        ViewHelper.setScaledTextSize(this.textUnit, 85.0F, 100.0F, this.paint);
        this.paint.setStrokeWidth(this.unit / 6);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 93.0F, 100.0F, this.path, this.columnUnit * 3);
        GeometryHelper.lineToScaled(this.height, 93.0F, 100.0F, this.path, this.columnUnit * 4);
        // Today's number is centred in the middle column, between columnUnit * 3 and columnUnit *
        // 4; at width 700 that is 300 to 400, centred at 350.
        canvas.drawTextOnPath(this.todayLabel, this.path, 0.0F, 0.0F, this.paint);
        this.paint.setTextAlign(Paint.Align.RIGHT);
        this.path.reset();
        // Names are right-aligned on identical paths ending one unit before the right edge and
        // stacked by vertical offset. With textUnit 100 the offsets are 0, 100 and 200, then 300
        // plus unit / 4 for today, then 400, 500 and 600.
        ViewHelper.moveToScaledY(this.height, 10.0F, 100.0F, this.path, 2 * this.width / 3 - 2 * this.unit);
        GeometryHelper.lineToScaled(this.height, 10.0F, 100.0F, this.path, this.width - this.unit);
        canvas.drawTextOnPath(this.mondayLabel, this.path, 0.0F, (3 * this.textUnit) + this.unit / 4.0F, this.paint);
        // From here on, every name and day number is drawn at half of textUnit.
        this.paint.setTextSize(this.textUnit / 2.0F);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 10.0F, 100.0F, this.path, 2 * this.width / 3 - 2 * this.unit);
        GeometryHelper.lineToScaled(this.height, 10.0F, 100.0F, this.path, this.width - this.unit);
        canvas.drawTextOnPath(this.fridayLabel, this.path, 0.0F, 0.0F, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 10.0F, 100.0F, this.path, 2 * this.width / 3 - 2 * this.unit);
        GeometryHelper.lineToScaled(this.height, 10.0F, 100.0F, this.path, this.width - this.unit);
        canvas.drawTextOnPath(this.saturdayLabel, this.path, 0.0F, this.textUnit, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 10.0F, 100.0F, this.path, 2 * this.width / 3 - 2 * this.unit);
        GeometryHelper.lineToScaled(this.height, 10.0F, 100.0F, this.path, this.width - this.unit);
        canvas.drawTextOnPath(this.sundayLabel, this.path, 0.0F, 2 * this.textUnit, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 10.0F, 100.0F, this.path, 2 * this.width / 3 - 2 * this.unit);
        GeometryHelper.lineToScaled(this.height, 10.0F, 100.0F, this.path, this.width - this.unit);
        canvas.drawTextOnPath(this.tuesdayLabel, this.path, 0.0F, 4 * this.textUnit, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 10.0F, 100.0F, this.path, 2 * this.width / 3 - 2 * this.unit);
        GeometryHelper.lineToScaled(this.height, 10.0F, 100.0F, this.path, this.width - this.unit);
        canvas.drawTextOnPath(this.wednesdayLabel, this.path, 0.0F, 5 * this.textUnit, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 10.0F, 100.0F, this.path, 2 * this.width / 3 - 2 * this.unit);
        GeometryHelper.lineToScaled(this.height, 10.0F, 100.0F, this.path, this.width - this.unit);
        canvas.drawTextOnPath(this.thursdayLabel, this.path, 0.0F, 6 * this.textUnit, this.paint);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        // The remaining six numbers fill columns 0 to 2 and 4 to 6 in date order, each centred in
        // its column, leaving column 3 to today's number drawn earlier.
        ViewHelper.moveToScaledY(this.height, 93.0F, 100.0F, this.path, 0.0F);
        GeometryHelper.lineToScaled(this.height, 93.0F, 100.0F, this.path, this.columnUnit);
        canvas.drawTextOnPath(this.dayNumberMinusOne, this.path, 0.0F, 0.0F, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 93.0F, 100.0F, this.path, this.columnUnit);
        GeometryHelper.lineToScaled(this.height, 93.0F, 100.0F, this.path, this.columnUnit * 2);
        canvas.drawTextOnPath(this.dayNumberOne, this.path, 0.0F, 0.0F, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 93.0F, 100.0F, this.path, this.columnUnit * 2);
        GeometryHelper.lineToScaled(this.height, 93.0F, 100.0F, this.path, this.columnUnit * 3);
        canvas.drawTextOnPath(this.dayNumberTwo, this.path, 0.0F, 0.0F, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 93.0F, 100.0F, this.path, this.columnUnit * 4);
        GeometryHelper.lineToScaled(this.height, 93.0F, 100.0F, this.path, this.columnUnit * 5);
        canvas.drawTextOnPath(this.dayNumberPlusOne, this.path, 0.0F, 0.0F, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 93.0F, 100.0F, this.path, this.columnUnit * 5);
        GeometryHelper.lineToScaled(this.height, 93.0F, 100.0F, this.path, this.columnUnit * 6);
        canvas.drawTextOnPath(this.dayNumberPlusTwo, this.path, 0.0F, 0.0F, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 93.0F, 100.0F, this.path, this.columnUnit * 6);
        GeometryHelper.lineToScaled(this.height, 93.0F, 100.0F, this.path, this.columnUnit * 7);
        canvas.drawTextOnPath(this.dayNumberPlusThree, this.path, 0.0F, 0.0F, this.paint);
        // The month name is centred between x 0 and width / 2 at full textUnit size.
        this.paint.setTextSize(this.textUnit);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 70.0F, 100.0F, this.path, 0.0F);
        GeometryHelper.lineToScaled(this.height, 70.0F, 100.0F, this.path, this.width / 2);
        canvas.drawTextOnPath(this.monthLabel, this.path, 0.0F, 0.0F, this.paint);
    }
}
