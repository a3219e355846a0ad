/*
 * Draws a three-day calendar card on the view's canvas: a heading, today's weekday in large type,
 * a month line, and a three-column grid with weekday names above day numbers for yesterday, today
 * and tomorrow. In preview the constructor fills fixed sample strings; otherwise it posts a
 * delayed WeekdayRefresher and installs tap handling. refresh recomputes every string from the
 * current date and invalidates, and onDraw then lays the texts out using sizes fixed in the
 * constructor. Taps on today's weekday, the weekday row or the day-number row open the calendar.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class CalendarView extends RelativeLayout implements Refreshable {
    
    //display
    public final float width;
    public final float height;
    public final float padding;
    public final float unit;
    public final float gap;
    public final TextPaint textPaint;
    public final Context context;
    public final Paint linePaint;
    public Path path;
    public Typeface typeface;
    public boolean dragged;
    public boolean longPressed;
    public float touchX;
    public float touchY;

    //texts
    public String wednesday = "";
    public String thursday = "";
    public String friday = "";
    public String yesterday = "";
    public String today = "";
    public String tomorrow = "";
    public String monthLabel = "";
    public String todayLabel = "";

    public String tag;

    public CalendarView(Context context, Activity activity, String tag, float width, float height, Typeface typeface, boolean isPreview) {
        super(context);

        this.tag = tag;
        this.typeface = typeface;
        this.width = width;
        this.height = height;

        // All layout derives from the constructor sizes: for a 300 by 400 view, padding is 7.5,
        // unit 10 and gap 100, which makes each of the grid's three columns 100 wide.
        padding = this.width / 40;
        this.context = context;
        unit = this.height / 40;
        gap = this.width / 3;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
        path = new Path();

        todayLabel = context.getResources().getString(R.string.todays);

        // A preview gets fixed sample strings and no handler or touch listener, so it never
        // refreshes and never reacts to touches.
        if (isPreview) {
            thursday = "Thursday";
            wednesday = "Wednesday";
            friday = "Friday";
            yesterday = "26";
            today = "27";
            tomorrow = "28";
            monthLabel = "[ Month. ] : July";
        } else {
            // The no-argument Handler binds to the constructing thread's Looper, so the view must
            // be built on a thread that has one; the first refresh comes 350 ms later.
            Handler handler = new Handler();
            Runnable runnable = new WeekdayRefresher(this);
            int delay = 350;
            handler.postDelayed(runnable, delay);

            // The listener's callbacks only set flags; ACTION_UP combines them to decide whether
            // the gesture counts as a tap.
            setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public final void onLongPressed() {
                    // Marking the long press keeps the release that follows from also counting as
                    // a tap.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // Any call of refresh from the listener marks the gesture as dragged, which
                    // disqualifies the tap at release.
                    dragged = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The down point is recorded here, and the region checks below test it
                            // rather than the release point.
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            dragged = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float x = event.getX();
                            float y = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, dragged)) {
                                // With height 400 and width 300, this is y from 88 to 112 and x
                                // from 100 to 200, covering the large weekday drawn at 25% of the
                                // height.
                                if (touchX > width / 3 && touchX < (width - width / 3) && touchY > 22 * height / 100 && touchY < 28 * height / 100) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                                // Full-width band at 58–62% of the height (232 to 248 for height
                                // 400), around the weekday row at 60%.
                                if (touchX > 0 && touchX < width && touchY > 58 * height / 100 && touchY < 62 * height / 100) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                                // Full-width band at 82–88% of the height, around the day numbers
                                // and ring; the three bands do not overlap, so a tap opens the
                                // calendar at most once.
                                if (touchX > 0 && touchX < width && touchY > 82 * height / 100 && touchY < 88 * height / 100) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Exposes the private month text, the full month name, a comma and a four-digit year in the
     * default locale.
     */
    public static String monthOf(CalendarView view) {
        return view.getMonth();
    }

    private String getMonth() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()));
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        todayLabel = context.getResources().getString(R.string.todays);
        yesterday = dayOfMonthAt(-1);
        today = dayOfMonthAt(0);
        tomorrow = dayOfMonthAt(1);

        String weekdayPattern = "EEEE";

        wednesday = LauncherUtils.formatDateOffset(weekdayPattern, -1);
        thursday  = LauncherUtils.formatDateOffset(weekdayPattern, 0);
        friday    = LauncherUtils.formatDateOffset(weekdayPattern, 1);

        // The month line is the literal prefix followed by the getMonth text.
        monthLabel = ViewHelper.newBuilder("[ Month. ] : ").append(getMonth()).toString();
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        Runnable runnable = new WeekdayRefresher(this);
        int delay = 350;
        handler.postDelayed(runnable, delay);
    }

    /**
     * Calendar.add rolls over month and year ends, so dayOfMonthAt(-1) on the 1st gives the
     * previous month's last day, such as "31"; "dd" pads to two digits, as in "05".
     */
    public final String dayOfMonthAt(int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, n);
        return new SimpleDateFormat("dd", Locale.ENGLISH).format(calendar.getTime());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // textPaint carries state from one draw to the next, so each block sets the size and
        // colour it needs before drawing.
        super.onDraw(canvas);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeface);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(padding / 6);

        //Current day
        textPaint.setTextSize(unit * 3);

        // The same path is reused, and resetting it before each text keeps earlier segments from
        // joining the new one.
        path.reset();
        ViewHelper.moveToScaledY(height, 8, 100, path, padding);
        GeometryHelper.lineToScaled(height, 8, 100, path, width - padding);
        canvas.drawTextOnPath(todayLabel, path, 0, 0, textPaint);

        textPaint.setTextSize(unit * 6);
        // Today's weekday is drawn twice the heading size and coloured from tag.
        ViewUtils.setTextPaintColor((ViewHelper.newBuilder("#")), tag, textPaint);
        path.reset();
        ViewHelper.moveToScaledY(height, 25, 100, path, padding);
        GeometryHelper.lineToScaled(height, 25, 100, path, width - padding);
        canvas.drawTextOnPath(thursday, path, 0, 0, textPaint);

        //Month
        ViewHelper.setScaledTextSizeForText(unit, 3, 2, textPaint);
        textPaint.setColor(Color.WHITE);

        textPaint.setColor(Color.LTGRAY); //Label Color
        path.reset();
        ViewHelper.moveToScaledY(height, 33, 100, path, padding);
        GeometryHelper.lineToScaled(height, 33, 100, path, width - padding);
        canvas.drawTextOnPath(monthLabel, path, 0, 0, textPaint);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(unit / 6);
        // The three full-width rules at 50%, 65% and 99% of the height go into one path and are
        // drawn in a single call.
        path.reset();

        ViewHelper.moveToScaledY(height, 50, 100, path, 0);
        GeometryHelper.lineToScaled(height, 50, 100, path, width);

        ViewHelper.moveToScaledY(height, 65, 100, path, 0);
        GeometryHelper.lineToScaled(height, 65, 100, path, width);

        ViewHelper.moveToScaledY(height, 99, 100, path, 0);
        GeometryHelper.lineToScaled(height, 99, 100, path, width);

        canvas.drawPath(path, linePaint);

        // The vertical dividers run from 50% to 99% of the height at gap and 2 * gap, splitting
        // the width into three columns.
        path.reset();
        ViewHelper.moveToScaledY(height, 50, 100, path, gap);
        GeometryHelper.lineToScaled(height, 99, 100, path, gap);

        ViewHelper.moveToScaledY(height, 50, 100, path, 2 * gap);
        GeometryHelper.lineToScaled(height, 99, 100, path, 2 * gap);
        canvas.drawPath(path, linePaint);

        // linePaint is recoloured only after the dividers are drawn; because its style is STROKE,
        // the circle is a ring around today's number in the middle column.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tag, linePaint);
        canvas.drawCircle(width / 2, 82 * height / 100, 5 * unit, linePaint);

        textPaint.setTextSize(unit * 2);
        path.reset();
        ViewHelper.moveToScaledY(height, 60, 100, path, 0);
        GeometryHelper.lineToScaled(height, 60, 100, path, gap);
        // Each weekday path spans exactly one column, so centre alignment places the name in the
        // middle of its column.
        canvas.drawTextOnPath(wednesday, path, 0, 0, textPaint);

        path.reset();
        ViewHelper.moveToScaledY(height, 60, 100, path, gap);
        GeometryHelper.lineToScaled(height, 60, 100, path, 2 * gap);
        canvas.drawTextOnPath(thursday, path, 0, 0, textPaint);

        path.reset();
        ViewHelper.moveToScaledY(height, 60, 100, path, 2 * gap);
        GeometryHelper.lineToScaled(height, 60, 100, path, 3 * gap);
        canvas.drawTextOnPath(friday, path, 0, 0, textPaint);

        // The day numbers switch back to the tag colour and are twice the size of the weekday
        // names.
        ViewUtils.setTextPaintColor((ViewHelper.newBuilder("#")), tag, textPaint);
        textPaint.setTextSize(unit * 4);

        path.reset();
        ViewHelper.moveToScaledY(height, 85, 100, path, 0);
        GeometryHelper.lineToScaled(height, 85, 100, path, gap);
        canvas.drawTextOnPath(yesterday, path, 0, 0, textPaint);

        path.reset();
        ViewHelper.moveToScaledY(height, 85, 100, path, gap);
        GeometryHelper.lineToScaled(height, 85, 100, path, 2 * gap);
        canvas.drawTextOnPath(today, path, 0, 0, textPaint);

        path.reset();
        ViewHelper.moveToScaledY(height, 85, 100, path, 2 * gap);
        GeometryHelper.lineToScaled(height, 85, 100, path, 3 * gap);
        canvas.drawTextOnPath(tomorrow, path, 0, 0, textPaint);
    }
}
