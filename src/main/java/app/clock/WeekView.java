/*
 * Draws a week strip: a tinted outline that runs from the top corners down to mid-height, seven
 * hexagons labelled S to S at three quarters of the height with today's hexagon filled in the
 * translucent colour, and a date heading at one third of the height. Colours come from
 * launchTarget and every size from unit, one sixtieth of the width. Date strings are set by
 * refresh; outside demo mode a ClockTask is posted 350 ms after construction and again by
 * scheduleRefresh. onDraw reuses one Path for the frame and every hexagon, so the frame must be
 * finished before the loop.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.layout.LayoutHelper;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import app.wallpaper.WaveMath;

/**
 * Custom View to show the days of week in hexagon shapes with white color text.
 * The hexagon of the current day of week is filled with the translucent stroke color.
 * Date of current month and year is also drawn at the top center.
 */
public final class WeekView extends RelativeLayout implements Refreshable {
    /**
     * Background Black paint reference
     */
    public final TextPaint blackPaint;
    /**
     * Text Color white paint reference
     */
    public final TextPaint textPaint;
    /**
     * Current day of month
     */
    public String dayOfMonth = "";
    /**
     * Current day of week
     */
    public String dayName = "";
    /**
     * Current year of digit
     */
    public String year = "";
    /**
     * Current month of short
     */
    public String month = "";
    /**
     * day of week short name array
     */
    public final String[] dayLetters;
    /**
     * Index value of day of week
     */
    public int dayIndex;
    /**
     * Height of day of week
     */
    public int textHeight;
    /**
     * Column width of hexagon and coordinate
     */
    public int columnWidth;
    /**
     * Drawing cursor for the hexagon row: rowY stays at rowTop and columnX advances by 3 ×
     * columnWidth per day during onDraw.
     */
    public float rowY;
    public float columnX;
    /**
     * Top row of hexagon
     */
    public final int rowTop;
    public final int centerY;
    public final int width;
    public final int height;
    /**
     * Stroke Paint reference
     */
    public final Paint strokePaint;
    /**
     * Base size unit derived from the width
     */
    public final int unit;
    /**
     * Text size of the day letters
     */
    public final int padding;
    /**
     * Calculate Font bounds of Day of week
     */
    public final Rect textBounds;
    public Typeface typeface;
    public final Path path;
    /**
     * Passed to ViewHelper.setColorFromBuilder after a "#" or "#4D" prefix to colour the outline,
     * the hexagon highlight and the frame fill.
     */
    public String launchTarget;
    /**
     * Press point and flags of the current gesture, written by the touch listener and read on
     * release.
     */
    public float touchX, touchY;
    public boolean longPressed, dragged;

    public WeekView(Context context, Activity activity, int w, int h, String target, Typeface font, boolean isDemo) {
        super(context);
        launchTarget = target;
        typeface = font;
        this.width = w;
        this.height = h;
        // All sizes derive from unit = w / 60 with integer division; for w 600 and h 600 this
        // gives unit 10, padding 25, rowTop 450 and centerY 300. A width below 60 makes unit,
        // padding and the stroke width 0.
        unit = w / 60;
        padding = (5 * unit) / 2;
        rowTop = (3 * h) / 4;
        centerY = h / 2;
        blackPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        blackPaint.setStyle(Paint.Style.FILL);
        blackPaint.setColor(Color.BLACK);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Letters start at Sunday, so index i lines up with the Sun to Sat checks in onDraw.
        dayLetters = new String[]{"S", "M", "T", "W", "T", "F", "S"};
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        path = new Path();
        textBounds = new Rect();
        if (isDemo) {
            month = "Jun";
            dayName = "Thu";
            dayOfMonth = "27";
            year = "2020";
        } else {
            // A ClockTask for this view is posted after 350 ms on a Handler bound to the
            // constructing thread's looper.
            Handler handler = new Handler();
            ClockTask clockTask = new ClockTask(this);
            long runDelay = 350L;
            handler.postDelayed(clockTask, runDelay);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    dragged = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            dragged = false;
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            float x = event.getX();
                            float y = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, dragged)) {
                                // Four start zones, all exclusive: slots 4 × unit wide centred on
                                // w/2, w/4 and 3w/4 in the upper half, and a wide band in the
                                // lower half. With w 600 and h 600: x (260, 340), (110, 190) or
                                // (410, 490) for y (0, 300), or x (50, 550) for y (300, 590). The
                                // release point matters only through isTapGesture.
                                if ((touchX > (((w) >> 1) - 2 * unit) && touchX < (((w) >> 1) + 2 * unit) && touchY > (0) && touchY < (centerY)) ||
                                        (touchX > (((w) >> 2) - 2 * unit) && touchX < (((w) >> 2) + 2 * unit) && touchY > (0) && touchY < (centerY)) ||
                                        (touchX > (((w * 3) >> 2) - 2 * unit) && touchX < (((w * 3) >> 2) + 2 * unit) && touchY > (0) && touchY < (centerY)) ||
                                        (touchX > 5 * unit && touchX < w - 5 * unit && touchY > centerY && touchY < h - unit)) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                            }
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setTypeface2(Typeface font) {
        this.typeface = font;
        invalidate();
    }

