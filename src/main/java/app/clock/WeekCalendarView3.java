/*
 * Draws a week strip and the current date. Seven outlined circles carry weekday letters, and the
 * circle for today's weekday is also filled with a tinted accent colour. Above them the day of the
 * month is centred, with the month to its left, the year to its right, and three chevrons on each
 * side pointing outward. Outside preview mode, DayMonthYearRefresher fills the strings 350 ms
 * after construction or scheduleRefresh, while refresh sets them at once. GridTouchHandler handles
 * touches, and all sizes derive from unit, a sixtieth of the width.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;


public final class WeekCalendarView3 extends RelativeLayout implements DateWidgetView {
    /**
     * Index 0 is Sunday. onDraw matches index i against the English abbreviation of the same
     * weekday, so the order must keep Sunday first.
     */
    public final String[] dayLetters;
    public Typeface typeface;
    public final Context context;
    public final Activity activity;
    public int width;
    public int height;
    public Paint paint;
    public TextPaint textPaint;
    public Path path;
    /**
     * ViewHelper.setColorFromBuilder appends this after one of the prefixes "#", "#4D" or "#80" to
     * give the outline, fill and chevron colours.
     */
    public String accentColor;
    public String month;
    public String year;
    public String dayOfMonth;
    public String weekday;
    /**
     * These are draw-time scratch values, recomputed on every onDraw.
     */
    public float circleX;
    public float circleY;
    public int dayIndex;
    public int textHeight;
    public int circleRadius;
    public int circleRowY;
    public int lineY;
    public int midY;
    public int textSize;
    public Rect textBounds;
    public int unit;
    public boolean scrolled;
    public boolean longPressed;
    public float touchX;
    public float touchY;

    public WeekCalendarView3(Context context, Activity activity, int width, int height, String accentColor, Typeface typeface, boolean preview) {
        super(context);
        weekday = "";
        dayOfMonth = "";
        year = "";
        month = "";
        dayLetters = new String[]{"S", "M", "T", "W", "T", "F", "S"};
        this.accentColor = accentColor;
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // Construction stops only when both dimensions are zero; then paint, textPaint, path and
        // textBounds stay null.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // Uses integer arithmetic. Width 600 gives unit 10 and textSize 25, and with height 200
        // the circle row sits at y 150.
        unit = width / 60;
        textSize = (unit * 5) / 2;
        circleRowY = (height * 3) / 4;
        midY = height / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        path = new Path();
        textBounds = new Rect();
        if (preview) {
            weekday = "Thu";
            dayOfMonth = "27";
            year = "2020";
            month = "Jun";
        } else {
            Handler handler = new Handler();
            Runnable runnable = new DayMonthYearRefresher(this);
            handler.postDelayed(runnable, 350L);
            setOnTouchListener(new GridTouchHandler(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        dayOfMonth = LauncherUtils.formatDateOffset("dd", 0);
        // The weekday comes from an English formatter so it matches the "Sun".."Sat" tests in
        // onDraw. The other fields use formatDateOffset with offset 0.
        weekday = LauncherUtils.formatCurrentDateEnglish("EEE");
        year = LauncherUtils.formatDateOffset("yyyy", 0);
        month = LauncherUtils.formatDateOffset("MMM", 0);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        Runnable runnable = new DayMonthYearRefresher(this);
        handler.postDelayed(runnable, 350L);
    }

    /**
     * Draws a ">" chevron: its tip is at (x, y) and its arms open to the
     * left. Arm length is size and the total height is also size.
     */
    public final void drawRightArrow(int x, int y, int size) {
        // Only adds a subpath to the shared path. Callers reset path before each arrow and draw it
        // after.
        path.moveTo(x - size, y - (size / 2.0f));
        path.lineTo(x, y);
        path.lineTo(x - size, y + (size / 2.0f));
    }

    /**
     * A "<" chevron, the mirror of drawRightArrow, with its tip at (x, y).
     */
    public final void drawLeftArrow(int x, int y, int size) {
        // Follows the same contract as drawRightArrow: the caller resets path and draws it.
        path.moveTo(x + size, y - (size / 2.0f));
        path.lineTo(x, y);
        path.lineTo(x + size, y + (size / 2.0f));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), accentColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 4.0f);
        // Each draw starts from Sunday. The end of onDraw changes the text size, so textSize is
        // set again here, and the outline colour is set above before the first circle.
        dayIndex = 0;
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        circleY = circleRowY;
        circleRadius = unit * 2;
        // Circles are spaced four radii apart, and the first centre sits twelve radii left of the
        // middle, so the seven centres are symmetric. Width 600 gives radius 20 and centres at 60,
        // 140, ... 540 around 300.
        circleX = (width / 2.0f) - ((circleRadius * 4) * 3);
        while (dayIndex < 7) {
            textPaint.getTextBounds(dayLetters[dayIndex], 0, dayLetters[dayIndex].length(), textBounds);
            textHeight = textBounds.height();
            // The outline is drawn first; when this index is today's weekday the same circle is
            // then filled over it.
            canvas.drawCircle(circleX, circleY, circleRadius, paint);
            if (weekday.equalsIgnoreCase("Sun") && dayIndex == 0) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), accentColor, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, paint);
            }
            if (weekday.equalsIgnoreCase("Mon") && dayIndex == 1) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), accentColor, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, paint);
            }
            if (weekday.equalsIgnoreCase("Tue") && dayIndex == 2) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), accentColor, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, paint);
            }
            if (weekday.equalsIgnoreCase("Wed") && dayIndex == 3) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), accentColor, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, paint);
            }
            if (weekday.equalsIgnoreCase("Thu") && dayIndex == 4) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), accentColor, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, paint);
            }
            if (weekday.equalsIgnoreCase("Fri") && dayIndex == 5) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), accentColor, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, paint);
            }
            if (weekday.equalsIgnoreCase("Sat") && dayIndex == 6) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), accentColor, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, paint);
            }
            // Restores outline style and colour after a possible fill; otherwise the next circle
            // would be filled or tinted.
            paint.setStyle(Paint.Style.STROKE);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), accentColor, paint);
            // Adds half the glyph bounds height to the baseline so each letter sits vertically
            // centred in its circle.
            canvas.drawText(dayLetters[dayIndex], circleX, circleY + (textHeight >> 1), textPaint);
            circleX += circleRadius * 4;
            dayIndex++;
        }
        // With unit 10 and height 200, the day is drawn at 35 px at x 300, y about 71.7. The month
        // and year are drawn at 30 px at x 150 and 450, y about 66.7.
        textPaint.setTextSize((unit * 7) / 2.0f);
        canvas.drawText(dayOfMonth, width >> 1, (height / 3.0f) + (unit / 2.0f), textPaint);
        textPaint.setTextSize(unit * 3);
        canvas.drawText(month, width >> 2, height / 3.0f, textPaint);
        canvas.drawText(year, (width * 3) >> 2, height / 3.0f, textPaint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), accentColor, paint);
        paint.setStrokeWidth(unit / 4.0f);
        path.reset();
        // lineY uses integer division, so height 200 gives 66 - 10 = 56. Chevron size is 15, so
        // the right chevrons have tips at x 370, 390 and 410 and the left ones at 230, 210 and
        // 190, each 15 wide and 15 tall.
        lineY = (height / 3) - unit;
        drawRightArrow(((width / 2) + (unit * 7)), lineY, (unit * 3) / 2);
        canvas.drawPath(path, paint);
        path.reset();
        drawRightArrow(((width / 2) + (unit * 9)), lineY, (unit * 3) / 2);
        canvas.drawPath(path, paint);
        path.reset();
        drawRightArrow(((width / 2) + (unit * 11)), lineY, (unit * 3) / 2);
        canvas.drawPath(path, paint);
        path.reset();
        drawLeftArrow((width / 2) - (unit * 7), lineY, (unit * 3) / 2);
        canvas.drawPath(path, paint);
        path.reset();
        drawLeftArrow((width / 2) - (unit * 9), lineY, (unit * 3) / 2);
        canvas.drawPath(path, paint);
        path.reset();
        drawLeftArrow((width / 2) - (unit * 11), lineY, (unit * 3) / 2);
        canvas.drawPath(path, paint);
    }
}
