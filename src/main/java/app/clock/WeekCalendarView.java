/*
 * Draws today's date as a dial. Seven weekday letters sit in outlined squares along an upper arc,
 * and today's square is filled. A thick, shorter arc carries the month name, and the day number
 * sits inside a circle below it. label is a color string that ViewHelper combines with the "#",
 * "#BF" and "#80" prefixes to color the outlines, the filled square and the thick arc. A live view
 * posts a DayNumberTask after 350 ms and installs a WeekTapListener. refresh reloads the day,
 * weekday and month from LauncherUtils.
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

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;


/** Radial week calendar arc with date and weekday indicator. */
public final class WeekCalendarView extends RelativeLayout implements Refreshable {

    public String weekdayText = "";
    public String dayText = "";
    public String monthText = "";
    /**
     * The letters start on Sunday, so index i follows the same order as the "Sun" through "Sat"
     * checks in onDraw.
     */
    public final String[] weekLetters = {"S", "M", "T", "W", "T", "F", "S"};
    public final String label;

    public int viewWidth, viewHeight;
    public int strokeSize, letterIndex, centerX, centerY, radius, dotRadius;
    public Paint paint, textPaint, datePaint;
    public float angle, posX, posY, touchX, touchY;
    public Path arcPath;
    public RectF arcRect;
    public Rect textBounds;
    public int textHeight;
    public final Context context;
    public final Activity activity;
    public boolean pressed, moved;

    public WeekCalendarView(Context context, Activity activity, int width, int height, String colorKey2, Typeface typeface, boolean isPreview) {
        super(context);
        label = colorKey2;
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // A 0 by 0 size returns here, before any paint, path or geometry is set up.
        if (width == 0 && height == 0) { return; }

        viewWidth = width;
        viewHeight = height;
        strokeSize = width / 60;
        centerX = width / 2;
        // The dial center lies below the view. For a 360 by 240 view, centerY is 300 - 20 = 280,
        // strokeSize is 6, centerX is 180 and radius is 174.
        centerY = (int) (height * 5f / 4) - height / 12;
        radius = centerX - strokeSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPath = new Path();
        arcRect = new RectF();
        textBounds = new Rect();

        if (isPreview) {
            monthText = "Jun";
            weekdayText = "Thu";
            dayText = "27";
        } else {
            new Handler().postDelayed(new DayNumberTask(this), 350L);
            setOnTouchListener(new WeekTapListener(this, context, width, height));
        }
    }

    public Typeface typeface;
    @Override
    public final void setTypeface2(Typeface typeface2) {
        typeface = typeface2;
        invalidate();
    }

