/*
 * Draws a tear-off calendar icon: an orange disc with two lines hanging from it above a red
 * rounded square crossed by a black bar, with the day number and month name written across the
 * square. The constructor derives all geometry from the given width and height. For previews it
 * then fills in fixed sample text; otherwise it schedules a date refresh and attaches a drag touch
 * listener. refresh and scheduleRefresh both post the same delayed update, which sets the two
 * strings and invalidates so onDraw repaints with them. The paint, text paint and paths are reused
 * on every draw.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class CalendarIconView2 extends RelativeLayout implements Refreshable {
    public boolean longPressed;
    public boolean moved;
    public float touchY;
    public float touchX;
    public final Context context;
    public Paint paint;
    public float viewWidth;
    public float viewHeight;
    public float centerX;
    public float centerY;
    public float radius;
    public float strokeWidth;
    public String dayNumber = "";
    public String monthName = "";
    public TextPaint textPaint;
    public Path arcPath;
    public Path linePath;
    public Typeface typeface;
    public final Activity activity;

    public CalendarIconView2(Context context, int width, int height, Typeface typeface, Activity hostActivity, boolean isPreview) {
        super(context);
        this.context = context;

        this.typeface = typeface;
        this.activity = hostActivity;
        // When either dimension is zero the constructor stops here, so no paints, paths, date
        // refresh or touch listener are set up and the date strings stay empty.
        if (width == 0 || height == 0) return;
        this.viewWidth = width;
        this.viewHeight = height;
        // Worked example for a 120 x 200 view: strokeWidth 2, centerX 60, radius 58 and centerY
        // 120 (60% of the height), so the red square spans x 2 to 118 and y 62 to 178.
        this.strokeWidth = width / 60f;
        this.centerX = width / 2f;
        this.radius = this.centerX - this.strokeWidth;
        this.centerY = 60f * height / 100f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        // The corner effect rounds path corners drawn with this paint by a quarter of the width,
        // 30 for a 120-wide view, which turns the red square into a rounded tile.
        this.paint.setPathEffect(new CornerPathEffect(width / 4f));
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(this.strokeWidth);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setStyle(Paint.Style.FILL);
        // This initial size is overwritten in onDraw, which uses width/3 for the day and width/6
        // for the month.
        this.textPaint.setTextSize(this.strokeWidth * 5);
        this.arcPath = new Path();
        this.linePath = new Path();

        if (isPreview) {
            monthName = "June";
            dayNumber = "27";
        } else {
            // Only live views read the real date, after a delay, and only they get touch handling.
            refreshDate();
            this.setOnTouchListener(new DragTouchListener(this, context, (float) width, (float) height));
        }
    }

    public static String getMonth() {
        // MMM gives the short month name in the default locale; the method is static so the posted
        // update can call it.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM", Locale.getDefault());
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), formatter);
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh() {
        refreshDate();
    }

    @Override
    public final void scheduleRefresh() {
        refreshDate();
    }

    public final void refreshDate() {
        // The Handler is bound to the looper of the calling thread, so the update runs there 350
        // ms later; repeated calls queue separate updates, each overwriting both strings before
        // invalidating.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                CalendarIconView2.this.dayNumber = LauncherUtils.getCurrentDayOfMonth();
                CalendarIconView2.this.monthName = getMonth();
                CalendarIconView2.this.invalidate();
            }
        }, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applied on every draw so a typeface passed to setTypeface2 takes effect on the next
        // repaint.
        this.textPaint.setTypeface(this.typeface);

        // Orange
        this.paint.setStyle(Paint.Style.FILL);
        // The shared paint ends each draw in black STROKE mode, so it is switched back to FILL
        // just above, before the orange shapes are drawn.
        this.paint.setColor(Color.parseColor("#fccc88"));
        // The disc is centred 6% down with a radius of 5% of the height, and two lines run from
        // its centre to points a quarter of the way down at 1/4 and 3/4 of the width.
        canvas.drawCircle(this.centerX, this.viewHeight * 6 / 100, this.viewHeight * 5 / 100, this.paint);
        canvas.drawLine(this.centerX, this.viewHeight * 6 / 100, this.viewWidth * 3 / 4, this.viewHeight / 4, this.paint);
        canvas.drawLine(this.centerX, this.viewHeight * 6 / 100, this.viewWidth / 4, this.viewHeight / 4, this.paint);

        // Red
        this.paint.setColor(Color.parseColor("#ed2121"));
        // The outline starts at the top centre and goes clockwise through all four corners, each
        // one radius from the centre, so every corner is a real vertex that the corner effect can
        // round.
        this.linePath.reset();
        this.linePath.moveTo(this.centerX, this.centerY - radius);
        this.linePath.lineTo(this.centerX + radius, this.centerY - radius);
        this.linePath.lineTo(this.centerX + radius, this.centerY + radius);
        this.linePath.lineTo(this.centerX - radius, this.centerY + radius);
        this.linePath.lineTo(this.centerX - radius, this.centerY - radius);
        this.linePath.close();
        canvas.drawPath(this.linePath, this.paint);
        this.paint.setColor(Color.BLACK);
        // From here the paint draws outlines; a helper then sets its stroke width from strokeWidth
        // and the factors 3 and 4.
        this.paint.setStyle(Paint.Style.STROKE);
        Paint strokePaint = this.paint;
        ViewUtils2.setStrokeWidthProductQuotient(strokeWidth, 3, 4, strokePaint);
        // The bar sits a quarter radius above centerY across the full square; with the example
        // numbers it runs at y 105.5 from x 2 to 118.
        canvas.drawLine(this.centerX - this.radius, this.centerY - (this.radius / 4), this.centerX + this.radius, this.centerY - (this.radius / 4), this.paint);

        // Date
        this.textPaint.setTextSize(this.viewWidth / 3);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.arcPath.reset();
        Path path = this.arcPath;
        float sw = this.strokeWidth;
        float cy = this.centerY;
        // Two helpers rebuild the text path from radius, centerY, strokeWidth and a right end at
        // width minus strokeWidth. CENTER alignment centres the day string along the path, shifted
        // down by two stroke widths.
        GeometryHelper.moveToOffset(this.radius, 2, cy, path, sw);
        Path path2 = this.arcPath;
        float endX = this.viewWidth - this.strokeWidth;
        float cy2 = this.centerY;
        WaveMath.lineToDivided(this.radius, 2, cy2, path2, endX);
        canvas.drawTextOnPath(this.dayNumber, this.arcPath, 0f, this.strokeWidth * 2, this.textPaint);

        // Month
        this.textPaint.setTextSize(this.viewWidth / 6);
        // The same path is rebuilt for the month, so month and day differ only in text size
        // (width/6 against width/3) and vertical offset (one stroke width against two).
        this.arcPath.reset();
        Path path3 = this.arcPath;
        float sw2 = this.strokeWidth;
        float cy3 = this.centerY;
        GeometryHelper.moveToOffset(this.radius, 2, cy3, path3, sw2);
        Path arcPath = this.arcPath;
        float endX2 = this.viewWidth - this.strokeWidth;
        float cy4 = this.centerY;
        WaveMath.lineToDivided(this.radius, 2, cy4, arcPath, endX2);
        canvas.drawTextOnPath(this.monthName, this.arcPath, 0f, this.strokeWidth, this.textPaint);
    }
}
