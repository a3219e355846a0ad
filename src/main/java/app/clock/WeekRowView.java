/*
 * Draws a week strip: chevrons at both edges pointing inward, a row of small dots running from
 * each side toward the middle, and seven outlined circles labeled with day initials from Sunday to
 * Saturday. Above them sit the day number, the short month and the year. The circle whose position
 * matches the English short weekday held in day also gets a filled, tinted disc. Geometry derives
 * from dotSize, one sixtieth of the width, and from the constructor's width and height. refresh
 * pulls the current values from LauncherUtils. Outside preview mode a DateInfoUpdater2 is posted
 * 350 ms after construction, and GridTouchListener2 handles touches.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;


public final class WeekRowView extends RelativeLayout implements DateWidgetView {

    public int width;
    public int height;
    public int dotSize;
    public int circleRadius;
    public int textBoundsHeight;
    /**
     * Index into cellLabels for the circle being drawn. It is reset to 0 before each seven-circle
     * pass in onDraw.
     */
    public int cellIndex=0;
    public int rowY,halfHeight;

    public float touchX,touchY;

    /**
     * ViewHelper joins colorHex after a "#" or "#4D" prefix to make paint colors. day must be an
     * English short weekday for the highlight to match.
     */
    public String colorHex, day="",day1="",month="",year="";
    public Paint p;
    public float cellY;
    public final Context ctxt;
    public float posX;
    public TextPaint textPaint;
    public Typeface typeface;
    public boolean longPressed,swiped;
    public final Activity mActivity;
    /**
     * Ordered Sunday first. The position in this array is the index that onDraw checks against
     * day.
     */
    public final String[] cellLabels = { "S", "M", "T", "W" ,"T", "F" ,"S" };

    public Rect textBounds;
    public WeekRowView(Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean preview) {
        super(context);
        this.colorHex = colorHex;
        ctxt = context;
        mActivity = activity;

        // Setup runs only when at least one dimension is nonzero. With both zero, the paints and
        // Rect that onDraw uses are never created.
        if(!(width == 0 && height == 0)) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            // At width 720 and height 200, dotSize is 12, rowY 150 and halfHeight 100.
            dotSize = (width / 60);
            rowY = (height*3/4);
            halfHeight = (height/2);
            p = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            textBounds = new Rect();

            if(preview) {
                month = "Jun";
                day = "Thu";
                day1 = "27";
                year = "2020";
            }
            else {
                // Fill in the current date shortly after creation.
                Handler handler = new Handler();
                DateInfoUpdater2 updater = new DateInfoUpdater2(this);
                handler.postDelayed(updater, 350);

                setOnTouchListener(new GridTouchListener2(this,context,width,height));
            }
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        day1 = LauncherUtils.getCurrentDayOfMonth();
        // An English short name is needed because onDraw compares day with fixed English
        // abbreviations.
        day = LauncherUtils.getShortDayNameEnglish();
        year = LauncherUtils.getCurrentYear();
        month = LauncherUtils.getCurrentMonthShort();
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        DateInfoUpdater2 updater = new DateInfoUpdater2(this);
        handler.postDelayed(updater, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The base outline color is "#" plus colorHex. The stroke is a quarter of dotSize, 3 px at
        // width 720.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, p);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(dotSize/4.0F);
        textPaint.setTypeface(typeface);



        p.setStyle(Paint.Style.STROKE);
        // At width 720 and height 200, the left chevron runs from (14.4, 200) in to (72, 100) and
        // back out to (14.4, 0). The right chevron mirrors it between x 705.6 and 648.
        canvas.drawLine(width*2/100.0F,height,width*10/100.0F,height*50/100.0F,p);
        canvas.drawLine(width*10/100.0F,height*50/100.0F,width*2/100.0F,0.0F,p);
        canvas.drawLine(width*98/100.0F,height,width*90/100.0F,height*50/100.0F,p);
        canvas.drawLine(width*90/100.0F,height*50/100.0F,width*98/100.0F,0.0F,p);

        p.setStyle(Paint.Style.FILL);
        // Each side gets ten dots stepping inward by dotSize*3/2, with radius dotSize/3. At width
        // 720 the left row covers x 108 to 270 and the right row 612 down to 450.
        for(int i=0; i<10; i+=1){
            canvas.drawCircle(this.width*15/100.0F+i*(dotSize*3/2), height*50/100.0F, dotSize/3.0F,p);
            canvas.drawCircle(this.width*85/100.0F-i*(dotSize*3/2), height*50/100.0F, dotSize/3.0F,p);
        }
        cellIndex=0;

        p.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(dotSize*3/2.0F);
        cellY = rowY;
        // Circles are four radii apart and the first sits twelve radii left of center, so the
        // fourth lands on the center. At width 720, radius 18 gives centers 144, 216 and so on to
        // 576, with 360 in the middle.
        circleRadius = dotSize*3/2;
        posX=(this.width / 2.0F-circleRadius*4*3);

        for(int i=0;i<7;i++) {
            // The text bounds are measured per label so the baseline can be lowered by half the
            // glyph height, which centers each initial on its circle.
            textPaint.getTextBounds(cellLabels[cellIndex], 0,cellLabels[cellIndex].length(), textBounds);
            textBoundsHeight = textBounds.height();

            canvas.drawCircle(posX, cellY, circleRadius, p);
            // Each check pairs one English abbreviation with one index, and case is ignored, so
            // "THU" also matches index 4. A day that matches none leaves every circle unfilled.
            if((day.equalsIgnoreCase("Sun")) && i==0) {
                // The filled disc uses a color built from the "#4D" prefix and colorHex and is
                // drawn over the outline.
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, p);
                p.setStyle(Paint.Style.FILL);
                canvas.drawCircle(posX, cellY, circleRadius, p);
            }
            if((day.equalsIgnoreCase("Mon")) && i==1) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, p);
                p.setStyle(Paint.Style.FILL);
                canvas.drawCircle(posX, cellY, circleRadius, p);
            }
            if((day.equalsIgnoreCase("Tue")) && i==2) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, p);
                p.setStyle(Paint.Style.FILL);
                canvas.drawCircle(posX, cellY, circleRadius, p);
            }
            if((day.equalsIgnoreCase("Wed")) && i==3) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, p);
                p.setStyle(Paint.Style.FILL);
                canvas.drawCircle(posX, cellY, circleRadius, p);
            }
            if((day.equalsIgnoreCase("Thu")) && i==4) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, p);
                p.setStyle(Paint.Style.FILL);
                canvas.drawCircle(posX, cellY, circleRadius, p);
            }
            if((day.equalsIgnoreCase("Fri")) && i==5) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, p);
                p.setStyle(Paint.Style.FILL);
                canvas.drawCircle(posX, cellY, circleRadius, p);
            }
            if((day.equalsIgnoreCase("Sat")) && i==6) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, p);
                p.setStyle(Paint.Style.FILL);
                canvas.drawCircle(posX, cellY, circleRadius, p);
            }
            // Restoring the stroke style and base color keeps the next circle an outline. The
            // label is painted with textPaint, which stays white.
            p.setStyle(Paint.Style.STROKE);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, p);
            canvas.drawText(cellLabels[cellIndex], posX, cellY + (textBoundsHeight >> 1), textPaint);
            posX += circleRadius*4;
            cellIndex++;
        }
        // At width 720 the day number is 42 px, centered at x 360 with its baseline at height/3 +
        // 6. Month and year are 30 px at x 180 and 540, on the height/3 baseline.
        textPaint.setTextSize(dotSize*7/2.0F);
        canvas.drawText(day1, width >> 1, height / 3.0f + dotSize/2.0F, textPaint);
        textPaint.setTextSize(dotSize*5/2.0F);
        canvas.drawText(month, width >> 2, height / 3.0f, textPaint);
        canvas.drawText(year, (width*3) >> 2, height / 3.0f, textPaint);

    }


}