    @Override
    public final void refresh() {
        dayText = LauncherUtils.formatCurrentDate("dd");
        weekdayText = LauncherUtils.getShortDayNameEnglish();
        monthText = LauncherUtils.getCurrentMonthShort();
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DayNumberTask(this), 350L);
    }

    /**
     * Draws a square of side 2 * size centered on (cx, cy). It resets the path it is given, so
     * onDraw resets arcPath again before using it for the month arc.
     */
    public final void drawSquare(Canvas canvas, Path path, Paint paint2, int size, float cx, float cy) {
        path.reset();
        path.moveTo(cx - size, cy - size);
        path.lineTo(cx + size, cy - size);
        path.lineTo(cx + size, cy + size);
        path.lineTo(cx - size, cy + size);
        path.close();
        canvas.drawPath(path, paint2);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        datePaint.setStyle(Paint.Style.FILL);
        datePaint.setTextAlign(Paint.Align.LEFT);
        datePaint.setTextSize((float) viewWidth / 14);
        datePaint.setColor(Color.WHITE);
        datePaint.setTypeface(typeface);
        datePaint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), label, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeSize / 3f);
        textPaint.setTextSize((float) viewWidth / 20);
        // The end of onDraw shrinks radius, so it is restored here. Without this, each redraw
        // would start from a smaller dial.
        radius = centerX - strokeSize;
        dotRadius = strokeSize * 2;
        letterIndex = 0;
        // The letters run from 220 degrees in steps of 16.8, ending at 320.8. On the y-down
        // canvas, angles between 180 and 360 lie above the center. For the 360 by 240 example, the
        // first letter lands near (46.7, 168.2).
        angle = 220;

        for (int i = 0; i < 7; i++) {
            textPaint.getTextBounds(weekLetters[letterIndex], 0, weekLetters[letterIndex].length(), textBounds);
            textHeight = textBounds.height();
            posX = (float) (radius * Math.cos(Math.toRadians(angle)) + centerX);
            posY = (float) (radius * Math.sin(Math.toRadians(angle)) + centerY);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), label, paint);
            paint.setStyle(Paint.Style.STROKE);
            drawSquare(canvas, arcPath, paint, dotRadius, posX, posY);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), label, paint);
            paint.setStyle(Paint.Style.FILL);
            // A square is filled only when weekdayText equals, ignoring case, the English
            // three-letter name for position i. Any other text, such as the preview's "Thu", fills
            // only a matching square, and text that matches none leaves every square outlined.
            if (weekdayText.equalsIgnoreCase("Sun") && i == 0) {
                drawSquare(canvas, arcPath, paint, dotRadius, posX, posY);
            }
            if (weekdayText.equalsIgnoreCase("Mon") && i == 1) {
                drawSquare(canvas, arcPath, paint, dotRadius, posX, posY);
            }
            if (weekdayText.equalsIgnoreCase("Tue") && i == 2) {
                drawSquare(canvas, arcPath, paint, dotRadius, posX, posY);
            }
            if (weekdayText.equalsIgnoreCase("Wed") && i == 3) {
                drawSquare(canvas, arcPath, paint, dotRadius, posX, posY);
            }
            if (weekdayText.equalsIgnoreCase("Thu") && i == 4) {
                drawSquare(canvas, arcPath, paint, dotRadius, posX, posY);
            }
            if (weekdayText.equalsIgnoreCase("Fri") && i == 5) {
                drawSquare(canvas, arcPath, paint, dotRadius, posX, posY);
            }
            if (weekdayText.equalsIgnoreCase("Sat") && i == 6) {
                drawSquare(canvas, arcPath, paint, dotRadius, posX, posY);
            }
            // The baseline is moved down by half the glyph height so each letter sits vertically
            // centered on its square.
            canvas.drawText(weekLetters[letterIndex], posX, posY + (textHeight >> 1), textPaint);
            angle = (float) (angle + 16.8);
            letterIndex++;
        }

        // The thick arc uses three quarters of the radius, which is 130 in the 360 by 240 example,
        // with a 30 px stroke. It runs from 240 to 300 degrees, centered straight above the
        // center.
        radius = radius * 3 / 4;
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), label, paint);
        paint.setStrokeWidth(strokeSize * 5);
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcRect, 240, 60, false, paint);

        // The month follows a path 6 px inside the thick arc, radius 124 in the example, which is
        // still within the arc's 115 to 145 band. Centered on that path, the month lands at the
        // top.
        radius -= strokeSize;
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        textPaint.setTextSize((float) viewWidth / 18);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPath.reset();
        arcPath.addArc(arcRect, 240, 60);
        canvas.drawTextOnPath(monthText, arcPath, 0, 0, textPaint);
        // In the 360 by 240 example, the day baseline is at 180 + 15 = 195. The circle is centered
        // at y = 186 with a radius of about 27.7, so it surrounds the number.
        canvas.drawText(dayText, centerX, (viewHeight * 3 >> 2) + strokeSize * 5 / 2f, datePaint);
        paint.setStrokeWidth((float) strokeSize / 3);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), label, paint);
        canvas.drawCircle(centerX, (viewHeight * 3 >> 2) + strokeSize, (float) viewWidth / 13, paint);
    }
}
