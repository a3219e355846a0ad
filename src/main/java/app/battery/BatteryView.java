/*
 * Draws a battery meter panel: a rectangle filled in the "#4D" color with a "#" border, three
 * diagonal hatch strokes in each corner, a row of ten circles labelled 10% to 100% that are filled
 * up to the current level, and a caption underneath. All sizes derive from unit (width/60) and pad
 * (height/3), which the constructor fixes. The constructor either pins level at 70 with no updates
 * or touch handling, or posts a LevelTask and attaches a touch listener. scheduleRefresh posts the
 * same task again and refresh reloads the caption. Each of these ends in invalidate, so onDraw
 * repaints from the fields.
 */
package app.battery;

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

import com.alvaria.hitech.compactlauncher.R;


import app.util.LauncherState;
import app.wallpaper.ViewHelper;

public final class BatteryView extends RelativeLayout implements Refreshable {
    /**
     * unit is width/60, the base length for strokes, text and circles; pad is height/3 and is the
     * y of the circle row. Example: a 600×300 view gives unit 10 and pad 100.
     */
    public int width, height, unit, pad;
    public Context context;
    public String fontName;
    public Typeface typeface;
    public float centerX, centerY;
    public float touchY, touchX;
    public int radius;
    public int textHeight;
    /**
     * level is compared against multiples of 10 in onDraw; levelIndex indexes levels and is reset
     * to 0 at the start of every draw.
     */
    public int level, levelIndex;
    public boolean pressed, dragging;
    public Path ringPath;
    public Paint fillPaint;
    public TextPaint textPaint;
    public Rect textBounds;
    /**
     * One label per circle; circle i is filled when level is at least 10·(i+1).
     */
    public final String[] levels = {"10%", "20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%", "100%"};
    public String label="";
    public BatteryView(Context context, int width, int height, String fontName, Typeface typeface,
                       boolean isInitiated) {
        super(context);
        this.fontName = fontName;
        this.typeface = typeface;
        this.context = context;
        // With both sizes 0 the constructor stops here, so unit, pad, the paints, the path and the
        // label keep their default values.
        if (height == 0 && width == 0)
            return;
        this.width = width;
        this.height = height;
        // Integer division, so a width below 60 gives unit 0 and collapses every size derived from
        // it.
        unit = width / 60;
        pad = height / 3;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        ringPath = new Path();
        textBounds = new Rect();
        label = context.getResources().getString(R.string.battery);
        // A true flag pins level at 70 with no update task and no touch handling. Otherwise a
        // LevelTask is posted 350 ms later on a Handler bound to the calling thread's Looper, and
        // touches go to SwipeTouchListener3.
        if(isInitiated){
            level=70;
        }else {
            Handler handler = new Handler();
            LevelTask levelTask = new LevelTask(this);
            handler.postDelayed(levelTask, 350L);
            setOnTouchListener(new SwipeTouchListener3(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface){
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh(){
        // Re-reads the caption from resources so a changed string appears on the next draw.
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }


    @Override
    public final void scheduleRefresh() {
        // Posts a fresh LevelTask with the same 350 ms delay the constructor uses.
        Handler handler = new Handler();
        LevelTask levelTask = new LevelTask(this);
        handler.postDelayed(levelTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        // Background: the whole view rectangle is filled in the "#4D" color, then the same path is
        // stroked in the "#" color as a border.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), fontName, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        ringPath.reset();
        ringPath.moveTo(0, 0);
        ringPath.lineTo(0, height);
        ringPath.lineTo(width, height);
        ringPath.lineTo(width, 0);
        ringPath.close();
        canvas.drawPath(ringPath, fillPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), fontName, fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(ringPath, fillPaint);

        // Corner hatching uses three diagonal strokes per corner, at a quarter-unit width, cutting
        // the corner at distances unit, 2·unit and 3·unit. With unit 10 the top-left strokes run
        // from (0,10) to (10,0), from (0,20) to (20,0) and from (0,30) to (30,0).
        fillPaint.setStrokeWidth(unit / 4.0f);
        ringPath.reset();
        ringPath.moveTo(0, unit);
        ringPath.lineTo(unit, 0);
        canvas.drawPath(ringPath, fillPaint);
        ringPath.reset();
        ringPath.moveTo(0, 2 * unit);
        ringPath.lineTo(2 * unit, 0);
        canvas.drawPath(ringPath, fillPaint);
        ringPath.reset();
        ringPath.moveTo(0, 3 * unit);
        ringPath.lineTo(3 * unit, 0);
        canvas.drawPath(ringPath, fillPaint);

        ringPath.moveTo(width, unit);
        ringPath.lineTo(width - unit, 0);
        canvas.drawPath(ringPath, fillPaint);
        ringPath.reset();
        ringPath.moveTo(width, 2 * unit);
        ringPath.lineTo(width - 2 * unit, 0);
        canvas.drawPath(ringPath, fillPaint);
        ringPath.reset();
        ringPath.moveTo(width, 3 * unit);
        ringPath.lineTo(width - 3 * unit, 0);
        canvas.drawPath(ringPath, fillPaint);

        ringPath.reset();
        // The bottom corners mirror the top ones. Each stroke runs from the side edge at height −
        // k·unit to the bottom edge at k·unit in from that side.
        ringPath.moveTo(0, height - unit);
        ringPath.lineTo(unit, height);
        canvas.drawPath(ringPath, fillPaint);
        ringPath.reset();
        ringPath.moveTo(0, height - 2 * unit);
        ringPath.lineTo(2 * unit, height);
        canvas.drawPath(ringPath, fillPaint);
        ringPath.reset();
        ringPath.moveTo(0, height - 3 * unit);
        ringPath.lineTo(3 * unit, height);
        canvas.drawPath(ringPath, fillPaint);

        ringPath.reset();
        ringPath.moveTo(width, height - unit);
        ringPath.lineTo(width - unit, height);
        canvas.drawPath(ringPath, fillPaint);
        ringPath.reset();
        ringPath.moveTo(width, height - 2 * unit);
        ringPath.lineTo(width - 2 * unit, height);
        canvas.drawPath(ringPath, fillPaint);
        ringPath.reset();
        ringPath.moveTo(width, height - 3 * unit);
        ringPath.lineTo(width - 3 * unit, height);
        canvas.drawPath(ringPath, fillPaint);

        // Circle outlines use the "#" color at a sixth-unit stroke width, and the labels inside
        // them are one unit tall.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), fontName, fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit / 6.0f);
        levelIndex=0;
        textPaint.setTextSize(unit);
        // Row layout: radius is 2·unit, the first center is 4·unit from the left, and each step is
        // 3·radius = 6·unit. The tenth center therefore lands at 58·unit and its right edge at
        // 60·unit, the full width. With unit 10 the centers are at 40, 100, …, 580 with radius 20,
        // all on y = pad.
        centerY = pad;
        radius = 2 * unit;
        centerX = 4 * unit;

        // One circle per 10% step, filled when the level reaches that step
        for(int i=0;i<10;i++){
            // The label's bounds are measured on each pass so its height can be used to center the
            // text vertically on the circle.
            textPaint.getTextBounds(levels[levelIndex], 0, levels[levelIndex].length(), textBounds);
            textHeight = textBounds.height();
            canvas.drawCircle(centerX, centerY, radius, fillPaint);
            // Each branch tests a different i, so at most one matches per pass. For example, level
            // 70 fills circles 0 to 6 and leaves 7 to 9 as outlines. The fill is painted over the
            // outline just drawn.
            if (level >= 10 && i==0) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), fontName, fillPaint);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            }
            if (level >= 20 && i==1) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), fontName, fillPaint);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            }
            if (level >= 30 && i==2) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), fontName, fillPaint);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            }
            if (level >= 40 && i==3) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), fontName, fillPaint);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            }
            if (level >= 50 && i==4) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), fontName, fillPaint);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            }
            if (level >= 60 && i==5) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), fontName, fillPaint);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            }
            if (level >= 70 && i==6) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), fontName, fillPaint);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            }
            if (level >= 80 && i==7) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), fontName, fillPaint);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            }
            if (level >= 90 && i==8) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), fontName, fillPaint);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            }
            if (level >= 100 && i==9) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), fontName, fillPaint);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            }
            // Restores stroke style and the "#" color so the next circle's outline is not drawn as
            // a fill.
            fillPaint.setStyle(Paint.Style.STROKE);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), fontName, fillPaint);
            // Adding half the text height to the center lowers the baseline, so the label sits
            // roughly centered in the circle.
            canvas.drawText(levels[levelIndex], centerX, centerY + (textHeight >> 1), textPaint);
            centerX+=3*radius;
            levelIndex=levelIndex+1;
        }
        // The caption is drawn three units tall, centered horizontally, with its baseline at 90%
        // of the height; a height of 300 puts it at y = 270.
        textPaint.setTextSize(3*unit);
        canvas.drawText(label, ((float) width) / 2, ((float) (90 * height)) / 100, textPaint);
    }
}
