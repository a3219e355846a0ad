/*
 * Custom-drawn date panel that strokes an angular frame from three paths and writes month, year,
 * weekday and day number inside it. Every metric is derived once in the constructor from the given
 * width and height, and onDraw only reads them. Preview mode fixes sample texts; otherwise a
 * WeekInfoRefresher is posted after 350 ms and a TitleTouchHandler is attached. refresh loads the
 * date parts from LauncherUtils and invalidates.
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

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

public final class ButtonState extends RelativeLayout implements Refreshable {

    /**
     * Start empty so a draw before the first refresh shows no text.
     */
    public String dayText = "", weekdayText = "", monthText = "", yearText = "";

    /**
     * Integer metrics, so each division truncates.
     */
    public int width, height, unit, strokeWidth, yOffset;

    public float touchX, touchY;
    public boolean pressHeld, dragged;

    // Drawing
    public int leftColumnWidth;
    public int padding, cornerSize;
    public int midY, splitX;
    public String colorHex;

    public Paint paint;
    public Path path;
    public TextPaint textPaint;

    public Typeface typeface;
    public final Activity activity;
    public final Context context;

    /**
     * With width 1200: unit 30, strokeWidth 1200/6/20 = 10, padding 20, yOffset (200-20)/2 = 90,
     * cornerSize 80, splitX 300, leftColumnWidth 300.
     */
    public ButtonState(Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.activity = activity;
        // When both sizes are zero, construction stops here, leaving the metrics at zero and the
        // paints and path unset, with no refresh posted and no touch listener.
        if(width == 0 && height == 0){
            return;
        }
        this.width = width;
        this.height = height;
        unit = width / 40;
        this.colorHex = colorHex;
        this.typeface = typeface;
        // Metrics
        strokeWidth = width / 6 / 20;
        padding = strokeWidth * 2;
        yOffset = (width / 6 - padding) / 2;

        // Corners
        cornerSize = strokeWidth * 8;

        // Anchors
        splitX = unit * 10;
        leftColumnWidth = width / 4;
        midY = height / 2;

        // Drawing helpers
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        if (isPreview) {
            monthText = "Jun";
            weekdayText = "Thu";
            dayText = "27";
            yearText = "2020";
        } else {
            // The no-argument Handler posts to the looper of the constructing thread.
            Handler handler = new Handler();
            Runnable runnable = new WeekInfoRefresher(this);
            handler.postDelayed(runnable, 350);
            this.setOnTouchListener(new TitleTouchHandler(this, context, width, height));

        }
    }


    /**
     * Invalidates so the next onDraw uses the new typeface.
     */
    @Override
    public final void setTypeface2(Typeface typeface) {

        this.typeface = typeface;
        invalidate();

    }

    /**
     * Replaces all four texts and then invalidates, so one redraw shows a consistent date.
     */
    @Override
    public final void refresh() {
        dayText = LauncherUtils.getCurrentDayOfMonth();
        weekdayText = LauncherUtils.getShortDayName();
        monthText = LauncherUtils.getCurrentMonthShort();
        yearText = LauncherUtils.getCurrentYear();
        invalidate();
    }

    /**
     * Each call makes a new Handler and posts its own runnable, so repeated calls queue separate
     * refreshes.
     */
    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        Runnable runnable = new WeekInfoRefresher(this);
        handler.postDelayed(runnable, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke colour is taken from colorHex on every draw, so changing the field takes
        // effect at the next invalidate.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        // Left section
        path.reset();
        // Shared path is reset before each segment so earlier segments are not redrawn.
        path.moveTo(0, yOffset);
        path.lineTo(unit * 14, yOffset);
        // This point lies at y = -yOffset, above the view's top edge.
        path.lineTo(unit * 14 + cornerSize * 2, -yOffset);
        canvas.drawPath(path, paint);

        // Top bar
        path.reset();
        path.moveTo(unit * 14, yOffset);
        path.lineTo(width - padding, yOffset);
        // Slants down-left by cornerSize to 2.5 × yOffset; with width 1200 this goes from (1180,
        // 90) to (1100, 225), then left to (300, 225).
        path.lineTo(width - padding - cornerSize, yOffset * 5 / 2f);
        path.lineTo(splitX, yOffset * 5 / 2f);
        canvas.drawPath(path, paint);

        // Middle divider
        path.reset();
        // Vertical divider at splitX down to 5/7 of the height, then a corner back to x = 0.
        path.moveTo(splitX, yOffset);
        path.lineTo(splitX, height * 5 / 7f);
        path.lineTo(splitX - cornerSize, height * 5 / 7f + yOffset);
        path.lineTo(0, height * 5 / 7f + yOffset);
        canvas.drawPath(path, paint);

        // Text
        textPaint.setStyle(Paint.Style.FILL);
        // The centre alignment set just below is the one in effect when the text is drawn.
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);

        textPaint.setTextAlign(Paint.Align.CENTER);
        // Centre alignment on a path centres each text along the path's length, here the left
        // column.
        textPaint.setTextSize(width / 12f);

        // Month
        path.reset();
        path.moveTo(0, height / 4f);
        path.lineTo(leftColumnWidth, height / 4f);
        canvas.drawTextOnPath(monthText, path, 0, 0, textPaint);

// Year
        textPaint.setTextSize(width / 18f);
        // Year is drawn at the width/18 size and centred on the left column at mid-height.
        path.reset();
        path.moveTo(0, midY);
        path.lineTo(leftColumnWidth, midY);
        canvas.drawTextOnPath(yearText, path, 0, 0, textPaint);

        // Weekday
        path.reset();
        // Weekday spans from the left column to the right edge at y = 2 × yOffset, shifted down by
        // yOffset/6.
        path.moveTo(leftColumnWidth, yOffset * 2);
        path.lineTo(width, yOffset * 2);
        canvas.drawTextOnPath(weekdayText, path, 0, yOffset / 6f, textPaint);

        // Day number
        textPaint.setTextSize(width / 6f);
        // Day number, the largest text at width/6, sits on the same span with its baseline
        // height/20 below mid-height.
        path.reset();
        path.moveTo(leftColumnWidth, midY);
        path.lineTo(width, midY);
        canvas.drawTextOnPath(dayText, path, 0, height / 20f, textPaint);


    }

}
