/*
 * Draws the weekday and the month in white as two left-aligned lines, each upper-cased with two
 * spaces after every letter, and the day number centred in a filled circle below them. Live mode
 * calls scheduleDateUpdate and installs a ShortcutTouchListener. scheduleDateUpdate posts a
 * Runnable that rebuilds all the strings 350 ms later and invalidates. refresh and scheduleRefresh
 * both call it again. Preview mode keeps fixed spaced samples.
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
import app.wallpaper.ViewStyler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class SpacedDateView2 extends RelativeLayout implements Refreshable {

    public Typeface typeface;
    public Context context;
    public Activity activity;
    public int width;
    public int height;
    public Paint paint;
    public TextPaint textPaint;
    public int spacing;
    public String dayNumber = "";
    public String monthName = "";
    public String dayName = "";
    public String spacedDayName = "";
    public String spacedMonthName = "";
    public Path path;
    public boolean preview;
    public float touchY;
    public float touchX;
    public boolean longPressed;
    public boolean moved;

    public SpacedDateView2(Context context, Activity activity, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.preview = preview;
        this.activity = activity;

        // Returns only when both sizes are zero, in which case the paints, path and spacing stay
        // unset.
        if (width == 0 && height == 0) return;

        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // This is integer division: width 350 gives spacing 10 and a 5 px stroke, and widths under
        // 35 give 0.
        spacing = this.width / 35;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(spacing / 2F);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#0e59e8"));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(width / 12F);
        textPaint.setColor(Color.WHITE);

        path = WaveMath.newAlignedPath(textPaint, Paint.Align.LEFT);
        if (preview) {
            spacedMonthName = "J  u  n  e";
            spacedDayName = "T  h  u  r  s  d  a  y";
            dayNumber = "27";
        } else {
            scheduleDateUpdate();
            setOnTouchListener(new ShortcutTouchListener(this, this.context, width, height));
        }
    }

    public static String getMonth() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("MMMM", Locale.getDefault()));
    }

    public static String getTodayDay() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("EEEE", Locale.getDefault()));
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
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                dayNumber = LauncherUtils.formatCurrentDate("dd");

                // toUpperCase uses the default locale. dayName is kept, but onDraw reads only the
                // spaced copy.
                dayName = getTodayDay().toUpperCase();
                spacedDayName = "";
                // Two spaces follow every letter, the last one included, so "MAY" becomes "M  A  Y
                // ". An empty name leaves an empty string.
                for (int i = 0; i < dayName.length(); i++) {
                    spacedDayName += dayName.charAt(i) + "  ";
                }

                monthName = getMonth().toUpperCase();
                spacedMonthName = "";
                for (int i = 0; i < monthName.length(); i++) {
                    spacedMonthName += monthName.charAt(i) + "  ";
                }

                invalidate();
            }
        }, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(this.width / 12F);
        path.reset();

        // With spacing 10 and height 350, the weekday baseline lands at 20 + 50 = 70. The month
        // reuses the same path with an offset of height >> 2, which is 87, so it lands at 157.
        path.moveTo(0F, spacing * 2 + (this.height / 7F));
        path.lineTo(this.width, spacing * 2 + (this.height / 7F));
        canvas.drawTextOnPath(spacedDayName, path, 0.0F, 0.0F, textPaint);

        canvas.drawTextOnPath(spacedMonthName, path, 0.0F, this.height >> 2, textPaint);

        // The circle is centred at (width / 2, 4/5 of the height) with radius width / 12. Width
        // 350 and height 350 give a centre of (175, 280) and a radius of about 29.2.
        canvas.drawCircle(this.width / 2F, this.height * 4 / 5F, this.width / 12F, paint);

        textPaint.setTextSize(this.height / 10F);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();

        // The day path spans the circle's horizontal diameter, so centred text sits over the
        // circle's centre. Text size height / 10 and offset height / 20 put the baseline at 280 +
        // 17.5 for height 350.
        path.moveTo(this.width / 2F - this.width / 12F, this.height * 4 / 5F);
        path.lineTo(this.width / 12F + this.width / 2F, this.height * 4 / 5F);
        canvas.drawTextOnPath(dayNumber, path, 0.0F, this.height / 20F, textPaint);
    }
}
