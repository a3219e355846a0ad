/*
 * Draws a weather widget: an accent-coloured pill holding four black circles with day names and
 * temperature ranges, and below it today's temperature, the condition and the location drawn along
 * a Path. The data lives in public string fields. With forceShow they hold sample values;
 * otherwise a ForecastUpdateRunnable is posted 350 ms after construction and again on each
 * refresh, and taps go to an HourlyTouchListener. setTypeface and reloadLabels change drawing
 * inputs and invalidate so onDraw repaints with them.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.util.AppPrefs;
import app.wallpaper.ViewHelper;
import paint.AngleMath;


public final class WeatherWidget5 extends RelativeLayout implements Refreshable {

    /**
     * width/60 in whole pixels; circle positions, circle size and day text size in onDraw are
     * multiples of it.
     */
    public int unit;
    public String colorHex = "";
    public float touchX, touchY;
    public RectF arcRect;
    public final Context context;
    public Paint fillPaint;
    public Path path;
    public String tempUnit = "";
    public Rect textBounds;
    public String day1 = "", day2 = "", temp1 = "", temp2 = "", day3 = "", day4 = "", temp4 = "", temp3 = "";
    public boolean isPressed, isDragging;
    public Typeface typeface;
    public final AppPrefs callback;
    public Paint textPaint;
    public String currentTemp = "", condition = "", location = "", weatherLabel = "", todayLabel = "";
    public int circleY, radius, height, width,circleRadius,textHeight,currentTempValue;

    public WeatherWidget5(final Context context, int width, int height, String accent, Typeface typeface, boolean forceShow, AppPrefs callback) {
        super(context);
        this.context = context;
        this.typeface=typeface;
        this.callback=callback;
        // Sizes, paints and labels are set only when width or height is non-zero; with both zero
        // these fields stay at their defaults.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.colorHex = accent;
            unit = width / 60;
            // Two fifths of height, used both as the pill's height and as the diameter of its
            // rounded ends.
            radius = (height * 2) / 5;
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            arcRect = new RectF();
            path = new Path();
            textBounds = new Rect();

            weatherLabel = context.getResources().getString(R.string.weather);
            todayLabel=context.getResources().getString(R.string.today);
            if (forceShow) {
                day1 = "Mon";
                day2 = "Tue";
                day3 = "Wed";
                day4 = "Thu";
                temp1 = "-4-7\u00b0C";
                temp2 = "7-10\u00b0C";
                temp3 = "-4-7\u00b0C";
                temp4 = "-3-8\u00b0C";
                 currentTemp = "7\u00b0C";
                 location = "New York";
                 condition = "Cloudy";
            } else {
                new Handler().postDelayed(new ForecastUpdateRunnable(this), 350L);
                // The touch listener is installed only in this branch, so a forceShow preview has
                // none.
                setOnTouchListener(new HourlyTouchListener(this,context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface=typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        weatherLabel = context.getResources().getString(R.string.weather);
        todayLabel=context.getResources().getString(R.string.today);
        invalidate();
    }

    @Override
    public final void refresh() {
        new Handler().postDelayed(new ForecastUpdateRunnable(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The accent colour is set again on every draw because the circle loop below leaves
        // fillPaint black.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        // With useCenter false and FILL style each arc fills a half-disc of diameter radius: the
        // left half (90 to 270 degrees) at the left end, the right half at the right end.
        arcRect.set(0, 0, radius, radius);
        canvas.drawArc(arcRect, 90, 180, false, fillPaint);
        arcRect.set(width - radius, 0, width, radius);
        canvas.drawArc(arcRect, 270, 180, false, fillPaint);
        // Each end's centre sits at radius/2, which equals height/5 when height is a multiple of
        // 5. The rectangle starts one unit beyond it so it overlaps the half-discs; for height 100
        // and width 600, radius is 40 and the rectangle spans x 10 to 590.
        canvas.drawRect(height / 5f - unit, 0f, width - height / 5f + unit, radius, fillPaint);
        circleY = height / 5;
        circleRadius = 6 * unit;
        // i takes 9, 24, 39 and 54 units, giving four circles 15 units apart; with width 600 (unit
        // 10) their centres are x 90, 240, 390 and 540 at y height/5.
        for (int i = unit * 9; i <= unit * 54; i = i + unit * 15) {
            fillPaint.setColor(0XFF000000);
            canvas.drawCircle(i, circleY, circleRadius, fillPaint);
            textPaint.setTextSize(unit * 3);
            // Text height is measured from day1 only and reused for all four columns.
            textPaint.getTextBounds(day1, 0, day1.length(), textBounds);
            textHeight = textBounds.height();
            textPaint.setColor(0XFFFFFFFF);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(typeface);
            // Each test picks the day and temperature for one i value. The day is drawn half a
            // text height above the circle centre, and the temperature one text height below it,
            // rounded down to an even number.
            if (i == unit*9) {
                canvas.drawText(day1, i, circleY - (textHeight>>1), textPaint);
                canvas.drawText(temp1, i, circleY + (textHeight>>1)*2, textPaint);
            }
            if (i == unit*9 + unit * 15) {
                canvas.drawText(day2, i, circleY - (textHeight>>1), textPaint);
                canvas.drawText(temp2, i, circleY + (textHeight>>1)*2, textPaint);
            }
            if (i == unit*24 + unit * 15) {
                canvas.drawText(day3, i, circleY - (textHeight>>1), textPaint);
                canvas.drawText(temp3, i, circleY + (textHeight>>1)* 2, textPaint);
            }
            if (i == unit*39 + unit * 15) {
                canvas.drawText(day4, i, circleY - (textHeight>>1), textPaint);
                canvas.drawText(temp4, i, circleY + (textHeight>>1)* 2, textPaint);
            }
        }
        textPaint.setTextSize((height * 12) / 100f);
        path.reset();
        // The label line starts at the left edge at 60% of height. AngleMath.lineToAndBuilder
        // receives path and width, and the labels are appended to the builder it returns.
        path.moveTo(0, (height * 60) / 100f);
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(height * 60, 100f, path, width).append(todayLabel).append(" ").append(weatherLabel).append(" : ").append(currentTemp).toString(), path, 0, 0, textPaint);
        textPaint.setTextSize((height * 15) / 100f);
        // Condition and location reuse the same path, offset by 15% and 30% of height, a spacing
        // equal to their 15% text size.
        canvas.drawTextOnPath(condition, path, 0, (height * 15) / 100f, textPaint);
        canvas.drawTextOnPath(location, path, 0, (height * 30) / 100f, textPaint);
    }
}
