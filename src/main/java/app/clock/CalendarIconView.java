/*
 * Draws a calendar tile: a drawable at the left, the year and a bold "weekday,month" line along
 * one horizontal path, and the day of the month in black toward the right. The constructor sizes
 * everything from widgetSize, used as the width, and outlineStrokeWidth, used as the height. In
 * normal mode it posts a ClockRefreshTask3 and installs an ItemTouchListener; in config mode it
 * fills in fixed sample text instead. refresh() stores fresh date strings and invalidates, and
 * onDraw paints from those fields and applies the font on every pass, so setTypeface2 only needs
 * to store the font and invalidate.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.LauncherState;
import app.util.LauncherUtils;

public final class CalendarIconView extends RelativeLayout implements Refreshable {

    public final Activity activity;
    public final Context context;
    public int width = 0;
    public int height = 0;
    public int padding = 0;
    public Paint paint;
    public Path linePath;
    public String monthText = "";
    public String dayText = "";
    public String weekdayText = "";
    public String yearText = "";
    public float touchX;
    public float touchY;
    public boolean longPressed = false;
    public boolean moved = false;
    public Drawable roundedDrawable;
    public Typeface font;


    public CalendarIconView(Context context, Activity activity, int widgetSize, int outlineStrokeWidth, Typeface font,
                            boolean isConfig) {
        super(context);
        this.context = context;
        this.font = font;
        this.activity = activity;
        // When both sizes are zero, only context, font and activity are set; paint, linePath and
        // roundedDrawable stay null and the text fields stay empty.
        if (widgetSize == 0 && outlineStrokeWidth == 0)
            return;
        width = widgetSize;
        height = outlineStrokeWidth;
        // Integer division runs first: widgetSize 300 gives 300 / 30 = 10, then 20, and any
        // widgetSize under 30 gives 0. padding is the half-side of the square drawable in onDraw.
        padding = widgetSize / 30 * 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(outlineStrokeWidth / 4.0f);
        paint.setColor(0xffffffff);
        linePath = new Path();
        roundedDrawable = context.getResources().getDrawable(R.drawable.calendar);
        if (!isConfig) {
            // new Handler() binds to the calling thread's Looper, so the constructor must run on a
            // thread that has one; the task runs after 350 ms.
            Handler handler = new Handler();
            ClockRefreshTask3 refreshTask = new ClockRefreshTask3(this);
            handler.postDelayed(refreshTask, 350L);
            setOnTouchListener(new ItemTouchListener(this, context, widgetSize, outlineStrokeWidth));
        } else {
            monthText = "Jun";
            weekdayText = "Thursday";
            dayText = "27";
            yearText = "2020";
        }
    }

    @Override
    public final void setTypeface2(Typeface font) {
        this.font = font;
        invalidate();
    }


    @Override
    public final void refresh() {
        dayText = LauncherUtils.getCurrentDayOfMonth();
        weekdayText = LauncherUtils.formatCurrentDate("EEEE");
        monthText = LauncherUtils.formatCurrentDate("MMM");
        yearText = LauncherUtils.getCurrentYear();
        this.invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        ClockRefreshTask3 refreshTask = new ClockRefreshTask3(this);
        handler.postDelayed(refreshTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(font);
        if (roundedDrawable != null) {
            // This is a square of side 2 * padding centred at (width / 10, height / 2). With width
            // 300, height 120 and padding 20, the bounds are (10, 40, 50, 80).
            roundedDrawable.setBounds(width / 10 - padding, height / 2 - padding, width / 10 + padding, height / 2 + padding);
            roundedDrawable.draw(canvas);
        }

        paint.setTextSize(height / 4.0f);
        paint.setColor(0xffffffff);
        paint.setTextAlign(Paint.Align.LEFT);
        linePath.reset();
        // The baseline runs at 47% of the height, from width / 5 to 0.65 * width (60 to 195 for
        // width 300), and both text runs below follow it.
        linePath.moveTo(width * 1 / 5.0f, height * 47 / 100.0f);
        linePath.lineTo(width * 3 / 4.0f - width * 1 / 10.0f, height * 47 / 100.0f);
        paint.setFakeBoldText(false);
        // The vertical offset height / 3 puts the year below the line, while the weekday and month
        // sit on it.
        canvas.drawTextOnPath(yearText, linePath, 0, height / 3.0f, paint);
        paint.setTextSize(height / 3.0f - height * 4 / 100.0f);
        paint.setFakeBoldText(true);
        canvas.drawTextOnPath(weekdayText + ("," + monthText), linePath, 0, 0, paint);
        paint.setColor(0xff000000);
        paint.setTextAlign(Paint.Align.CENTER);
        // dayText keeps the text size set for the weekday line, but is drawn black and centred at
        // 78% of the width and 65% of the height.
        canvas.drawText(dayText, width * 78 / 100.0f, height * 65 / 100.0f, paint);
    }

}
