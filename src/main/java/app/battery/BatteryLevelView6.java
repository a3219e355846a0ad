/*
 * Draws a battery meter as a horizontal row of ten outlined squares on a line, each labelled with
 * a 10% step. Every square whose threshold the integer level reaches is filled, with a title on
 * the left and the level as "N%" on the right. All geometry comes from the constructor's width and
 * height; with both zero the constructor returns before creating paints, path or rectangle. A
 * preview instance fixes level at 70 and uses the cached "BATTERY" label; otherwise a
 * SecondaryUpdateTask is posted after 350 ms and a MultiZoneTouchListener handles touches.
 * refresh() reloads the label, and scheduleRefresh() posts another delayed task.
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
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class BatteryLevelView6 extends RelativeLayout implements Refreshable {
    public int level;
    public int width, height;
    public Paint mPaint,strokePaint,textPaint;

    public int unit, vSpacing;

    public String colorName;
    public Typeface typeface;
    public final String[] levelStr = { "10%", "20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%", "100%"};
    public float mX,hY;
    public int hX;
    public Path mPath;
    public Rect r2;
    public int textHeight,levelIndex;
    public String label = "";
    public Context c;

    public float touchX, touchY;
    public boolean longPressed, swiped;

    public BatteryLevelView6(Context c,int w,int h, String colorName, Typeface typeface, boolean preview) {
        super(c);
        this.colorName = colorName;
        this.c = c;
        this.typeface = typeface;

        if (w == 0 && h == 0) {
            return;
        }

        this.width = w;
        this.height = h;

        // base size unit for squares, strokes and text
        unit =  w/60;


        // Baseline y of the square row, three quarters down the view; h = 200 gives 150. The title
        // and percentage row at height/3 sits above it.
        vSpacing = (h * 3) / 4;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);


        textPaint = ViewUtils.paintWithColor(mPaint, Color.BLACK, Paint.ANTI_ALIAS_FLAG);
        // Centered alignment makes drawText's x the middle of a square, so each label lines up
        // with its square's center.
        textPaint.setTextAlign(Paint.Align.CENTER);



        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);

        mPath = new Path();
        r2 = new Rect();
        if(preview) {
            level = 70;
            label = LauncherState.widgetCache.get("BATTERY").label;
        } else {

            //refresh battery status
            label = this.c.getResources().getString(R.string.battery);
            // The first update runs 350 ms later through a no-argument Handler, which binds to the
            // constructing thread's Looper, so construction must happen on a Looper thread such as
            // the UI thread.
            new Handler().postDelayed(new SecondaryUpdateTask(this), 350);

            // The listener gets this view and its size; preview instances get no touch handling at
            // all.
            setOnTouchListener(new MultiZoneTouchListener(this, c, w, h));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        label = c.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new SecondaryUpdateTask(this), 350);
    }



    /**
     * Builds a closed square centered at (mX, hY) with half-side square, so its side is 2 *
     * square; the shared path is reset first so earlier squares are not drawn again. The
     * parameters shadow the fields of the same names.
     */
    public void drawSquare(Canvas canvas, Path path, Paint paint, int square, float mX, float hY)
    {
        path.reset();
        path.moveTo(mX-square,hY-square);
        path.lineTo(mX+square,hY-square);
        path.lineTo(mX+square,hY+square);
        path.lineTo(mX-square,hY+square);
        path.close();
        canvas.drawPath(path,paint);
    }
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit/6F);

        textPaint.setTypeface(typeface);
        // levelIndex is a field advanced once per square, so it must restart at 0 each frame or
        // the second draw would index past levelStr's ten entries.
        levelIndex = 0;
            textPaint.setTextSize(unit*3/2F);
            hY = vSpacing;
            hX = unit * 2;
            // Half-side is hX = 2 * unit and centers are 3 * hX apart, leaving a gap of hX between
            // squares. Starting at width/2 - 13.5 * hX makes the ten centers symmetric about the
            // middle: width 600 gives unit 10, hX 20 and centers 30, 90, ..., 570.
            mX = (width / 2F) - (hX * 3 * 5) + (hX * 3 / 2F);
            // Drawn before the squares so they cover it; it runs from the first center to its
            // mirror, width - mX, which is the last center.
            canvas.drawLine(mX, hY,width - mX, hY, strokePaint);

            for(int i=0; i<10;i++) {
                // Measures this step's label so it can be centered vertically on its square.
                textPaint.getTextBounds(levelStr[levelIndex], 0, levelStr[levelIndex].length(), r2);
                textHeight = r2.height();
                // Each square is first filled with mPaint, then outlined with strokePaint's
                // current stroke color.
                drawSquare(canvas, mPath, mPaint, hX, mX, hY);
                drawSquare(canvas, mPath, strokePaint, hX, mX, hY);
                // Square i is filled with the "#BF"-prefixed colorName once level reaches (i + 1)
                // * 10; level 45 fills squares 0 to 3, and any level under 10 fills none.
                if(level>=10 && i==0)
                {
                    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorName, strokePaint);
                    strokePaint.setStyle(Paint.Style.FILL);
                    drawSquare(canvas, mPath, strokePaint, hX, mX, hY);
                }
                if(level>=20 && i==1)
                {
                    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorName, strokePaint);
                    strokePaint.setStyle(Paint.Style.FILL);
                    drawSquare(canvas, mPath, strokePaint, hX, mX, hY);
                }
                if(level>=30 && i==2)
                {
                    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorName, strokePaint);
                    strokePaint.setStyle(Paint.Style.FILL);
                    drawSquare(canvas, mPath, strokePaint, hX, mX, hY);
                }
                if(level>=40 && i==3)
                {
                    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorName, strokePaint);
                    strokePaint.setStyle(Paint.Style.FILL);
                    drawSquare(canvas, mPath, strokePaint, hX, mX, hY);
                }
                if(level>=50 && i==4)
                {
                    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorName, strokePaint);
                    strokePaint.setStyle(Paint.Style.FILL);
                    drawSquare(canvas, mPath, strokePaint, hX, mX, hY);
                }
                if(level>=60 && i==5)
                {
                    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorName, strokePaint);
                    strokePaint.setStyle(Paint.Style.FILL);
                    drawSquare(canvas, mPath, strokePaint, hX, mX, hY);
                }
                if(level>=70 && i==6)
                {
                    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorName, strokePaint);
                    strokePaint.setStyle(Paint.Style.FILL);
                    drawSquare(canvas, mPath, strokePaint, hX, mX, hY);
                }
                if(level>=80 && i==7)
                {
                    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorName, strokePaint);
                    strokePaint.setStyle(Paint.Style.FILL);
                    drawSquare(canvas, mPath, strokePaint, hX, mX, hY);
                }
                if(level>=90 && i==8)
                {
                    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorName, strokePaint);
                    strokePaint.setStyle(Paint.Style.FILL);
                    drawSquare(canvas, mPath, strokePaint, hX, mX, hY);
                }
                if(level>=100 && i==9)
                {
                    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), colorName, strokePaint);
                    strokePaint.setStyle(Paint.Style.FILL);
                    drawSquare(canvas, mPath, strokePaint, hX, mX, hY);
                }
                // Restores the stroke style and plain "#" color that a fill changed, so the next
                // square's outline is not drawn filled or in the fill color.
                strokePaint.setStyle(Paint.Style.STROKE);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, strokePaint);
                // A baseline at hY plus half the text height centers the label vertically on the
                // square.
                canvas.drawText(levelStr[levelIndex], mX, hY+(textHeight >> 1), textPaint);
                mX = mX + (hX*3);
                levelIndex++;
            }
            // Title and readout use a larger size, 3.5 * unit, and share a baseline at height/3 +
            // unit/2; the title is centered at one fifth of the width and the percentage at four
            // fifths.
            textPaint.setTextSize(unit * 7 / 2F);
            canvas.drawText(label, width / 5F, (height / 3F) + (unit / 2F), textPaint);
            canvas.drawText(ViewUtils.appendIntAndString(new StringBuilder(), level, "%"), width - (width / 5F), (height / 3F) + (unit / 2F), textPaint);
    }
}
