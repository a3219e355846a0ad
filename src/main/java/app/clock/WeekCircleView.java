/*
 * Draws seven weekday letters around the top of a large circle, each inside a ring, and fills the
 * ring that matches highlightDay. Below them an arc band carries the month name, and below that
 * the day number sits inside a circle. onDraw recomputes the radii and sets every paint property
 * before use, so repeated draws match. Outside preview the constructor posts a DayRefreshTask 350
 * ms later and attaches a MonthTouchListener.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class WeekCircleView extends RelativeLayout implements Refreshable {

    public final Activity activity;
    public final Context context;
    public final String[] daysOfWeek = {"S", "M", "T", "W", "T", "F", "S"};

    public int width;
    public int height;
    public int unit;
    public int centerX;
    public int centerY;
    public int radius;
    public int dotRadius;
    public int textHeight;
    public int dayIndex;
    public float angle;
    public float dayX;
    public float dayY;
    public String highlightDay = "";
    public String dayNumber = "";
    public String monthName = "";

    public Paint strokePaint;
    public Paint textPaint;
    public Rect textBounds;
    public RectF arcBounds;
    public Path textPath;

    public String colorCode;

    public Typeface typeface;

    public float touchY;
    public float touchX;
    public boolean longPressed;
    public boolean moved;

    public WeekCircleView(Context context, Activity activity, int width, int height, String colorCode, Typeface typeface, boolean isPreview) {
        super(context);
        this.colorCode = colorCode;
        this.context = context;
        this.activity = activity;
        // When both sizes are zero the constructor stops here. The paints, path, bounds and layout
        // values stay unset, and no refresh or touch listener is set up.
        if(width==0 && height==0)
            return;
        this.width = width;
        this.height = height;

        this.typeface = typeface;

        // For width 600 and height 300 this gives unit 10, centerX 300, centerY 375 (below the
        // bottom edge) and radius 290, so only the top of the circle falls inside the view.
        unit = width / 60;
        centerX = width / 2;
        centerY = height * 5 / 4;
        radius = centerX - unit;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(width / 14f);
        textPaint.setColor(Color.WHITE);
        textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);
        arcBounds = new RectF();
        textBounds = new Rect();

        if (isPreview) {
            monthName = "Jun";
            highlightDay = "Mon";
            dayNumber = "27";
        } else {
            scheduleRefresh();
            setOnTouchListener(new MonthTouchListener(this, context, width, height));
        }
    }

    @Override
    public void setTypeface2(Typeface f) {
        this.typeface = f;
        invalidate();
    }

    @Override
    public void refresh() {}

    @Override
    public void scheduleRefresh() {
        final Handler handler = new Handler();
        final Runnable r = new DayRefreshTask(this);

        handler.postDelayed(r, 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit >> 2);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(width / 25f);
        // radius is reset here because it is shrunk twice later in this method; without the reset,
        // each redraw would come out smaller.
        radius = centerX - unit;
        dotRadius = 5 * unit / 2;

        dayIndex = 0;
        // Letters sit at 220°, 236.8° and so on up to 320.8°. On screen, angles grow clockwise, so
        // 270° is straight up and the fourth letter (270.4°) is near top centre. With the sizes
        // above, the first letter lands at about (78, 189).
        angle = 220;
        for (int i = 0; i < 7; i++) {
            textPaint.getTextBounds(daysOfWeek[dayIndex], 0, daysOfWeek[dayIndex].length(), textBounds);
            textHeight = textBounds.height();
            dayX = (float) (radius * Math.cos(Math.toRadians(angle)) + centerX);
            dayY = (float) (radius * Math.sin(Math.toRadians(angle)) + centerY);
            // The outline colour is set again on each pass because the fill colour from the
            // previous pass is still on the paint.
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(dayX, dayY, dotRadius, strokePaint);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorCode, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            // Index 0 is Sunday. highlightDay must be one of these three-letter English names, in
            // any case, for a ring to be filled.
            if (highlightDay.equalsIgnoreCase("Sun") && i == 0) {
                canvas.drawCircle(dayX, dayY, dotRadius, strokePaint);
            }
            if (highlightDay.equalsIgnoreCase("Mon") && i == 1) {
                canvas.drawCircle(dayX, dayY, dotRadius, strokePaint);
            }
            if (highlightDay.equalsIgnoreCase("Tue") && i == 2) {
                canvas.drawCircle(dayX, dayY, dotRadius, strokePaint);
            }
            if (highlightDay.equalsIgnoreCase("Wed") && i == 3) {
                canvas.drawCircle(dayX, dayY, dotRadius, strokePaint);
            }
            if (highlightDay.equalsIgnoreCase("Thu") && i == 4) {
                canvas.drawCircle(dayX, dayY, dotRadius, strokePaint);
            }
            if (highlightDay.equalsIgnoreCase("Fri") && i == 5) {
                canvas.drawCircle(dayX, dayY, dotRadius, strokePaint);
            }
            if (highlightDay.equalsIgnoreCase("Sat") && i == 6) {
                canvas.drawCircle(dayX, dayY, dotRadius, strokePaint);
            }
            // Adding half the glyph height lowers the baseline so the letter sits roughly centred
            // in its ring.
            canvas.drawText(daysOfWeek[dayIndex], dayX, dayY + (textHeight >> 1), textPaint);
            angle += 16.8;
            dayIndex++;
        }

        // The band uses three quarters of the radius (290 becomes 217 with integer division) and a
        // stroke of 5·unit. Its 60° sweep from 240° spans the top of that smaller circle.
        radius = 3 * radius / 4;
        strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorCode, strokePaint);
        strokePaint.setStrokeWidth(5 * unit);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, 240, 60, false, strokePaint);

        // The month name follows an arc one unit inside the band's centre line.
        radius = radius - unit;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        textPaint.setTextSize(width / 18f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPath.reset();
        textPath.addArc(arcBounds, 240, 60);
        canvas.drawTextOnPath(monthName, textPath, 0, 0, textPaint);

        textPaint.setTextSize(width / 14f);
        textPaint.setColor(Color.WHITE);
        // The day number's baseline is 3·unit below three quarters of the height (255 for the
        // sizes above). Its ring is centred at 235, two units higher, with radius width/13.
        canvas.drawText(dayNumber, centerX, ((height * 3) >> 2) + 3 * unit, textPaint);

        strokePaint.setStrokeWidth(unit / 3f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, strokePaint);
        canvas.drawCircle(centerX, ((height * 3) >> 2) + unit, width / 13f, strokePaint);
    }
}