    @Override
    public void refresh() {
        // The day name uses the English short form because onDraw matches it against "Sun" to
        // "Sat"; a localized name would highlight no hexagon.
        dayOfMonth = LauncherUtils.getCurrentDayOfMonth();
        dayName = LauncherUtils.getShortDayNameEnglish();
        year = LauncherUtils.getCurrentYear();
        month = LauncherUtils.getCurrentMonthShort();
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        ClockTask clockTask = new ClockTask(this);
        long runDelay = 350L;
        handler.postDelayed(clockTask, runDelay);
    }

    /**
     * Draws one hexagon with offsetX as its radius around (x, y); hexagonPath is reset first, so
     * callers may pass the path the frame was just drawn with.
     */
    public void drawHexagon(Canvas canvas, Path hexagonPath, Paint paint, int offsetX, float x, float y) {
        hexagonPath.reset();
        double centerX = x;
        double radius = offsetX;
        double centerY = y;
        // 30  90 150 210 270 330
        hexagonPath.reset();
        hexagonPath.moveTo((float) ViewUtils2.shiftedCosineOfDegrees(30.0, radius, radius, centerX, centerX), (float) WaveMath.sinScaleOffset(30.0, radius, radius, centerY, centerY));
        hexagonPath.lineTo((float) ViewUtils2.shiftedCosineOfDegrees(90.0, radius, radius, centerX, centerX), (float) WaveMath.sinScaleOffset(90.0, radius, radius, centerY, centerY));
        hexagonPath.lineTo((float) ViewUtils2.shiftedCosineOfDegrees(150.0, radius, radius, centerX, centerX), (float) WaveMath.sinScaleOffset(150.0, radius, radius, centerY, centerY));
        hexagonPath.lineTo((float) ViewUtils2.shiftedCosineOfDegrees(210.0, radius, radius, centerX, centerX), (float) WaveMath.sinScaleOffset(210.0, radius, radius, centerY, centerY));
        hexagonPath.lineTo((float) ViewUtils2.shiftedCosineOfDegrees(270.0, radius, radius, centerX, centerX), (float) WaveMath.sinScaleOffset(270.0, radius, radius, centerY, centerY));
        hexagonPath.lineTo((float) ViewUtils2.shiftedCosineOfDegrees(330.0, radius, radius, centerX, centerX), (float) WaveMath.sinScaleOffset(330.0, radius, radius, centerY, centerY));
        // close the hexagon back at the 30 degree corner
        hexagonPath.lineTo((float) (Math.cos(Math.toRadians(30.0)) * radius + centerX), (float) WaveMath.sinScaleOffset(30.0, radius, radius, centerY, centerY));
        canvas.drawPath(hexagonPath, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The typeface is applied on every draw, so setTypeface2 only needs to invalidate.
        textPaint.setTypeface(typeface);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), launchTarget, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit / 6.0f);
        // The cursor is reset at the start of each draw; without it columnX would keep growing
        // from the previous frame.
        dayIndex = 0;
        textPaint.setTextSize(padding);
        rowY = rowTop;
        columnWidth = 5 * unit / 2;
        // columnX starts 9 column widths left of centre and steps 3 widths per day, so the seven
        // centres sit symmetrically: with width 600 and columnWidth 25 they are 75, 150, … 525.
        columnX = ((width) >> 1) - (3 * 3 * columnWidth);
        path.reset();
        // Open outline from near the top-left corner down to (w/8, h/2), across to (7w/8, h/2) and
        // back up near the top-right; with w and h 600: (10,10), (75,300), (525,300), (590,10).
        path.moveTo(unit, unit);
        path.lineTo(width / 8.0f, height / 2.0f);
        path.lineTo(width - (width / 8.0f), height / 2.0f);
        path.lineTo(width - unit, unit);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(unit, unit);
        path.lineTo(width / 8.0f, height / 2.0f);
        path.lineTo(width - (width / 8.0f), height / 2.0f);
        path.lineTo(width - unit, unit);

