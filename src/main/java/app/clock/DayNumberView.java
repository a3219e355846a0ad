/*
 * Draws two vertical lines of text that read from bottom to top. The weekday appears in upper case
 * in orange near the right edge, and the day in words followed by the month number in black just
 * right of it. Outside preview mode, OrdinalDateRefresher2 fills the strings 350 ms after
 * construction and again after each scheduleRefresh; refresh does nothing. Touches go to a
 * SimpleTouchHandler.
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
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;
import layout.LayoutHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class DayNumberView extends RelativeLayout implements DateWidgetView {
    public Typeface typeface;
    public final Context context;
    public Paint paint;
    public Path path;
    public String monthNumber = "";
    public String weekday = "";
    public String dayWords = "";
    public String dayNumber = "";
    public float width;
    public float height;
    public float touchY;
    public float touchX;
    public boolean touchDown;
    public boolean moved;
    public final Activity activity;

    public DayNumberView(Context context, int width, int height, Typeface typeface, Activity activity, boolean preview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // Unlike the other date views here, either dimension being zero stops construction, which
        // leaves paint and path unset.
        if (width == 0 || height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(width / 60.0f);
        paint.setStyle(Paint.Style.FILL);
        path = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);
        if (preview) {
            dayWords = "Twenty seven";
            dayNumber = "27";
            weekday = "Saturday";
            monthNumber = "04";
        } else {
            Handler handler = new Handler();
            Runnable runnable = new OrdinalDateRefresher2(this);
            handler.postDelayed(runnable, 350L);
            setOnTouchListener(new SimpleTouchHandler(this, context, (float) width, (float) height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        Runnable runnable = new OrdinalDateRefresher2(this);
        handler.postDelayed(runnable, 350L);
    }

    /**
     * Returns the two-digit day of the month under an English locale, e.g. "07" on the seventh.
     */
    public String getTodayDay() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("dd", Locale.ENGLISH));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        paint.setColor(Color.parseColor("#ffa401"));
        // The size is scaled from width with the factors 90 and 100; the second line uses 17 and
        // 100.
        ViewHelper.setScaledTextSize(width, 90.0f, 100.0f, paint);
        path.reset();
        // Each path runs from the bottom up at a fixed fraction of the width, so drawTextOnPath
        // lays the text upward. With width 200 the weekday sits at x 190 and the second line at x
        // 196.
        path.moveTo((width * 95.0f) / 100.0f, height);
        path.lineTo((width * 95.0f) / 100.0f, 0.0f);
        canvas.drawTextOnPath(weekday.toUpperCase(), path, 0.0f, 0.0f, paint);
        paint.setColor(Color.BLACK);
        ViewHelper.setScaledTextSize(width, 17.0f, 100.0f, paint);
        path.reset();
        path.moveTo((width * 98.0f) / 100.0f, height);
        path.lineTo((width * 98.0f) / 100.0f, 0.0f);
        // Passes dayWords with a " " separator to LayoutHelper, then appends monthNumber. The
        // preview values give text starting "Twenty seven" and ending "04".
        StringBuilder builder = new StringBuilder();
        LayoutHelper.appendWithSeparator(dayWords, builder, " ");
        canvas.drawTextOnPath(builder.append(monthNumber).toString(), path, 0.0f, 0.0f, paint);
    }
}
