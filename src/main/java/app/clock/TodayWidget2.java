/*
 * Draws a card for today: a rounded panel filled and outlined in the accent colour, a large
 * day-and-month line, and two smaller lines. The smaller lines combine localized labels with the
 * weekday and with the year. The labels are read from string resources at construction. refresh
 * reads them again, reformats the three date fields and invalidates the view. Outside preview mode
 * a DateFieldsRefresher2 is posted after 350 ms. A gesture listener opens the calendar on a clean
 * tap and shows the launcher overlay on a long press.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import app.wallpaper.WaveMath;
import paint.AngleMath;

public final class TodayWidget2 extends RelativeLayout implements DateWidgetView {
    public final Context context;
    public final int width;
    public final int height;
    /**
     * One sixtieth of the width. For example, width 600 gives unit 10 and a corner radius of 80.
     */
    public final int unit;
    public final Paint paint;
    public final Path path;
    public final CornerPathEffect cornerEffect;
    public String gradientColor;
    public Typeface typeface;
    public String todayLabel = "";
    public String currentLabel = "";
    public String yearLabel = "";
    public String weekdayName = "", yearText = "", dateLine = "";
    public boolean longPressed, scrolled;
    public float touchX, touchY;

    public TodayWidget2(Context context, Activity activity, int screenWidth, int screenHeight, String accentColor, Typeface typeface, boolean previewMode) {
        super(context);
        this.context = context;
        gradientColor = accentColor;
        this.typeface = typeface;
        width = screenWidth;
        height = screenHeight;
        unit = width / 60;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerEffect = new CornerPathEffect(unit * 8);
        path = new Path();
        todayLabel = context.getResources().getString(R.string.today);
        currentLabel = context.getResources().getString(R.string.current);
        yearLabel = context.getResources().getString(R.string.year);

        // Preview mode replaces only the date fields with sample strings; the labels above still
        // come from resources.
        if (previewMode) {
            dateLine = "20, January";
            weekdayName = "Wednesday";
            yearText = "2021";
        } else {
            Handler handler = new Handler();
            DateFieldsRefresher2 refresher = new DateFieldsRefresher2(this);
            handler.postDelayed(refresher, 350L);
            final Activity activityRef = activity;
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    // This flag blocks the calendar on the following ACTION_UP.
                    TodayWidget2.this.longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    TodayWidget2.this.scrolled = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            TodayWidget2.this.touchX = event.getX();
                            TodayWidget2.this.touchY = event.getY();
                            // Clearing both flags on every ACTION_DOWN keeps an earlier long press
                            // or scroll from blocking the next tap.
                            TodayWidget2.this.longPressed = false;
                            TodayWidget2.this.scrolled = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();
                            float upY = event.getY();
                            // The calendar opens only if isTapGesture accepts the gesture and the
                            // down point lies strictly inside the bounds passed to the
                            // constructor.
                            if (LauncherUtils.isTapGesture(TodayWidget2.this.touchX, upX, TodayWidget2.this.touchY, upY, TodayWidget2.this.longPressed, TodayWidget2.this.scrolled) && TodayWidget2.this.touchX > 0.0f && TodayWidget2.this.touchX < screenWidth && TodayWidget2.this.touchY > 0.0f && TodayWidget2.this.touchY < screenHeight) {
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

    @Override
    public final void refresh() {
        todayLabel = context.getResources().getString(R.string.today);
        currentLabel = context.getResources().getString(R.string.current);
        yearLabel = context.getResources().getString(R.string.year);
        // Each field is produced by LauncherUtils.formatCurrentDate from its pattern. "dd, MMMM"
        // yields the two-digit day, a comma and the full month name.
        dateLine = LauncherUtils.formatCurrentDate("dd, MMMM");
        weekdayName = LauncherUtils.formatCurrentDate("EEEE");
        yearText = LauncherUtils.formatCurrentDate("yyyy");
        // Invalidation makes onDraw pick up the new labels and dates.
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        DateFieldsRefresher2 refresher = new DateFieldsRefresher2(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        path.reset();
        // The outline is inset by half a unit on the straight top edge and on the x positions
        // given to WaveMath.lineToDivided. Two lineToDivided calls add the right side and the
        // return to the left, and close() finishes the shape.
        path.moveTo(unit / 2.0f, unit / 2.0f);
        path.lineTo(width - unit / 2.0f, unit / 2.0f);
        WaveMath.lineToDivided(unit, 2.0f, height, path, width - unit / 2.0f);
        WaveMath.lineToDivided(unit, 2.0f, height, path, unit / 2.0f);
        path.close();
        // The corner effect rounds the panel for both the fill and the stroke. It is cleared
        // before the text so the text paths stay straight.
        paint.setPathEffect(cornerEffect);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), gradientColor, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(unit / 4f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), gradientColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(unit / 4f);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // The date line is sized at height/5 minus one unit. For example, height 300 and unit 10
        // give 50 px.
        paint.setTextSize(height / 5f - unit);
        path.reset();
        path.moveTo(width * 5 / 100f, height / 4.0f);
        path.lineTo(width * 85 / 100f, height / 4.0f);
        // The path runs from 5% to 85% of the width at a quarter of the height, so the centred
        // date line sits at 45% of the width. The vertical offset of 5% of the height pushes the
        // baseline down.
        canvas.drawTextOnPath(dateLine, path, 0.0f, height * 5 / 100f, paint);
        paint.setTextSize(height / 9f - unit / 4f);
        path.reset();
        path.moveTo(width * 5 / 100f, height / 2.0f);
        // AngleMath.lineToAndBuilder extends the path and returns the builder that the label text
        // is appended to. This line and the next both start at half height; their vertical offsets
        // of 5% and 30% place the year line a quarter of the height lower.
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(height, 2.0f, path, width * 80 / 100f).append(todayLabel).append(", ").append(weekdayName).toString(), path, 0.0f, height * 5 / 100f, paint);
        // The year line is smaller than the weekday line. For height 300 and unit 10, the weekday
        // line is 100/3 - 2.5 ≈ 30.8 px and the year line is 100/3 - 10 ≈ 23.3 px.
        paint.setTextSize(height / 9f - unit);
        path.reset();
        path.moveTo(width * 5 / 100f, height / 2.0f);
        // The line reads the current label, a space, the year label, " - " and the four-digit
        // year.
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(height, 2.0f, path, width * 80 / 100f).append(currentLabel).append(" ").append(yearLabel).append(" - ").append(yearText).toString(), path, 0.0f, height * 30 / 100f, paint);
    }
}
