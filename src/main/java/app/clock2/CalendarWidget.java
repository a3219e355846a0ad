/*
 * Draws a text clock on its own canvas: HH:mm in the top quarter, a full-width divider at
 * mid-height, the upper-cased day name, a second divider and the date line. Every position and
 * size comes from the width and height passed to the constructor. In preview mode the four strings
 * get fixed sample values and nothing is scheduled. Otherwise a DateTimeUpdater is posted on a
 * Handler after 350 ms and an ActivityTouchListener handles touches. refreshTime fills the day and
 * date strings, setTypeface3 swaps the font, and both invalidate to redraw.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

import java.util.Calendar;

/**
 * Clock widget showing HH:mm, day name, and date as text labels.
 */
public final class CalendarWidget extends RelativeLayout implements TimeWidget {

    public final Context context;
    public final float width;
    public final float height;
    public final float strokeWidth;
    public final float centerX;
    public final float centerY;
    public final float topY;
    public final float dividerSpacing;

    public String hours = "", minutes = "";
    public String dayName = "", dateText = "";
    public String hourPattern;
    public final Calendar calendar;
    public final Paint paint;
    public Typeface typeface;

    public boolean clicked, longPressed;
    public float touchX, touchY;

    public CalendarWidget(Context context, Activity activity, float width, float height,
                          Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        // Stroke width scales with the widget width: a 600-px wide widget gets width / 60 = 10-px
        // divider lines.
        this.strokeWidth = width / 60F;
        this.centerX = width / 2F;
        this.centerY = height / 2F;
        // With height 600, topY is 150 (the time label's centre), centerY is 300 (the first
        // divider) and dividerSpacing is 100, so the second divider lands at 400.
        this.topY = height / 4F;
        this.dividerSpacing = height / 6F;
        this.calendar = Calendar.getInstance();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // In preview the calendar is never read and no touch listener is set; the fixed strings
        // only show the layout.
        if (isPreview) {
            hours = "09";
            minutes = "26";
            dayName = "Thursday";
            dateText = "27, March";
        } else {
            // The no-argument Handler uses the Looper of the constructing thread, so the updater
            // runs on that thread 350 ms later.
            Handler handler = new Handler();
            Runnable runnable = new DateTimeUpdater(this);
            handler.postDelayed(runnable, 350L);
            setOnTouchListener(new ActivityTouchListener(this, context, width, context, height, activity));
        }
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
        // The patterns give a full weekday name and a "dd, MMMM" string, the same shapes as the
        // preview values "Thursday" and "27, March".
        this.dayName = LauncherUtils.formatDateOffset("EEEE", 0);
        this.dateText = LauncherUtils.formatDateOffset("dd, MMMM", 0);
        invalidate();
    }

    @Override
    public void startUpdates() {
        // Each call posts a separate DateTimeUpdater; nothing here removes one posted earlier.
        Handler handler = new Handler();
        Runnable runnable = new DateTimeUpdater(this);
        handler.postDelayed(runnable, 350L);
    }

    /** Draws text horizontally centred on {@code x}. */
    public void drawCentered(String text, int x, int centerY, Paint paint, Canvas canvas) {
        // The baseline comes from ViewUtils using the paint's descent. The x start moves left by
        // half the measured width, truncated to int: a 201-px text gives 100.5, so 100 is
        // subtracted.
        int baselineY = (int) ViewUtils.baselineY(paint, paint.descent(), 2F, centerY);
        canvas.drawText(text, (float) x - (int) (paint.measureText(text) / 2F), baselineY, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Hours:Minutes label
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        // The time text size is a third of the width, e.g. 200 px on a 600-px widget, centred on
        // topY.
        paint.setTextSize(width / 3F);
        paint.setTypeface(typeface);
        paint.setColor(Color.BLACK);
        drawCentered(hours + ":" + minutes, (int) (width / 2F), (int) topY, paint, canvas);

        // Divider line 1
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeWidth(strokeWidth);
        // drawLine ignores the paint style, so STROKE only matters for later text; that is why the
        // style is reset to FILL before the day name.
        canvas.drawLine(0F, centerY, width, centerY, paint);

        // Day name
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(height / 12F);
        // With height 600 the day name is 50 px tall and centred at 300 + 50 + 6 = 356, between
        // the dividers at 300 and 400.
        drawCentered(dayName.toUpperCase(), (int) width / 2, (int) (centerY + height / 12F + height / 100F), paint, canvas);

        // Divider line 2
        canvas.drawLine(0F, centerY + dividerSpacing, width, centerY + dividerSpacing, paint);

        // Date text
        drawCentered(dateText, (int) centerX, (int) (centerY + dividerSpacing + height / 10F), paint, canvas);
    }
}
