/*
 * Draws three lines of white, centred text: a large day number, the full month name and the full
 * weekday name, each along its own horizontal path rebuilt in onDraw. Live mode calls
 * scheduleDateUpdate and installs a RectSlotTouchListener. scheduleDateUpdate posts a Runnable
 * that fills the three strings 350 ms later and invalidates. refresh and scheduleRefresh both just
 * call it again. Preview mode keeps fixed sample names.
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
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class DayDateView2 extends RelativeLayout implements Refreshable {

    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
    public Typeface typeface;
    public Context context;
    public Activity activity;
    public TextPaint textPaint;
    public String dayNumber = "";
    public String monthName = "";
    public String weekdayName = "";
    public Path path;
    public float strokeWidth;
    public boolean preview;
    public float width;
    public float height;

    public DayDateView2(Context context, int width, int height, Typeface typeface, Activity activity, boolean isPreview) {
        super(context);

        this.typeface = typeface;
        this.context = context;
        this.activity = activity;
        this.preview = isPreview;

        // If either size is zero, the constructor returns before textPaint and path exist and
        // before any update or listener is set up.
        if (width == 0 || height == 0) return;

        this.width = width;
        this.height = height;

        // Width 300 gives 5. onDraw insets every text path by three strokes, so the paths run from
        // 15 to 285.
        strokeWidth = this.width / 60F;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        if (preview) {
            monthName = "June";
            weekdayName = "Monday";
            dayNumber = "27";
        } else {
            scheduleDateUpdate();
            setOnTouchListener(new RectSlotTouchListener(this, this.context, this.width, this.height));
        }
    }

    /**
     * A static bridge to the private getDay, used by the posted Runnable.
     */
    public static String readDayName(DayDateView2 dayDateView) {
        return dayDateView.getDay();
    }

    private String getDay() {
        // "EEEE" asks for the full weekday name in the default locale. The current time and the
        // formatter are handed to GeometryHelper.formatDate.
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("EEEE", Locale.getDefault()));
    }

    public static String getMonth() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("MMMM", Locale.getDefault()));
    }

    @Override
    public final void setTypeface2(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public final void refresh() {
        scheduleDateUpdate();
    }

    @Override
    public final void scheduleRefresh() {
        scheduleDateUpdate();
    }

    public final void scheduleDateUpdate() {
        // Handler() uses the calling thread's Looper. Each call queues a separate run, so repeated
        // refreshes each recompute the strings.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                dayNumber = LauncherUtils.formatCurrentDate("dd");
                weekdayName = readDayName(DayDateView2.this);
                monthName = getMonth();
                invalidate();
            }
        }, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);

        // The day number is a quarter of the width tall (75 px for width 300). The other two
        // labels use a seventh of the width, about 42.9 px.
        textPaint.setTextSize(width / 4F);
        path.reset();
        ViewHelper.moveToScaledY(this.height, 3.0F, 5.0F, path, strokeWidth * 3F);
        GeometryHelper.lineToScaled(this.height, 3.0F, 5.0F, path, width - (strokeWidth * 3F));
        canvas.drawTextOnPath(dayNumber, path, 0, 0, textPaint);

        textPaint.setTextSize(width / 7F);
        path.reset();
        GeometryHelper.moveToOffset(this.height, 7.0F, this.height, path, strokeWidth * 3F);
        WaveMath.lineToDivided(this.height, 7.0F, this.height, path, width - (strokeWidth * 3F));
        canvas.drawTextOnPath(monthName, path, 0, 0, textPaint);

        textPaint.setTextSize(width / 7F);
        path.reset();
        // Only the weekday path is placed by plain arithmetic here: height 400 puts it at y 100.
        path.moveTo(strokeWidth * 3F, this.height / 4F);
        path.lineTo(width - (strokeWidth * 3F), this.height / 4F);
        canvas.drawTextOnPath(weekdayName, path, 0, 0, textPaint);
    }
}
