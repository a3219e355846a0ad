/*
 * Draws a battery gauge: an outline in the color given as a hex string, a row of ten slanted
 * strokes of which the first ceil(level / 10) are recolored in that color for a level in 1..100, a
 * status line, and a label built from level and a percent sign. Every length is a multiple of
 * unit, one thirtieth of the measured width, fixed in the constructor. When not built as charging,
 * the constructor posts a StatusUpdater after 350 ms and installs a touch listener that opens the
 * power usage screen on a tap inside the text band. refresh swaps the status string by charging
 * state and requests a redraw, and scheduleRefresh posts another StatusUpdater.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class BatteryView3 extends RelativeLayout implements Refreshable {
    public boolean moved;
    public final Context context;
    public final int eighthWidth;
    public final int eightUnits;
    public final int fiveUnits;
    public final int fourUnits;
    public final int halfHeight;
    public final int halfWidth;
    public final int height;
    public String colorHex;
    /**
     * Drives both the label and how many strokes are colored; only 1..100 colors any stroke, so 0,
     * negatives and values above 100 leave all ten white. Inside this class it is assigned only in
     * the charging branch of the constructor (55).
     */
    public int level;
    public final Paint paint;
    public final Path path;
    public boolean pressed;
    public final int quarterWidth;
    public final int sevenUnits;
    public final int sixUnits;
    public Typeface typeface;
    /**
     * Width divided by 30 with integer division, e.g. 300 gives 10 and 299 gives 9; the multiples
     * below are taken from this truncated value, so they stay whole pixels.
     */
    public final int unit;
    public float touchX;
    public float touchY;
    public final int width;
    public final int nineUnits;
    public String statusText;
    public final int tenUnits;
    public final int threeUnits;
    public final TextPaint textPaint;
    public final int twoUnits;
    /**
     * Two and a half units truncated by integer division: unit 9 gives 45 / 2 = 22, not 22.5.
     */
    public final int bottomOffset;
    public final int smallGap;

    /**
     * All geometry fields are final and derived once from the measured size, so a later size
     * change does not reach the drawing. With width 300: unit 10, halfWidth 150, quarterWidth 75,
     * eighthWidth 37 (150 / 4 truncated), smallGap 2, bottomOffset 25.
     */
    public BatteryView3(Context context, String colorCode, int measuredWidth, int measuredHeight, Typeface font, boolean charging) {
        super(context);
        statusText = "";
        colorHex = "";
        this.context = context;
        width = measuredWidth;
        height = measuredHeight;
        unit = measuredWidth / 30;
        colorHex = colorCode;
        typeface = font;
        halfWidth = measuredWidth / 2;
        halfHeight = measuredHeight / 2;
        bottomOffset = unit * 5 / 2;
        fourUnits = unit * 4;
        twoUnits = unit * 2;
        threeUnits = unit * 3;
        fiveUnits = unit * 5;
        sixUnits = unit * 6;
        sevenUnits = unit * 7;
        eightUnits = unit * 8;
        nineUnits = unit * 9;
        tenUnits = unit * 10;
        smallGap = unit / 4;
        quarterWidth = halfWidth / 2;
        eighthWidth = halfWidth / 4;
        path = new Path();
        paint = new Paint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // Center alignment makes drawTextOnPath center each string on the midpoint of its path.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // In the charging variant the level is fixed at 55 and the constructor returns here, so no
        // StatusUpdater is posted and no touch listener is installed.
        if (charging) {
            level = 55;
            statusText = context.getResources().getString(R.string.charging);
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so the constructor has to
        // run on a thread that has one, normally the main thread.
        new Handler().postDelayed(new StatusUpdater(this), 350L);
        super.setOnTouchListener(new GestureTouchListener(this.context) {
            @Override
            public void onLongPressed() {
                // pressed and moved are passed to isTapGesture on release and reset on every
                // ACTION_DOWN.
                pressed = true;
                Launcher.showOverlay();
            }

            @Override
            public void refresh() {
                moved = true;
            }

            @Override
            public void onPreTouch(View v, MotionEvent event) {
                // Each new gesture records its down point and clears both flags, so a long press
                // or move from an earlier gesture does not carry over.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchX = event.getX();
                    touchY = event.getY();
                    pressed = false;
                    moved = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP && LauncherUtils.isTapGesture(
                        touchX,
                        event.getX(),
                        touchY,
                        event.getY(),
                        pressed,
                        moved)
                        && (touchX > width / 15.0f && touchX < (width - width / 4.0f))
                        && (touchY > height / 8.0f && touchY < (height - height / 8.0f))) {
                    // Besides isTapGesture, the down point must lie in x (width/15, 3/4 width) and
                    // y (height/8, 7/8 height), the band where the label and status line are
                    // drawn; at 300x120 that is x 20..225 and y 15..105, bounds exclusive.
                    LauncherUtils.openPowerUsage(context);
                }
            }
        });
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        // onDraw applies the stored typeface to textPaint, so the redraw is what makes the new
        // font visible.
        invalidate();
    }

    @Override
    public void refresh() {
        // Chooses the string by LauncherUtils.isCharging and invalidates in both branches; level
        // is not changed here.
        if (!LauncherUtils.isCharging(context)) {
            statusText = context.getResources().getString(R.string.disCharging);
            invalidate();
            return;
        }
        statusText = context.getResources().getString(R.string.charging);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        // Each call adds its own delayed post, so repeated calls queue several StatusUpdater runs.
        new Handler().postDelayed(new StatusUpdater(this), 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setDither(true);
        paint.setStrokeWidth(unit / 6.0f);
        paint.setStyle(Paint.Style.STROKE);
        // Outline color comes from "#" followed by colorHex.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // path is reused for the outline and both text baselines, so it is reset before each use;
        // without this, segments from earlier frames would pile up.
        path.reset();
        // At 300x120 (unit 10, eighthWidth 37, smallGap 2) the outline starts at (47, 18) and runs
        // right to (187, 18); WaveMath.lineToDivided is then given x 263 and halfHeight, after
        // which the path goes down to (263, 102) and left to (47, 102), with no segment back to
        // the start.
        path.moveTo(unit + eighthWidth, twoUnits - smallGap);
        path.lineTo(halfWidth + eighthWidth, twoUnits - smallGap);
        WaveMath.lineToDivided(halfHeight, 4.0f, halfHeight, path, width - eighthWidth);
        path.lineTo(width - eighthWidth, height - twoUnits + smallGap);
        path.lineTo(unit + eighthWidth, height - twoUnits + smallGap);
        canvas.drawPath(path, paint);
        // All ten strokes are first drawn white at half a unit wide as the empty track; the
        // colored strokes below reuse this width and are painted over them, so this order matters.
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(unit / 2.0f);
        // Stroke k (1..10) runs from (k units + quarterWidth, height - bottomOffset) to ((k+1)
        // units + quarterWidth, height - fourUnits); at 300x120 the first goes from (85, 95) to
        // (95, 80).
        canvas.drawLine(unit + quarterWidth, height - bottomOffset, twoUnits + quarterWidth, height - fourUnits, paint);
        canvas.drawLine(twoUnits + quarterWidth, height - bottomOffset, threeUnits + quarterWidth, height - fourUnits, paint);
        canvas.drawLine(threeUnits + quarterWidth, height - bottomOffset, fourUnits + quarterWidth, height - fourUnits, paint);
        canvas.drawLine(fourUnits + quarterWidth, height - bottomOffset, fiveUnits + quarterWidth, height - fourUnits, paint);
        canvas.drawLine(fiveUnits + quarterWidth, height - bottomOffset, sixUnits + quarterWidth, height - fourUnits, paint);
        canvas.drawLine(sixUnits + quarterWidth, height - bottomOffset, sevenUnits + quarterWidth, height - fourUnits, paint);
        canvas.drawLine(sevenUnits + quarterWidth, height - bottomOffset, eightUnits + quarterWidth, height - fourUnits, paint);
        canvas.drawLine(eightUnits + quarterWidth, height - bottomOffset, nineUnits + quarterWidth, height - fourUnits, paint);
        canvas.drawLine(nineUnits + quarterWidth, height - bottomOffset, tenUnits + quarterWidth, height - fourUnits, paint);
        canvas.drawLine(tenUnits + quarterWidth, height - bottomOffset, (unit * 11) + quarterWidth, height - fourUnits, paint);
        // Back to the outline color so the strokes chosen below overwrite the white ones.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The branches are tested in order, so each covers one decade: 1..10 colors one stroke,
        // 11..20 two, up to 91..100 all ten; level 55 lands in the 51..60 branch and colors six.
        if (level > 0 && level <= 10) {
            canvas.drawLine(unit + quarterWidth, height - bottomOffset, twoUnits + quarterWidth, height - fourUnits, paint);
        } else if (level > 0 && level <= 20) {
            // The y values here are float expressions; with unit 10 they equal bottomOffset and
            // fourUnits (25 and 40), while with unit 9 the float gives 22.5 where bottomOffset
            // gives 22.
            canvas.drawLine(quarterWidth + unit, height - ((unit * 5) / 2.0f), quarterWidth + twoUnits, height - (unit * 4), paint);
            canvas.drawLine(twoUnits + quarterWidth, height - ((unit * 5) / 2.0f), quarterWidth + threeUnits, height - (unit * 4), paint);
        } else if (level > 0 && level <= 30) {
            canvas.drawLine(unit + quarterWidth, height - bottomOffset, twoUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(twoUnits + quarterWidth, height - bottomOffset, threeUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(threeUnits + quarterWidth, height - bottomOffset, fourUnits + quarterWidth, height - fourUnits, paint);
        } else if (level > 0 && level <= 40) {
            canvas.drawLine(unit + quarterWidth, height - bottomOffset, twoUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(twoUnits + quarterWidth, height - bottomOffset, threeUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(threeUnits + quarterWidth, height - bottomOffset, fourUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(fourUnits + quarterWidth, height - bottomOffset, fiveUnits + quarterWidth, height - fourUnits, paint);
        } else if (level > 0 && level <= 50) {
            canvas.drawLine(unit + quarterWidth, height - bottomOffset, twoUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(twoUnits + quarterWidth, height - bottomOffset, threeUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(threeUnits + quarterWidth, height - bottomOffset, fourUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(fourUnits + quarterWidth, height - bottomOffset, fiveUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(fiveUnits + quarterWidth, height - bottomOffset, sixUnits + quarterWidth, height - fourUnits, paint);
        } else if (level > 0 && level <= 60) {
            canvas.drawLine(unit + quarterWidth, height - bottomOffset, twoUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(twoUnits + quarterWidth, height - bottomOffset, threeUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(threeUnits + quarterWidth, height - bottomOffset, fourUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(fourUnits + quarterWidth, height - bottomOffset, fiveUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(fiveUnits + quarterWidth, height - bottomOffset, sixUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(sixUnits + quarterWidth, height - bottomOffset, sevenUnits + quarterWidth, height - fourUnits, paint);
        } else if (level > 0 && level <= 70) {
            canvas.drawLine(unit + quarterWidth, height - bottomOffset, twoUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(twoUnits + quarterWidth, height - bottomOffset, threeUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(threeUnits + quarterWidth, height - bottomOffset, fourUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(fourUnits + quarterWidth, height - bottomOffset, fiveUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(fiveUnits + quarterWidth, height - bottomOffset, sixUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(sixUnits + quarterWidth, height - bottomOffset, sevenUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(sevenUnits + quarterWidth, height - bottomOffset, eightUnits + quarterWidth, height - fourUnits, paint);
        } else if (level > 0 && level <= 80) {
            canvas.drawLine(unit + quarterWidth, height - bottomOffset, twoUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(twoUnits + quarterWidth, height - bottomOffset, threeUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(threeUnits + quarterWidth, height - bottomOffset, fourUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(fourUnits + quarterWidth, height - bottomOffset, fiveUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(fiveUnits + quarterWidth, height - bottomOffset, sixUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(sixUnits + quarterWidth, height - bottomOffset, sevenUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(sevenUnits + quarterWidth, height - bottomOffset, eightUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(eightUnits + quarterWidth, height - bottomOffset, nineUnits + quarterWidth, height - fourUnits, paint);
        } else if (level > 0 && level <= 90) {
            canvas.drawLine(unit + quarterWidth, height - bottomOffset, twoUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(twoUnits + quarterWidth, height - bottomOffset, threeUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(threeUnits + quarterWidth, height - bottomOffset, fourUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(fourUnits + quarterWidth, height - bottomOffset, fiveUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(fiveUnits + quarterWidth, height - bottomOffset, sixUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(sixUnits + quarterWidth, height - bottomOffset, sevenUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(sevenUnits + quarterWidth, height - bottomOffset, eightUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(eightUnits + quarterWidth, height - bottomOffset, nineUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(nineUnits + quarterWidth, height - bottomOffset, tenUnits + quarterWidth, height - fourUnits, paint);
        } else if (level > 0 && level <= 100) {
            canvas.drawLine(unit + quarterWidth, height - bottomOffset, twoUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(twoUnits + quarterWidth, height - bottomOffset, threeUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(threeUnits + quarterWidth, height - bottomOffset, fourUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(fourUnits + quarterWidth, height - bottomOffset, fiveUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(fiveUnits + quarterWidth, height - bottomOffset, sixUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(sixUnits + quarterWidth, height - bottomOffset, sevenUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(sevenUnits + quarterWidth, height - bottomOffset, eightUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(eightUnits + quarterWidth, height - bottomOffset, nineUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(nineUnits + quarterWidth, height - bottomOffset, tenUnits + quarterWidth, height - fourUnits, paint);
            canvas.drawLine(tenUnits + quarterWidth, height - bottomOffset, (unit * 11) + quarterWidth, height - fourUnits, paint);
        }
        // Typeface and size are reapplied on every frame because textPaint serves two sizes: two
        // units for the status line and three for the label.
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(twoUnits);
        path.reset();
        // The status baseline runs at mid-height from width/3 to 3/4 width; with center alignment
        // the text centers at 162.5 px when the width is 300.
        path.moveTo(width / 3.0f, halfHeight);
        path.lineTo(width - (width / 4.0f), halfHeight);
        canvas.drawTextOnPath(statusText, path, 0.0f, 0.0f, textPaint);
        textPaint.setTextSize(threeUnits);
        path.reset();
        path.moveTo(width / 15.0f, halfHeight);
        // The label is built by ViewUtils.appendIntAndString from level and "%", starting from the
        // builder that WaveMath.lineToNewBuilder returns after being given path and the end point
        // (width/4, halfHeight).
        String text = ViewUtils.appendIntAndString(WaveMath.lineToNewBuilder(path, width / 4.0f, halfHeight), level, "%");
        // A positive vOffset in drawTextOnPath places text below the path, so the label sits one
        // unit right along the baseline and one unit below it.
        canvas.drawTextOnPath(text, path, unit, unit, textPaint);
    }
}
