/*
 * Draws a row of seven outlined circles labelled with weekday initials, Sunday first, and fills
 * the circle whose day matches todayDayAbv. That string is a fixed sample in preview mode.
 * Otherwise the constructor posts a DelayedRefresh and hands touches to a RegionTouchHandler, each
 * given this view. All sizes derive from unit, the width divided by 60 with integer division, and
 * onDraw recomputes positions from it on every pass.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;


public final class WeekWidget extends RelativeLayout implements Refreshable {

    public Context context;
    public Paint paint;
    public Paint circlePaint;

    public int dayIndex;
    public String colorHex;
    public int width;
    public int height;
    public int unit;
    public float centerY;
    public float dayX;
    public int textSize;
    /**
     * Index 0 is Sunday; onDraw maps todayDayAbv values Sun to Sat onto indexes 0 to 6.
     */
    public final String[] daysArray = {"S", "M", "T", "W", "T", "F", "S"};
    /**
     * Compared case-insensitively in onDraw; the empty default matches no day, so no circle is
     * filled.
     */
    public String todayDayAbv = "";
    public int circlePointsForX;
    public int textHeight;
    public Rect bounds;
    public Typeface typeface;
    public Activity activity;
    public float downX;
    public float downY;
    public boolean moved;
    public boolean pressed;

    public WeekWidget(Context context, final Activity activity, int width, int height, String colorHex, Typeface typeface, boolean launcherScale) {
        super(context);
        this.colorHex = colorHex;
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;

        // If both dimensions are zero, paints, bounds, refresh and touch listener are all left
        // unset.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // Integer division: width 600 gives unit 10 and textSize 25, while width 590 gives
            // unit 9 and textSize 22.
            unit = width / 60;
            textSize = unit * 5 / 2;
            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            bounds = new Rect();
            if (launcherScale) {
                // Preview highlights Thursday (index 4) and installs no refresh or listener.
                todayDayAbv = "Thu";
            } else {

                Handler handler = new Handler();
                Runnable refreshRunnable = new DelayedRefresh(this);
                // ensures LauncherState is initialised
                handler.postDelayed(refreshRunnable, 350L);

                setOnTouchListener(new RegionTouchHandler(this, context, width, height));
            }
        }
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {

    }


    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        Runnable refreshRunnable = new DelayedRefresh(this);
        // ensures LauncherState is initialised
        handler.postDelayed(refreshRunnable, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, circlePaint);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(unit / 6f);
        // dayIndex and dayX are fields but restart on each draw, so the row always begins at the
        // left.
        dayIndex = 0;
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        centerY = height / 2f;
        circlePointsForX = 3 * unit;
        // Circles have radius 3u, with centres 9u apart starting at width/14. With width 600 the
        // first two centres are at about 42.9 and 132.9.
        dayX = width / 14f;
        while (dayIndex < 7) {
            paint.getTextBounds(daysArray[dayIndex], 0, daysArray[dayIndex].length(), bounds);
            textHeight = bounds.height();

            // The outline is drawn for every day; today's circle is then filled over it.
            canvas.drawCircle(dayX, centerY, circlePointsForX, circlePaint);
            // For a given index at most one of these seven checks can match; the fill colour uses
            // a builder started with #4D instead of #.
            if (todayDayAbv.equalsIgnoreCase("Sun") && dayIndex == 0) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, circlePaint);
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dayX, centerY, circlePointsForX, circlePaint);

            }
            if (todayDayAbv.equalsIgnoreCase("Mon") && dayIndex == 1) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, circlePaint);
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dayX, centerY, circlePointsForX, circlePaint);


            }
            if (todayDayAbv.equalsIgnoreCase("Tue") && dayIndex == 2) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, circlePaint);
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dayX, centerY, circlePointsForX, circlePaint);

            }
            if (todayDayAbv.equalsIgnoreCase("Wed") && dayIndex == 3) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, circlePaint);
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dayX, centerY, circlePointsForX, circlePaint);

            }
            if (todayDayAbv.equalsIgnoreCase("Thu") && dayIndex == 4) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, circlePaint);
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dayX, centerY, circlePointsForX, circlePaint);

            }
            if (todayDayAbv.equalsIgnoreCase("Fri") && dayIndex == 5) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, circlePaint);
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dayX, centerY, circlePointsForX, circlePaint);

            }
            if (todayDayAbv.equalsIgnoreCase("Sat") && dayIndex == 6) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, circlePaint);
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dayX, centerY, circlePointsForX, circlePaint);

            }
            // Restores outline style and plain colour so the next day's circle is drawn as an
            // outline.
            circlePaint.setStyle(Paint.Style.STROKE);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, circlePaint);
            // The baseline is shifted down by half the measured text height to centre the letter
            // in its circle. For example, textHeight 18 puts it at centerY + 9.
            canvas.drawText(daysArray[dayIndex], dayX, centerY + (textHeight >> 1), paint);
            dayX = dayX + 3 * circlePointsForX;
            dayIndex++;
        }
    }


}
