/*
 * Draws a calendar tile on a canvas: the day of month, short month and year along the top, and a
 * row of seven boxed weekday initials, Sunday first, with today's box filled. In preview mode
 * (isCustomizing) the text fields hold fixed values. Otherwise an InfoRefreshTask is posted after
 * a delay, and refresh() fills the fields from LauncherUtils and invalidates, which leads to
 * onDraw. Outside preview, a touch listener records the press point and clears the longPressed and
 * moved flags on ACTION_DOWN; its callbacks set those flags, and ACTION_UP opens the calendar when
 * isTapGesture accepts the press and it lies in a drawn area.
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

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.Launcher;


public final class CalendarWidget extends RelativeLayout implements Refreshable {
    /**
     * The labels start with Sunday, so index i lines up with the weekday name that onDraw checks
     * for cell i: 0 is "Sun" and 6 is "Sat".
     */
    public final String[] weekdayLabels = {"S", "M", "T", "W", "T", "F", "S"};

    public final int height;
    public final int width;
    /**
     * These flags are shared with the anonymous touch listener. Its callbacks set them, every
     * ACTION_DOWN clears them, and ACTION_UP hands them to isTapGesture.
     */
    public boolean longPressed;
    public boolean moved;
    /**
     * This is the ACTION_DOWN position. ACTION_UP tests the tap zones against this point, not
     * against the release point.
     */
    public float touchX;
    public float touchY;
    public final int textSize;
    public final int rowY;
    /**
     * onDraw resets this at the start of each draw, and weekdayStartX then moves right by one cell
     * for each weekday.
     */
    public float weekdayBaselineY;
    public float weekdayStartX;
    /**
     * The layout step is width/60 in integer division. A width of 600 gives 10, while any width
     * under 60 gives 0 and collapses the sizes and zones built from it.
     */
    public final int unit;
    public String launchTarget;

    public Typeface typeface;
    public final TextPaint textPaint;
    public final Paint backgroundPaint;
    public final Rect textBounds;
    public final Paint linePaint;
    public final int halfHeight;
    public String weekday = "";
    public String dayOfMonth = "";
    public String year = "";
    public String month = "";
    public final Path path;
    public int textHeight;
    public int columnWidth;
    /**
     * dayIndex is a field that advances once per weekday. onDraw must reset it to 0, or a second
     * draw would index past weekdayLabels.
     */
    public int dayIndex;

    public CalendarWidget(final Context context, final Activity activity, final int width, final int height, final String launchTarget, Typeface typeface, boolean isCustomizing){
        super(context);
        this.launchTarget = launchTarget;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        unit = width/60;
        // Weekday text size is 5/2 of unit in integer arithmetic: unit 10 gives 25, and unit 3
        // gives 7.
        textSize = 5*unit/(2);
        // This is the baseline y of the weekday row, three quarters of the way down. halfHeight
        // separates the top tap zones from the row's zone.
        rowY = 3*height/4;
        halfHeight = height/2;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.BLACK);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);

        path = new Path();
        textBounds = new Rect();

        // Preview mode shows fixed text and posts no refresh of its own.
        if(isCustomizing){
            month = "Jun";
            weekday = "Thu";
            dayOfMonth = "27";
            year = "2020";
        }
        else{
            // Handler() binds to the calling thread's Looper, so the widget must be built on a
            // thread that has one. The first update is posted 350 ms later.
            Handler handler = new Handler();
            InfoRefreshTask refreshTask = new InfoRefreshTask(this);
            handler.postDelayed(refreshTask, 350L);
        }

        // No listener is installed in preview mode, so this code ignores taps and long presses
        // there.
        if(!isCustomizing) this.setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public void onLongPressed() {
                longPressed = true;
                Launcher.showOverlay();
            }

            @Override
            public void refresh() {
                // GestureTouchListener calls this. Setting moved makes the next ACTION_UP pass
                // moved=true into isTapGesture.
                moved = true;
            }

            @Override
            public void onPreTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getX();
                        touchY = event.getY();
                        longPressed = false;
                        moved = false;

                        break;

                    case MotionEvent.ACTION_UP:
                        float currentX = event.getX();
                        float currentY = event.getY();

                        if(LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, moved)){
                            // Three equal zones, 4*unit wide, sit in the top half. Each is centred
                            // on an x where onDraw puts the day (width/2), the month (width/4) or
                            // the year (3*width/4). With width 600 and unit 10, the day zone is x
                            // 280..320. (3*width>>2) parses as (3*width)>>2 because * binds
                            // tighter than >>.
                            if((touchX > ((width>>1) - 2*unit)) && (touchX < ((width>>1) + 2*unit)) && (touchY > 0) && (touchY < (halfHeight))){
                                LauncherUtils.openCalendar(context, activity);
                            }
                            else if((touchX > ((width>>2) - 2*unit)) && (touchX < ((width>>2) + 2*unit)) && (touchY > 0) && (touchY < (halfHeight))){
                                LauncherUtils.openCalendar(context, activity);
                            }
                            else if((touchX > ((3*width>>2) - 2*unit)) && (touchX < ((3*width>>2) + 2*unit)) && (touchY > 0) && (touchY < (halfHeight))){
                                LauncherUtils.openCalendar(context, activity);
                            }
                            else if(touchX > 5*unit && touchX < (width - 5*unit)){
                                if(touchY > (halfHeight) && touchY < (height - unit)){
                                    LauncherUtils.openCalendar(context, activity);
                                }
                            }
                        }

                        break;
                }
            }
        });
    }

    /**
     * onDraw applies the stored typeface to textPaint on every draw, so invalidating is enough for
     * the change to show on the next frame.
     */
    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        dayOfMonth = LauncherUtils.getCurrentDayOfMonth();
        weekday = LauncherUtils.getShortDayNameEnglish();
        year = LauncherUtils.getCurrentYear();
        month = LauncherUtils.getCurrentMonthShort();
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        InfoRefreshTask refreshTask = new InfoRefreshTask(this);
        handler.postDelayed(refreshTask, 350L);
    }

    /**
     * Rebuilds the shared path as an axis-aligned square centred on (centerX, centerY), with half
     * side squareSize and so side 2*squareSize. The path is reset first because the same Path
     * object is reused for every cell and every pass.
     */
    public void drawSquare(Canvas canvas, Path path, Paint paint, int squareSize, float centerX, float centerY){
        path.reset();
        path.moveTo(centerX - squareSize, centerY - squareSize);
        path.lineTo(centerX + squareSize, centerY - squareSize);
        path.lineTo(centerX + squareSize, centerY + squareSize);
        path.lineTo(centerX - squareSize, centerY + squareSize);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), launchTarget, linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(unit/6.0f);
        dayIndex = 0;
        textPaint.setTextSize(textSize);
        weekdayBaselineY = rowY;
        // This is the half side of each cell box. Cells sit 3*columnWidth apart, so with unit 10
        // the boxes are 50 wide with 25 px gaps between them.
        columnWidth = 5*unit/2;
        // The row starts three cell pitches left of centre, so the seven cells are centred. Width
        // 600 and columnWidth 25 give 300-225=75, with cells at 75, 150, ..., 525.
        weekdayStartX = (width>>1)-(3*columnWidth)*3;
        // The row line runs from the first cell centre to the last. Each box's black fill, drawn
        // later, covers the line inside the box, so it shows only in the gaps.
        canvas.drawLine(weekdayStartX, weekdayBaselineY, weekdayStartX+(6*(3*columnWidth)), weekdayBaselineY, linePaint);
        for (int i = 0; i < 7; i++) {
            // The glyph bounds are measured only to centre the letter vertically, using
            // textHeight/2 below.
            textPaint.getTextBounds(weekdayLabels[dayIndex], 0, weekdayLabels[dayIndex].length(), textBounds);
            textHeight = textBounds.height();
            // The black fill is drawn before the outline so the row line is hidden under each box.
            drawSquare(canvas, path, backgroundPaint, columnWidth, weekdayStartX, weekdayBaselineY);
            drawSquare(canvas, path, linePaint, columnWidth, weekdayStartX, weekdayBaselineY);
            // Only the cell whose index matches the current weekday gets an extra filled square,
            // coloured from a builder started with "#4D". If weekday matches no name, for example
            // while it is still empty, no cell is highlighted.
            if (weekday.equalsIgnoreCase("Sun") && i == 0) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, linePaint);
                linePaint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, linePaint, columnWidth, weekdayStartX, weekdayBaselineY);
            }
            if (weekday.equalsIgnoreCase("Mon") && i == 1) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, linePaint);
                linePaint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, linePaint, columnWidth, weekdayStartX, weekdayBaselineY);
            }
            if (weekday.equalsIgnoreCase("Tue") && i == 2) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, linePaint);
                linePaint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, linePaint, columnWidth, weekdayStartX, weekdayBaselineY);
            }
            if (weekday.equalsIgnoreCase("Wed") && i == 3) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, linePaint);
                linePaint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, linePaint, columnWidth, weekdayStartX, weekdayBaselineY);
            }
            if (weekday.equalsIgnoreCase("Thu") && i == 4) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, linePaint);
                linePaint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, linePaint, columnWidth, weekdayStartX, weekdayBaselineY);
            }
            if (weekday.equalsIgnoreCase("Fri") && i == 5) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, linePaint);
                linePaint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, linePaint, columnWidth, weekdayStartX, weekdayBaselineY);
            }
            if (weekday.equalsIgnoreCase("Sat") && i == 6) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), launchTarget, linePaint);
                linePaint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, linePaint, columnWidth, weekdayStartX, weekdayBaselineY);
            }
            // Stroke style and base colour are restored here so the next cell's outline is not
            // drawn filled or in the highlight colour.
            linePaint.setStyle(Paint.Style.STROKE);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), launchTarget, linePaint);
            // textPaint is centre-aligned, so x is the cell centre. The baseline is lowered by
            // half the glyph height to centre the letter on rowY.
            canvas.drawText(weekdayLabels[dayIndex], weekdayStartX, weekdayBaselineY+(textHeight>>1), textPaint);
            weekdayStartX += columnWidth*3;
            dayIndex++;
        }
        // The top line places the day of month at size 5*unit on width/2, unit/2 lower than the
        // month and year, which use size 4*unit on the quarter lines. These are the positions the
        // top tap zones target.
        textPaint.setTextSize(unit*5);
        canvas.drawText(dayOfMonth, width/2.0f, (height/3.0f)+unit/2.0f, textPaint);
        textPaint.setTextSize(unit*4);
        canvas.drawText(month, width/4.0f, height/3.0f, textPaint);
        canvas.drawText(year, 3*width/4.0f, height/3.0f, textPaint);
    }
}