        // The filled shape repeats the outline and returns along an inner line at 40% height from
        // x = 6w/7 to w/7, e.g. y 240 and x 514 to 86 for a 600 px square, tinting the band
        // between the outline and that line.
        path.lineTo(width - (width / 7.0f), (40 * height) / 100.0f);

        path.lineTo(width / 7.0f, (40 * height) / 100.0f);
        path.lineTo(unit, unit);
        strokePaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, strokePaint);
        canvas.drawPath(path, strokePaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), launchTarget, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit / 6.0f);
        for (int i = 0; i < 7; ++i) {
            textPaint.getTextBounds(dayLetters[dayIndex], 0, dayLetters[dayIndex].length(), textBounds);
            textHeight = textBounds.height();
            // The black fill gives each hexagon an opaque base before its outline and, for today,
            // the translucent fill are drawn.
            drawHexagon(canvas, path, blackPaint, columnWidth, columnX, rowY);
            drawHexagon(canvas, path, strokePaint, columnWidth, columnX, rowY);
            // Only the hexagon whose index matches today's English short name is filled; with
            // dayName "Thu" that is index 4, and an empty or unmatched name fills none.
            if (dayName.equalsIgnoreCase("Sun") && i == 0) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                drawHexagon(canvas, path, strokePaint, columnWidth, columnX, rowY);
            }
            if (dayName.equalsIgnoreCase("Mon") && i == 1) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                drawHexagon(canvas, path, strokePaint, columnWidth, columnX, rowY);
            }
            if (dayName.equalsIgnoreCase("Tue") && i == 2) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                drawHexagon(canvas, path, strokePaint, columnWidth, columnX, rowY);
            }
            if (dayName.equalsIgnoreCase("Wed") && i == 3) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                drawHexagon(canvas, path, strokePaint, columnWidth, columnX, rowY);
            }
            if (dayName.equalsIgnoreCase("Thu") && i == 4) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                drawHexagon(canvas, path, strokePaint, columnWidth, columnX, rowY);
            }
            if (dayName.equalsIgnoreCase("Fri") && i == 5) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                drawHexagon(canvas, path, strokePaint, columnWidth, columnX, rowY);
            }
            if (dayName.equalsIgnoreCase("Sat") && i == 6) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                drawHexagon(canvas, path, strokePaint, columnWidth, columnX, rowY);
            }
            // Style and colour go back to the stroke variant so the next hexagon's outline is not
            // drawn filled or translucent.
            strokePaint.setStyle(Paint.Style.STROKE);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), launchTarget, strokePaint);
            // Align.CENTER centres the letter horizontally, and the half glyph height shift moves
            // it down so it sits on the hexagon's centre.
            canvas.drawText(dayLetters[dayIndex], columnX, rowY + (textHeight >> 1), textPaint);
            columnX = columnX + 3 * columnWidth;
            ++dayIndex;
        }
        // The heading uses twice the letter size (unit × 5 against 5 × unit / 2) and is centred at
        // one third of the height, e.g. 50 px at y 200 for a 600 px square.
        textPaint.setTextSize(unit * 5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        StringBuilder builder = new StringBuilder();
        builder.append(dayOfMonth);
        builder.append(", ");
        // Text order is dayOfMonth, ", ", the month added by LayoutHelper.appendWithSeparator with
        // " ", then the year.
        layout.LayoutHelper.appendWithSeparator(month, builder, " ");
        canvas.drawText(builder.append(year).toString(), width / 2.0f, height / 3.0f, textPaint);
    }
}
