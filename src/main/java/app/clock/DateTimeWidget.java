/*
 * Draws a date card: a vertical grey-to-dark gradient background, a large year laid along one
 * path, and the month with day and the weekday in smaller white text on two lower paths. The date
 * strings start empty. updateDate fills them from a Handler post and then calls invalidate, so
 * onDraw repaints with the new text. In preview mode fixed sample strings are used, and neither
 * the update nor the touch listener is set up. Both Refreshable entry points only queue another
 * updateDate, so the caller decides when the date is read again.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class DateTimeWidget extends RelativeLayout implements Refreshable {
    public Context context;
    public float width, height;
    public float strokeWidth;
    public Paint paint;
    public Rect bounds;
    public Path path;
    public TextPaint textPaint;
    public LinearGradient linearGradient;

    public boolean pressed, dragging;
    public float touchStartX, touchStartY;
    public boolean preview;

    public String dayNumber = "";
    public String monthName = "";
    public String yearText = "";
    public String weekdayName = "";

    public Typeface typeface2;
    public Activity activity;

    public DateTimeWidget(Context context, int width, int height, Typeface typeface, Activity activity, boolean preview) {
        super(context);
        this.context = context;
        this.typeface2 = typeface;
        this.activity = activity;
        this.preview = preview;

        // When either dimension is zero the constructor returns before any drawing object or
        // listener is created, so paint, bounds, path, textPaint and linearGradient stay null for
        // that instance.
        if (width == 0 || height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        // The stroke is one sixtieth of the width; for example, 600 px wide gives a 10 px stroke.
        this.strokeWidth = this.width / 60f;
        this.paint = new Paint();
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        // The gradient runs vertically along x = width/2, from a tenth of the height above the top
        // down to the bottom. The light colour holds until 5% of that span and blends into the
        // dark one by 75%, and CLAMP extends the end colours beyond it.
        linearGradient = new LinearGradient(this.width/2,-this.height/10, this.width/2, this.height, new int[] {Color.parseColor("#b1afad"), Color.parseColor("#262626")}, new float[] {0.05f, 0.75f}, Shader.TileMode.CLAMP);
        this.bounds = new Rect();
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        if (preview) {
            this.monthName = "June";
            this.weekdayName = "Monday";
            this.dayNumber = "27";
            yearText = "2020";
        } else {
            // Outside preview the real date is requested, but the strings stay empty until the
            // posted runnable runs 350 ms later; only then is the tap listener's effect joined by
            // visible text.
            updateDate();
            setOnTouchListener(new ArcTapListener(this, this.context, this.width, this.height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface2 = typeface;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are reset every frame to the size stored at construction, not to the view's
        // measured size.
        bounds.set(0, 0, (int) this.width, (int) this.height);
        // fill the background with the gradient
        paint.setShader(linearGradient);
        canvas.drawRect(bounds, paint);

        textPaint.setTypeface(typeface2);
        textPaint.setColor(Color.parseColor("#b1afad"));
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        // The year is drawn at a quarter of the width; the two lines below it use a sixteenth.
        textPaint.setTextSize(width / 4);

        path.reset();
        // The year path is built by the GeometryHelper and WaveMath helpers from the height, the
        // constant 18 and two fifths of the height, running from x 0 to the full width. The text
        // is centred on that path.
        GeometryHelper.moveToOffset(this.height, 18, this.height * 2 / 5, path, 0.0F);
        WaveMath.lineToDivided(this.height, 18, this.height * 2F / 5F, path, width);
        canvas.drawTextOnPath(yearText, path, 0, 0, textPaint);

        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(width / 16);
        path.reset();
        ViewHelper.moveToScaledY(height, 32, 100, path, width / 4);
        // lineToScaled finishes the path and returns a builder. The drawn text is whatever that
        // builder holds, followed by the month, a comma and the day, for example "June, 27".
        canvas.drawTextOnPath(GeometryHelper.lineToScaled(height, 32, 100, path, width * 3F / 4F).append(monthName).append(", ").append(dayNumber).toString(), path, 0, 0, textPaint);

        path.reset();
        ViewHelper.moveToScaledY(height, 42, 100, path, width / 4);
        GeometryHelper.lineToScaled(height, 42, 100, path, width * 3F / 4F);
        canvas.drawTextOnPath(weekdayName, path, 0, 0, textPaint);
    }

    /**
     * Static entry point that delegates to the given widget's private getWeekdayName.
     */
    public static String weekdayOf(DateTimeWidget widget) {
        return widget.getWeekdayName();
    }
    private String getWeekdayName() {
        // Reads the current time on every call and formats it with the full weekday pattern in the
        // default locale, for example "Monday" in an English locale.
        final Date nowDate = Calendar.getInstance().getTime();
        final SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        return GeometryHelper.formatDate(nowDate, dayFormat);
    }
    /**
     * Same as the weekday lookup but with the full month pattern, for example "June"; it is static
     * because it needs no widget state.
     */
    public static String getMonthName() {
        final Date nowDate = Calendar.getInstance().getTime();
        final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        return GeometryHelper.formatDate(nowDate, monthFormat);
    }

    public final void updateDate() {
        // Each call creates a new Handler on the calling thread's looper and posts a one-shot
        // update. Nothing repeats the post, so the date changes only when updateDate is called
        // again.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dayNumber = LauncherUtils.formatCurrentDate("dd");
                weekdayName = weekdayOf(DateTimeWidget.this);
                monthName = getMonthName();
                yearText = LauncherUtils.getCurrentYear();
                invalidate();
            }
        };
        // The strings are filled and the view invalidated 350 ms after the post.
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public final void scheduleRefresh() {
        updateDate();
    }

    @Override
    public final void refresh() {
        updateDate();
    }
}
