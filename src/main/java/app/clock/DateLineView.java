/*
 * Shows today's date as a centered "day / month / year" line with the full weekday name below it.
 * Both lines are drawn on one horizontal path at 35% of the height. A live view posts a
 * WeekdayTask after 350 ms and installs a CellTapListener. refresh pulls all four strings from
 * LauncherUtils and invalidates, and scheduleRefresh posts another WeekdayTask. A preview uses
 * fixed sample strings instead.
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
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import paint.AngleMath;

import app.wallpaper.WaveMath;

/** Draws the date as "day / month / year" with the weekday name below it. */
public final class DateLineView extends RelativeLayout implements Refreshable {

    public String weekdayText = "";
    public String dayText = "";
    public String monthText = "";
    public String yearText = "";

    public int viewWidth, viewHeight;
    public Paint paint;
    public Path textPath;
    public final Context context;
    public final Activity activity;
    public float touchX, touchY;
    public boolean pressed, moved;

    public DateLineView(Context context, Activity activity, int width, int height, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // A 0 by 0 size stops here, before paint, path, task or listener exist.
        if (width == 0 && height == 0) { return; }

        viewWidth = width;
        viewHeight = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize((float) width / 7);
        paint.setColor(Color.WHITE);
        paint.setTypeface(this.typeface);
        // The helper's path is reset and replotted right away, so only the alignment it gives the
        // paint carries over. The line spans the full width, so centered text lands at width / 2.
        textPath = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);
        textPath.reset();
        // The 100f divisor keeps the result fractional: a height of 200 puts the path at y = 70.
        textPath.moveTo(0, height * 35 / 100f);
        textPath.lineTo(width, height * 35 / 100f);

        if (isPreview) {
            monthText = "Jun";
            weekdayText = "Friday";
            dayText = "27";
            yearText = "2021";
        } else {
            new Handler().postDelayed(new WeekdayTask(this), 350L);
            setOnTouchListener(new CellTapListener(this, context, width, height));
        }
    }

    public Typeface typeface;
    @Override
    public final void setTypeface2(Typeface typeface2) {
        typeface = typeface2;
        invalidate();
    }

    @Override
    public final void refresh() {
        dayText = LauncherUtils.getCurrentDayOfMonth();
        weekdayText = LauncherUtils.formatCurrentDate("EEEE");
        monthText = LauncherUtils.getCurrentMonthShort();
        yearText = LauncherUtils.getCurrentYear();
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new WeekdayTask(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTypeface(typeface);
        paint.setTextSize((float) viewWidth / 9);
        // The text sizes width / 9 and width / 8 replace the width / 7 set in the constructor. The
        // date sits 3% of the height above the path and the weekday 50% below it, so with height
        // 200 they land at 64 and 170.
        canvas.drawTextOnPath(dayText + " / " + monthText + " / " + yearText, textPath, 0, -viewHeight * 3 / 100f, paint);
        paint.setTextSize((float) viewWidth / 8);
        canvas.drawTextOnPath(weekdayText, textPath, 0, viewHeight * 50 / 100f, paint);
    }
}
