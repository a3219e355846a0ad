/*
 * Draws a date tile with four parts: a large white day number on the left, a theme-coloured block
 * in the lower right that holds the month name, a weekday line across the upper half, and a grey
 * divider at half height. onDraw recomputes every position from width and height on each call and
 * reconfigures the single Paint and Path in order before each element. Outside preview mode the
 * constructor posts a DayMonthWeekdayRefresher after 350 ms and attaches a gesture listener. A
 * clean tap inside the view opens the calendar, while a long press shows the launcher overlay
 * instead.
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

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;


public final class DateTileWidget extends RelativeLayout implements DateWidgetView {
    public final int width;
    public final int height;
    /**
     * One thirtieth of the width. It is used only to scale stroke widths.
     */
    public final int unit;
    public final Paint paint;
    public final Path path;
    public final String themeColor;
    public Typeface typeface;
    public String dayNumber = "", monthName = "", weekdayName = "";
    /**
     * Per-gesture state. The listener callbacks set the two flags and ACTION_DOWN clears them;
     * ACTION_UP reads them to decide whether a tap happened.
     */
    public boolean longPressed, scrolled;
    public float touchX, touchY;

    public DateTileWidget(Context context, Activity activity, int screenWidth, int screenHeight, String accentColor, Typeface boldTypeface, boolean previewMode) {
        super(context);
        themeColor = accentColor;
        width = screenWidth;
        height = screenHeight;
        unit = width / 30;
        // setTypeface2 stores its argument as given, without this bold
        // step.
        typeface = Typeface.create(boldTypeface, Typeface.BOLD);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        if (previewMode) {
            dayNumber = "23";
            monthName = "January";
            weekdayName = "Wednesday";
        } else {
            Handler handler = new Handler();
            DayMonthWeekdayRefresher refresher = new DayMonthWeekdayRefresher(this);
            handler.postDelayed(refresher, 350L);
            final Activity activityRef = activity;
            // onPreTouch sees every event. Clearing the flags on ACTION_DOWN keeps an earlier long
            // press or scroll from blocking the next tap.
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    DateTileWidget.this.longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // This is the listener's own refresh callback, not the widget's. Here it only
                    // marks the current gesture as a scroll.
                    DateTileWidget.this.scrolled = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            DateTileWidget.this.touchX = event.getX();
                            DateTileWidget.this.touchY = event.getY();
                            DateTileWidget.this.longPressed = false;
                            DateTileWidget.this.scrolled = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();
                            float upY = event.getY();
                            // A tap counts only if isTapGesture accepts the start and end points
                            // and both flags. The down point must also lie strictly inside (0,
                            // screenWidth) by (0, screenHeight), so a touch that starts exactly at
                            // x = 0 is rejected. Only the down point is bounds-checked.
                            if (LauncherUtils.isTapGesture(DateTileWidget.this.touchX, upX, DateTileWidget.this.touchY, upY, DateTileWidget.this.longPressed, DateTileWidget.this.scrolled) && DateTileWidget.this.touchX > 0.0f && DateTileWidget.this.touchX < screenWidth && DateTileWidget.this.touchY > 0.0f && DateTileWidget.this.touchY < screenHeight) {
                                LauncherUtils.openCalendar(context, activityRef);
                            }
                    }
                }
            });
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Left empty, so calling it changes none of the text fields.
     */
    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        DayMonthWeekdayRefresher refresher = new DayMonthWeekdayRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text sizes are fractions of the height. For height 200 the day number is 70 px, the
        // month 40 px and the weekday 80 px.
        paint.setTextSize(height * 35 / 100f);
        paint.setStrokeWidth(unit / 10f);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL);
        // The day number is centred at 21% of the width, in integer arithmetic, so width 500 gives
        // x 105. Its baseline comes from ViewUtils.baselineY, using the descent and 78% of the
        // height.
        canvas.drawText(dayNumber.toUpperCase(), width * 21 / 100, (int) ViewUtils.baselineY(paint, paint.descent(), 2.0f, height * 78 / 100), paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        path.reset();
        // The accent block spans 40% to 95% of the width and runs from half height down to the
        // bottom edge.
        path.moveTo(width * 40 / 100f, height);
        path.lineTo(width * 95 / 100f, height);
        path.lineTo(width * 95 / 100f, height * 50 / 100f);
        path.lineTo(width * 40 / 100f, height * 50 / 100f);
        path.close();
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setTextSize(height * 20 / 100f);
        path.reset();
        // With CENTER alignment, drawTextOnPath centres the month along this path, which runs from
        // 40% to 95% of the width at 85% height. The text's centre therefore sits at 67.5% of the
        // width.
        path.moveTo(width * 40 / 100f, height * 85 / 100f);
        path.lineTo(width * 95 / 100f, height * 85 / 100f);
        canvas.drawTextOnPath(monthName, path, 0.0f, 0.0f, paint);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setTypeface(typeface);
        paint.setTextSize(height * 40 / 100f);
        path.reset();
        // The weekday path spans the full width, so the centred weekday lands at width/2 on a
        // baseline at 38% of the height.
        path.moveTo(0.0f, height * 38 / 100f);
        path.lineTo(width, height * 38 / 100f);
        canvas.drawTextOnPath(weekdayName, path, 0.0f, 0.0f, paint);
        paint.setStrokeWidth(unit / 3f);
        paint.setColor(Color.parseColor("#536162"));
        paint.setStyle(Paint.Style.STROKE);
        // The divider is drawn last so it lies over the block's top edge at half height. It runs
        // from 5% to 95% of the width.
        canvas.drawLine(width * 5 / 100f, height * 50 / 100f, width * 95 / 100f, height * 50 / 100f, paint);
    }
}
